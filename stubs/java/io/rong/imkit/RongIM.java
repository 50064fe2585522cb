// Stand-in for the RongCloud IM kit (io.rong.imkit, not served by any registry; the IM service is not rebuilt): keeps the user info provider and the chat asked for (which the tests read) and answers without a server.
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    private static final RongIM INSTANCE = new RongIM();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static UserInfoProvider userInfoProvider;

    private String privateChatTargetId;
    private String privateChatTitle;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String key, boolean enablePush) {
    }

    /**
     * With no server to ask, a non-empty token connects as the user it names (the token itself);
     * an empty one fails. The callback runs on the main thread.
     */
    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(token)) {
                callback.onError(RongIMClient.ConnectionErrorCode.TOKEN_INCORRECT);
            } else {
                callback.onDatabaseOpened(RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                callback.onSuccess(token);
            }
        });
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    /**
     * The provider the app registered, which the conversation screens would ask for names.
     */
    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    /**
     * Records the chat asked for; there is no chat screen to open.
     */
    public void startPrivateChat(Context context, String targetUserId, String title) {
        privateChatTargetId = targetUserId;
        privateChatTitle = title;
    }

    public String getPrivateChatTargetId() {
        return privateChatTargetId;
    }

    public String getPrivateChatTitle() {
        return privateChatTitle;
    }
}
