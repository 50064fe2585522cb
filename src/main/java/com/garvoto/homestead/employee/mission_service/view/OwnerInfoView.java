/*
 * Owner list screen contract: it supplies login values, paging, and building, unit and room
 * filters, and receives the owner list or an error. It dials an owner when given the tapped view,
 * its position, a context and an owner list.
 */
package com.garvoto.homestead.employee.mission_service.view;

import android.content.Context;
import android.view.View;

import com.example.hxy_baseproject.base.IBaseView;
import com.garvoto.homestead.employee.bean.OwnerInfoBean;

/**
 * @desc OwnerInfoView必须实现IBaseView，便于获取方法和接口给Activity实现
 */
public interface OwnerInfoView extends IBaseView{

    String getAccount();

    String getToken();

    String getComNo();

    int getPageSize();
    int getPage();
    int getStartRow();

    String getRoomNo();
    String getBuildingNo();
    String getUnitNo();

    void diallPhone(View view, int position, Context context, OwnerInfoBean bean_source);

    void initOwnerInfoSuccess(OwnerInfoBean bean);

    void initOwnerInfoError(String message);
}
