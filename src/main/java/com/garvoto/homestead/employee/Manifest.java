/*
 * Permission name constants, each prefixed with the app's package, grouped in a nested permission
 * class.
 */
package com.garvoto.homestead.employee;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.garvoto.homestead.employee.permission.JPUSH_MESSAGE";

    public static final String MIPUSH_RECEIVE="com.garvoto.homestead.employee.permission.MIPUSH_RECEIVE";

    public static final String RONG_ACCESS_RECEIVER="com.garvoto.homestead.employee.permission.RONG_ACCESS_RECEIVER";
  }
}
