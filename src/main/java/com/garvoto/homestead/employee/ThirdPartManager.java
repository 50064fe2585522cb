/*
 * Static entry points for third-party SDK setup; each returns at once outside the main process.
 * initNormal only logs. initSecret starts JPush and sets a MiPush-enabled push config for
 * RongPushClient, then initialises RongIM and DataCenter, and changes the StrictMode VM policy on
 * newer Android versions.
 */
package com.garvoto.homestead.employee;

import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.example.hxy_baseproject.BaseApp;
import com.garvoto.homestead.employee.communitys.others.DataCenter;

import io.rong.imkit.RongIM;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;

public class ThirdPartManager {

    public static final String TAG = ThirdPartManager.class.getSimpleName();

    public static void initNormal(BaseApp app, String processName, boolean isMainProcess) {
        if (!isMainProcess) {
            return;
        }
        Log.e(TAG, "ThirdPartManager.initNormal");
    }

    public static void initSecret(BaseApp app, String processName, boolean isMainProcess) {
        if (!isMainProcess) {
            return;
        }
        Log.e(TAG, "ThirdPartManager.initSecret");

        JPushInterface.setDebugMode(false);
        JPushInterface.init(app);

        //小米推推送
        PushConfig config =
                new PushConfig.Builder()
                        .enableMiPush("YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY")
                        .build();
        RongPushClient.setPushConfig(config);


        //RongYun
        RongIM.init(app, "YOUR_RONG_APP_KEY", true);
        DataCenter.init();


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and above, replaces the VM policy with one built with no detections set.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }

    }
}
