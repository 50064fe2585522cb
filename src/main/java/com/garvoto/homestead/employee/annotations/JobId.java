package com.garvoto.homestead.employee.annotations;

/**
 * @description 职位ID注解
 */
public @interface JobId {
}
