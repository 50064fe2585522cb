/*
 * Loads a JSON file from the app's assets on a background thread and reports it to a
 * BaseSubscriber: onStart before the task starts, then onNext with the JsonObject or onError with
 * the failure, then onCompleted. doInBackground returns either the parsed object or a Throwable as
 * a plain Object, and onPostExecute tells the two apart on the main thread.
 */
package com.garvoto.homestead.employee.base;

import android.os.AsyncTask;

import com.example.hxy_baseproject.base.BaseSubscriber;
import com.example.hxy_baseproject.utils.GsonUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garvoto.homestead.employee.MyApp;

import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * @description 从assets中加载Json文件
 */

public class AssetRequestTask extends AsyncTask<String, Void, Object> {
    private String url;

    private BaseSubscriber subscriber;

    public AssetRequestTask(BaseSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    /**
     * With a null subscriber the task is never started, since onPostExecute calls the subscriber
     * without a null check.
     */
    public void execute(String relativePath) {
        if (subscriber != null) {
            subscriber.onStart();
            // A String[] argument selects AsyncTask's varargs execute, not this single-String
            // overload.
            execute(new String[]{relativePath});
        }
    }

    @Override
    protected Object doInBackground(String... fileFullPath) {
        // The path is relative to the assets root; try-with-resources closes the stream on every
        // path.
        try (InputStream in = MyApp.getApplication().getAssets().open(fileFullPath[0])) {
            JsonElement element = GsonUtil.getParser().parse(new InputStreamReader(in));
            if (element.isJsonObject()) {
                return element.getAsJsonObject();
            } else {
                // A top-level array or primitive is returned as an Exception, so onPostExecute
                // routes it to onError.
                return new Exception("不是JsonObject！");
            }
        } catch (Throwable e) {
            // Catching Throwable turns a missing file or malformed JSON into an onError call
            // instead of crashing the worker thread.
            return e;
        }
    }

    @Override
    protected void onPostExecute(Object response) {
        super.onPostExecute(response);
        if (response instanceof JsonObject) {
            subscriber.onNext((JsonObject) response);
        } else if (response instanceof Throwable) {
            subscriber.onError((Throwable) response);
        }
        // onCompleted follows onNext or onError in every case.
        subscriber.onCompleted();
    }

    public static void request(String fileFullPath, BaseSubscriber subscriber) {
        new AssetRequestTask(subscriber).execute(fileFullPath);
    }
}
