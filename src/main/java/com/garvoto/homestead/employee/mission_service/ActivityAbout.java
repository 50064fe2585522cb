/*
 * About screen that shows the installed version, opens the user-agreement page and checks for a
 * newer release. A tap on the check button asks MainModule for the newest version with this
 * activity as callback; requestSuccess compares it with the installed version and shows either an
 * update popup or a toast. The popup's confirm button opens the download link and clears the
 * activity stack, while cancel only dismisses it. newestBean is set only when the popup is shown,
 * and confirm reads it.
 */
package com.garvoto.homestead.employee.mission_service;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.example.hxy_baseproject.base.BaseBean;
import com.example.hxy_baseproject.base.IBaseRequestCallBack;
import com.example.hxy_baseproject.utils.ActivityStack;
import com.example.hxy_baseproject.utils.PackageUtils;
import com.example.hxy_baseproject.utils.UIUtils;
import com.google.gson.JsonObject;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.BasePopWindow;
import com.garvoto.homestead.employee.base.QMBaseActivity;
import com.garvoto.homestead.employee.bean.NewestVersionBean;
import com.garvoto.homestead.employee.module.MainModule;
import com.garvoto.homestead.employee.module.MainModuleImpl;
import com.garvoto.homestead.employee.ppw.UpdateToNewestVersionPop;

public class ActivityAbout extends QMBaseActivity implements IBaseRequestCallBack, UpdateToNewestVersionPop.MyPopupWindowOnClickListener
{
    @Bind(R.id.user_agreement)
    TextView userAgreement;
    @Bind(R.id.version_tv)
    TextView version;
    @Bind(R.id.check_update)
    TextView checkUpdate;

    /**
     * Created in onCreate before the check-update listener is set, so it exists by the time that
     * button can be tapped.
     */
    MainModule module;

    /**
     * Release data from the reply that opened the popup; onConfirmBtnClick takes its download
     * link.
     */
    private NewestVersionBean newestBean;
    /**
     * Created on the first newer-version reply and reused for later ones.
     */
    private UpdateToNewestVersionPop popupWindow;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        module = new MainModuleImpl();
        setTitleText("关于");
        version.setText("版本:V" + PackageUtils.getVersion(getApplicationContext()));
        userAgreement.setOnClickListener(view -> startActivity(new Intent(ActivityAbout.this, ActivityAboutUs.class)));
        // The reply comes back through requestSuccess, since this activity passes itself as the
        // callback.
        checkUpdate.setOnClickListener(view -> module.getNewestVersion(ActivityAbout.this));
    }

    @Override
    public int setLayoutId()
    {
        return R.layout.activity_about;
    }

    @Override
    public void beforeRequest()
    {

    }

    @Override
    public void requestSuccess(BaseBean jsonObject, int returnCode)
    {
        // Parsed before the success flag is checked; on a failed reply it goes unused and only the
        // message is shown.
        NewestVersionBean data = jsonObject.getData(NewestVersionBean.class);
        if (jsonObject.isSuccess())
        {
            try
            {
                // Both versions are compared part by part as numbers, so they must be dotted
                // numbers. A parse failure or missing data ends in the catch and shows nothing.
                // Example: installed 1.9 and server 1.10 shows the popup; equal values show the
                // up-to-date toast.
                if (PackageUtils.compareVersion(PackageUtils.getVersion(getApplicationContext()), data.getVersion()) < 0)
                {
                    // Built once; initPopupWindow registers this activity as the confirm and
                    // cancel listener.
                    if (popupWindow==null)
                    {
                        popupWindow=new UpdateToNewestVersionPop();
                        popupWindow.initPopupWindow(ActivityAbout.this, ActivityAbout.this);
                        // 点击外部可关闭
                        popupWindow.setCancelOnTouchOutside(true);
                    }
                    popupWindow.showPop(ActivityAbout.this,R.layout.pop_update_new_version);
                    newestBean=data;
                } else
                {
                    UIUtils.showToast("您使用的是最新版本");
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        } else
        {
            // The server refused the check, so its own message is shown as a toast.
            UIUtils.showToast(jsonObject.getMessage());
        }



    }

    /**
     * Net workflow complete.
     */
    @Override
    public void requestComplete()
    {

    }

    @Override
    public void requestSuccess(JsonObject returnValue, int returnCode)
    {

    }

    @Override
    public void requestSuccess(JsonObject returnValue, int returnCode, boolean success)
    {

    }

    /**
     * Net workflow request error.
     *
     * @param jsonObject the json object
     * @param returnCode the return code
     */
    @Override
    public void requestError(BaseBean jsonObject, int returnCode)
    {

    }

    /**
     * Net workflow request error.
     *
     * @param errorMsg   the error msg
     * @param returnCode the return code
     */
    @Override
    public void requestError(String errorMsg, int returnCode)
    {

    }




    @Override
    public void onConfirmBtnClick(View v, BasePopWindow pop)
    {
        // Order matters: the popup closes, the download link opens in another app, then
        // ActivityStack's clearAllActivity is called.
        popupWindow.disMiss();
        gotoUpdate(newestBean.getDownload());
        ActivityStack.getScreenManager().clearAllActivity();
    }


    //前往更新
    private void gotoUpdate(String appUrl)
    {
        // The link is opened by whichever app handles ACTION_VIEW for this URI, such as a browser.
        Uri uri = Uri.parse(appUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }


    @Override
    public void onCancelBtnClick(View v, BasePopWindow pop)
    {
        if (popupWindow!=null)
        {
            popupWindow.disMiss();

        }
    }
}
