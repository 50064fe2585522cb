/*
 * Empty SplashModule implementation; SplashPresenterImpl creates one but calls nothing on it.
 */
package com.garvoto.homestead.employee.login.module;

public class SplashModuleImpl implements SplashModule {
}
