package com.garvoto.homestead.employee.jpush;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;

import com.example.hxy_baseproject.utils.UIUtils;
import com.garvoto.homestead.employee.AppUtils;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.detail.ActivityDetailRepairHost;
import com.garvoto.homestead.employee.detail.ActivityDetailUnhandledWorker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";
    /**
     * Fetched lazily on the first broadcast this instance receives.
     */
    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (nm == null) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();

        // Registration and custom-message actions are matched but do nothing; only the two
        // notification actions have handlers.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            receivingNotification(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            openNotification(context, bundle);
        }
    }

    /**
     * 接收通知   ,只播放声音，更新数据
     */
    private void receivingNotification(Context context, Bundle bundle) {
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        String message = bundle.getString("cn.jpush.android.ALERT");
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        JSONObject jsonObject = null;
        try {
            // If extras cannot be parsed, jsonObject stays null and the default sound is chosen
            // below.
            jsonObject = new JSONObject(extras);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //根据类型播放不同的音频
        String type = jsonObject != null ? jsonObject.optString("type") : "";
        // Example: extras {"type":"2"} plays new_fix_misson. Any other value outside "1" to "4",
        // including an empty type, plays out_time_remind.
        switch (type) {
            case "1":
                MediaPlayer.create(context, R.raw.new_complaint_misson).start();
                break;
            case "2":
                MediaPlayer.create(context, R.raw.new_fix_misson).start();
                break;
            case "3":
                MediaPlayer.create(context, R.raw.new_appointment).start();
                break;
            case "4":
                MediaPlayer.create(context, R.raw.new_audit_misson).start();
                break;
            default:
                MediaPlayer.create(context, R.raw.out_time_remind).start();
                break;
        }
        // Sent after every received notification whatever its type, so listeners for
        // mission_refresh can reload their data.
        Intent refreshBroadcast = new Intent();
        refreshBroadcast.setAction("mission_refresh");//信息更新
        context.sendBroadcast(refreshBroadcast);
    }

    /**
     * 点击通知可以跳转
     */
    private void openNotification(Context context, Bundle bundle) {
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        String type = "";
        String listId = "";
        // A null or malformed extras string lands in the catch, and the method returns without
        // opening any screen.
        try {
            JSONObject jsonObject = new JSONObject(extras);
            type = jsonObject.optString("type");
            // The payload's requestId becomes the listId extra of the detail screen.
            listId = jsonObject.optString("requestId");
        } catch (Exception e) {
            return;
        }

        String userType = AppUtils.getUserType();
        // User types "1" and "2" open ActivityDetailRepairHost with the original notification
        // extras and the English flag. Every other user type opens ActivityDetailUnhandledWorker
        // with the Chinese label.
        if (userType.equals("1") || userType.equals("2")) {
            Intent mIntent = new Intent(context, ActivityDetailRepairHost.class);
            mIntent.putExtras(bundle);
            mIntent.putExtra("type", typeFlag(type));
            mIntent.putExtra("listId", listId);
            // A receiver's context is not an activity, so starting one needs
            // FLAG_ACTIVITY_NEW_TASK.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);


        } else {
            Intent mIntent = new Intent(context, ActivityDetailUnhandledWorker.class);
            mIntent.putExtra("type", typeTrans(type));
            mIntent.putExtra("listId", listId);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        }

    }

    /**
     * ActivityDetailRepairHost switches on the type_flag: complain, repair or estate.
     */
    private String typeFlag(String type_num) {
        // Goes through the Chinese label. Example: "1" gives 投诉 and then complain, and "4" gives
        // 审核 and then estate. "2", "3" and unknown codes end as repair.
        switch (typeTrans(type_num)) {
            case "投诉":
                return "complain";
            case "审核":
                return "estate";
            default:
                return "repair";
        }
    }

    private String typeTrans(String type_num) {
        //1,投诉任务  2,报修任务 3,预约任务 4,审核任务
        String type = "";
        switch (type_num) {
            case "1":
                type = "投诉";
                break;
            case "2":
                type = "报修";
                break;
            case "3":
                type = "预约";
                break;
            case "4":
                type = "审核";
                break;
            // Unknown codes show a toast and fall back to the repair label, so the result is
            // always one of the four labels.
            default:
                UIUtils.showToast("类型错误");
                type = "报修";
                break;
        }
        return type;
    }
}
