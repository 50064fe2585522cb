package com.garvoto.homestead.employee.bean;

import com.example.hxy_baseproject.base.BaseBean;

/**
 * 批注
 */
public class AddAnnoBean extends BaseBean {
}
