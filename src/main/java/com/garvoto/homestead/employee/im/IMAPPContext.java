/*
 * Supplies RongIM with user and group display data fetched over HTTP. Constructing an instance
 * registers it as the user info provider. init keeps one static instance, created under a class
 * lock with a double null test. Each lookup makes a blocking OkGo request and reads the
 * returnValue object from the JSON reply. It then builds a Group or UserInfo from that object. Any
 * exception is logged and gives a null result.
 */
package com.garvoto.homestead.employee.im;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.hxy_baseproject.utils.SharePreUtils;
import com.lzy.okgo.OkGo;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

/**
 * 融云IM所有信息提供类
 */
public class IMAPPContext implements RongIM.GroupInfoProvider, RongIM.UserInfoProvider {

    /**
     * Set at most once, by the first init call that finds it null.
     */
    private static IMAPPContext imcontext;
    private Context context;

    public IMAPPContext(Context context) {
        this.context = context;
        initListener();
    }

    public void init(Context context) {
        if (imcontext == null) {
            synchronized (IMAPPContext.class) {
                if (imcontext == null) {
                    imcontext = new IMAPPContext(context);
                }
            }
        }
    }

    private void initListener() {
        // The true argument asks RongIM to cache the user info this provider returns.
        RongIM.setUserInfoProvider(this, true);
    }

    /**
     * 获取群组信息
     */
    @Override
    public Group getGroupInfo(String groupId) {

        String urlPath = "www.123.com";

        try {
            // Runs synchronously on the calling thread, with the group id sent as the rongGroupId
            // parameter.
            String data = OkGo.get(urlPath).params("rongGroupId", groupId).execute().body().string();
            JSONObject jsonValue = JSON.parseObject(data);
            JSONObject jsonObject = jsonValue.getJSONObject("returnValue");
            String rongGroupId = jsonObject.getString("rongGroupId");
            String groupName = jsonObject.getString("groupName");
            String groupHeads = jsonObject.getString("groupHeads");
            // A missing groupHeads makes Uri.parse throw, and the catch then returns null.
            return new Group(rongGroupId, groupName, Uri.parse(groupHeads));
        } catch (Exception e) {
            Log.e("error", e.toString());
            return null;
        }
    }

    /**
     * 获取用户信息
     */
    @Override
    public UserInfo getUserInfo(String userId) {

        String urlPath = "https://api.example/api/employee/getOwnerInfo";
        try {
            // Authenticates with the stored account and token and asks for the owner whose account
            // equals the RongIM user id.
            String data = OkGo.post(urlPath)
                    .params("account", SharePreUtils.getUtils().getAccount())
                    .params("token", SharePreUtils.getUtils().getToken())
                    .params("ownerAccount", userId)
                    .execute().body().string();
            Log.e("用户数据", data);
            JSONObject jsonValue = JSON.parseObject(data);
            JSONObject jsonObject = jsonValue.getJSONObject("returnValue");
            String ownerAccount = jsonObject.getString("ownerAccount");
            String trueName = jsonObject.getString("trueName");
            String imgAddress = jsonObject.getString("imgAddress");
            // The UserInfo id comes from the reply's ownerAccount field, not from the requested
            // userId.
            return new UserInfo(ownerAccount, trueName, Uri.parse(imgAddress));
        } catch (Exception e) {
            Log.e("error", e.toString());
            return null;
        }
    }
}
