/*
 * Presenter for posting a help request. It hands image uploads and content publishing to a
 * ReleaseHelpModuleImpl and passes itself as the callback. The base class then handles each error
 * or success result before it is relayed to the attached ReleaseHelpView. When view is null,
 * nothing is relayed.
 */
package com.garvoto.homestead.employee.help.presenter;

import com.example.hxy_baseproject.base.BaseBean;
import com.example.hxy_baseproject.base.BasePresenterImpl;
import com.luck.picture.lib.entity.LocalMedia;
import com.garvoto.homestead.employee.help.module.ReleaseHelpModule;
import com.garvoto.homestead.employee.help.module.ReleaseHelpModuleImpl;
import com.garvoto.homestead.employee.help.view.ReleaseHelpView;

import java.util.List;

public class ReleaseHelpPresenterImpl extends BasePresenterImpl<ReleaseHelpView> implements ReleaseHelpPresenter {
    private ReleaseHelpModule module;

    public ReleaseHelpPresenterImpl(ReleaseHelpView view) {
        super(view);
        // Each presenter owns its own module instance, created along with it.
        module = new ReleaseHelpModuleImpl();
    }

    @Override
    public void requestError(String Msg, int requestCode) {
        super.requestError(Msg, requestCode);
        if (view != null) {
            view.requestError(Msg, requestCode);
        }
    }

    @Override
    public void requestError(BaseBean baseBean, int requestCode) {
        super.requestError(baseBean, requestCode);
        if (view != null) {
            view.requestError(baseBean, requestCode);
        }
    }

    @Override
    public void requestSuccess(BaseBean baseBean, int requestCode) {
        super.requestSuccess(baseBean, requestCode);
        if (view != null) {
            view.requestSuccess(baseBean, requestCode);
        }
    }

    @Override
    public void uploadImages(List<LocalMedia> filesList) {
        // Passing this lets the module report back through the requestSuccess and requestError
        // overrides above.
        module.uploadImages(filesList, this);
    }

    @Override
    public void publishContent(String token, String content, List<String> uploadImage) {
        module.publishContent(token, content, uploadImage, this);
    }
}
