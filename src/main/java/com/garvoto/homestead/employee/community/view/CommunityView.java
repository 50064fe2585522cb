/*
 * View contract for the community screen, with nothing beyond IBaseView.
 */
package com.garvoto.homestead.employee.community.view;

import com.example.hxy_baseproject.base.IBaseView;

/**
 * Declares no methods, so the presenter can only use what IBaseView offers.
 */
public interface CommunityView extends IBaseView {
}
