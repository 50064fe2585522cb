/*
 * Marker contract for the splash screen; it adds nothing to IBaseView.
 */
package com.garvoto.homestead.employee.login.view;

import com.example.hxy_baseproject.base.IBaseView;

public interface SplashView extends IBaseView {
}
