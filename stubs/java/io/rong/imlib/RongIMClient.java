// Stand-in for the RongCloud IM SDK (io.rong.imlib, not served by any registry; the IM service is not rebuilt): the client's callbacks and settings.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

public class RongIMClient {

    public enum ConnectionErrorCode {
        TOKEN_INCORRECT
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public enum ErrorCode {
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus databaseOpenStatus);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private int offlineMessageDuration;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the number of days and answers the callback with it on the main thread.
     */
    public void setOfflineMessageDuration(int days, ResultCallback<Long> callback) {
        offlineMessageDuration = days;
        MAIN.post(() -> callback.onSuccess((long) offlineMessageDuration));
    }
}
