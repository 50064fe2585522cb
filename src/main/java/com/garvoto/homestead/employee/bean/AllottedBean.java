package com.garvoto.homestead.employee.bean;

/**
 * 已分配
 */
public class AllottedBean extends UnAllottedBean{
}
