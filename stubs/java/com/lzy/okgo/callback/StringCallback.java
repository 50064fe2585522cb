// Stand-in for OkGo 2.x (com.lzy.okgo, not served by any registry): main-thread callback of a request's body text.
package com.lzy.okgo.callback;

import android.util.Log;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {

    public abstract void onSuccess(String s, Call call, Response response);

    /**
     * call is null when the URL could not be sent at all, response is null when no answer came.
     */
    public void onError(Call call, Response response, Exception e) {
        Log.w("OkGo", "request failed", e);
    }
}
