/*
 * Loads yearly chart data for a view and passes the result back to it. initChart reads account,
 * token, community number, channel, years and type from the view and hands them to a module built
 * in the constructor, with this presenter as the callback. Replies are matched by request code. A
 * parsed bean with its success flag set goes to the view; otherwise its message is toasted.
 */
package com.garvoto.homestead.employee.mission_service.presenter;

import com.example.hxy_baseproject.base.BasePresenterImpl;
import com.example.hxy_baseproject.utils.UIUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garvoto.homestead.employee.Constants;
import com.garvoto.homestead.employee.bean.ChartYearBean;
import com.garvoto.homestead.employee.mission_service.module.ChartYearModuleImpl;
import com.garvoto.homestead.employee.mission_service.view.ChartYearView;

public class ChartYearPresenterImpl extends BasePresenterImpl<ChartYearView> implements ChartYearPresenter {

    private ChartYearModuleImpl module;

    public ChartYearPresenterImpl(ChartYearView view) {
        super(view);
        module = new ChartYearModuleImpl();
    }

    @Override
    public void initChart() {
        module.initChartYear(view.getAccount(),view.getToken(),view.getComNo(),view.getChannel(),view.getYears(),view.getType(),this);
    }

    @Override
    public void requestSuccess(JsonObject object, int requestCode) {
        super.requestSuccess(object, requestCode);
        switch (requestCode){
            //初始化图表成功
            case Constants.RequestCode_initChartYear:
                ChartYearBean bean = new Gson().fromJson(object,ChartYearBean.class);
                if(bean.isSuccess()){
                    view.initChartYearSuccess(bean);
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
            case Constants.RequestCode_initChartYear:
                // A transport error is handed to the view without a toast, unlike a reply whose
                // success flag is unset.
                view.initChartYearError(error);
                break;
            default:break;
        }
    }
}
