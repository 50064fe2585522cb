/*
 * Loads main chart data for a view and passes the result back to it. initChart reads account,
 * token, community number, channel, months and type from the view and hands them to a module built
 * in the constructor, with this presenter as the callback. A reply with the chart request code is
 * parsed into a bean and reaches the view only when its success flag is set; otherwise its message
 * is toasted.
 */
package com.garvoto.homestead.employee.mission_service.presenter;

import com.example.hxy_baseproject.base.BasePresenterImpl;
import com.example.hxy_baseproject.utils.UIUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garvoto.homestead.employee.Constants;
import com.garvoto.homestead.employee.bean.MainChartBean;
import com.garvoto.homestead.employee.mission_service.module.MainChartModuleImpl;
import com.garvoto.homestead.employee.mission_service.view.MainChartView;

public class MainChartPresenterImpl extends BasePresenterImpl<MainChartView> implements MainChartPresenter {

    private MainChartModuleImpl module;

    public MainChartPresenterImpl(MainChartView view) {
        super(view);
        module = new MainChartModuleImpl();
    }

    @Override
    public void initChart() {
        module.initMainChart(view.getAccount(),view.getToken(),view.getComNo(),view.getChannel(),view.getmonths(),view.getType(),this);
    }

    @Override
    public void requestSuccess(JsonObject object, int requestCode) {
        super.requestSuccess(object, requestCode);
        switch (requestCode){
            //初始化图表成功
            case Constants.RequestCode_initMainChart:
                MainChartBean bean = new Gson().fromJson(object,MainChartBean.class);
                if(bean.isSuccess()){
                    view.initMainChartSuccess(bean);
                }else {
                    UIUtils.showToast(bean.getMessage());
                }
                break;
                default:break;
        }
    }

    @Override
    public void requestError(String error, int requestCode) {
        super.requestError(error, requestCode);
        switch (requestCode){
            case Constants.RequestCode_initMainChart:
                // A transport error goes to the view with no toast, unlike a reply whose success
                // flag is unset.
                view.initMainChartError(error);
                break;
            default:break;
        }
    }
}
