package com.garvoto.homestead.employee.bean;

import com.example.hxy_baseproject.base.BaseBean;

/**
 * 已分配列表
 */

public class AllottedCardListBean extends BaseBean {
}
