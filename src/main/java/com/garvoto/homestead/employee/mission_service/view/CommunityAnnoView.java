/*
 * Supplies login values for community announcement requests and receives the list or an error. It
 * also receives notices when an announcement is deleted or added.
 */
package com.garvoto.homestead.employee.mission_service.view;

import android.view.View;

import com.example.hxy_baseproject.base.IBaseView;
import com.garvoto.homestead.employee.bean.CommunityAnnoBean;

public interface CommunityAnnoView extends IBaseView{
    String getAccount();

    String getToken();

    String getComNo();

    void initAnnoSuccess(CommunityAnnoBean bean);

    void initAnnoError(String message);

    String getCId(View view, int position);

    void delAnnoSuccess();

    void addAnnoSuccess();
}
