/*
 * Loads mission cards through a module chosen at construction and turns the replies into the
 * view's card list. Both mission card and worker-untreated replies are parsed into a list of the
 * shared IMissionCardBean type, so the view refreshes the same way for either, and a failed reply
 * shows the server message. Calls to the view are guarded against a null view, and only mission
 * card errors are reported to it.
 */
package com.garvoto.homestead.employee.mission.presenter;

import com.example.hxy_baseproject.base.BaseBean;
import com.example.hxy_baseproject.base.BasePresenterImpl;
import com.example.hxy_baseproject.utils.UIUtils;
import com.garvoto.homestead.employee.Constants;
import com.garvoto.homestead.employee.bean.IMissionCardBean;
import com.garvoto.homestead.employee.bean.MissionCardBean;
import com.garvoto.homestead.employee.bean.WorkerUntreatedBean;
import com.garvoto.homestead.employee.mission.module.MissionCardFakeModuleImpl;
import com.garvoto.homestead.employee.mission.module.MissionCardModule;
import com.garvoto.homestead.employee.mission.module.MissionCardModuleImpl;
import com.garvoto.homestead.employee.mission.view.MissionCardView;

import java.util.ArrayList;

public class MissionCardPresenterImpl extends BasePresenterImpl<MissionCardView> implements MissionCardPresenter {
    private final MissionCardModule module;
    /**
     * Compile-time switch: true makes the constructor pick the asset-backed module, and false
     * picks the network module.
     */
    private static final boolean FAKE_DATA=false;
    public MissionCardPresenterImpl(MissionCardView view) {
        super(view);
        if(FAKE_DATA){
            module=new MissionCardFakeModuleImpl();
        }else{
            module=new MissionCardModuleImpl();
        }
    }

    @Override
    public void getMissionCardList() {
        // Without a view there is nothing to read the token, job and dispose filter from, so no
        // request is sent.
        if(view!=null){
            module.getMissionCardData(view.getToken(),view.getSelfJob(),view.getDispose(),this);
        }
    }

    @Override
    public void requestSuccess(BaseBean bean, int requestCode) {
        super.requestSuccess(bean, requestCode);
        switch (requestCode){
            case Constants.RequestCode_MissionCard:
                if(bean.isSuccess()){
                    // Copying into an ArrayList of IMissionCardBean widens the element type, so
                    // the view gets one list type for both reply kinds.
                    ArrayList<IMissionCardBean> list=new ArrayList<>(bean.getDataList(MissionCardBean.class,"list"));
                    if(view!=null){
                        view.refreshMissionCardList(list);
                    }
                }else{
                    UIUtils.showToast(bean.getMessage());
                }
                break;
            case Constants.RequestCode_Worker_UnAllotted:
                if(bean.isSuccess()){
                    // Worker-untreated items are parsed with their own bean class but delivered to
                    // the same refresh method.
                    ArrayList<IMissionCardBean> list=new ArrayList<>(bean.getDataList(WorkerUntreatedBean.class,"list"));
                    if(view!=null){
                        view.refreshMissionCardList(list);
                    }
                }else{
                    UIUtils.showToast(bean.getMessage());
                }
                break;
        }
    }

    @Override
    public void requestError(String errorInfo, int requestCode) {
        super.requestError(errorInfo, requestCode);
        // Errors for any other request code are left to the base handling only.
        if(requestCode== Constants.RequestCode_MissionCard){
            if(view!=null)view.getDataError(errorInfo);
        }
    }

    @Override
    public void unSubscribe() {

    }
}
