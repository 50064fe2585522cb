// Stand-in for OkGo 2.x (com.lzy.okgo, not served by any registry): a request with its params, sent through okhttp3.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.example.hxy_baseproject.http.HostType;
import com.lzy.okgo.callback.StringCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest<R>> {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();

    BaseRequest(String url) {
        this.url = url;
    }

    public R params(String key, String value) {
        params.put(key, value);
        @SuppressWarnings("unchecked")
        R self = (R) this;
        return self;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    /**
     * Builds the request for the URL after the host setting has mapped it.
     */
    abstract Request buildRequest(HttpUrl url);

    private Call newCall() {
        // HttpUrl.get throws IllegalArgumentException for a URL without http(s) scheme.
        return CLIENT.newCall(buildRequest(HttpUrl.get(HostType.mapUrl(url))));
    }

    /**
     * Sends the request on the calling thread and returns the response whatever its code.
     */
    public Response execute() throws IOException {
        return newCall().execute();
    }

    /**
     * Sends the request in the background; the callback runs on the main thread with the body
     * text on a 2xx code, otherwise with the failure.
     */
    public void execute(final StringCallback callback) {
        final Call call;
        try {
            call = newCall();
        } catch (final IllegalArgumentException e) {
            MAIN.post(() -> callback.onError(null, null, e));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                MAIN.post(() -> callback.onError(c, null, e));
            }

            @Override
            public void onResponse(Call c, Response response) {
                final String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    onFailure(c, e);
                    return;
                }
                if (response.isSuccessful()) {
                    MAIN.post(() -> callback.onSuccess(body, c, response));
                } else {
                    IOException e = new IOException("HTTP " + response.code() + " " + response.message());
                    MAIN.post(() -> callback.onError(c, response, e));
                }
            }
        });
    }
}
