/*
 * Splash-screen module contract that declares no methods.
 */
package com.garvoto.homestead.employee.login.module;

public interface SplashModule {
}
