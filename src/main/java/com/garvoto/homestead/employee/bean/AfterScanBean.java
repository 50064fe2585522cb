package com.garvoto.homestead.employee.bean;

import com.example.hxy_baseproject.base.BaseBean;

/**
 * 进行巡检或考核
 */
public class AfterScanBean extends BaseBean {
}
