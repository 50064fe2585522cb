package com.example.hxy_baseproject;

import android.app.Application;

/**
 * Application基类, 保存应用实例供工具类使用
 */
public class BaseApp extends Application {

    private static BaseApp application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }

    /**
     * The result takes the type it is assigned to, so subclasses get their own type back.
     */
    @SuppressWarnings("unchecked")
    public static <T extends BaseApp> T getApplication() {
        return (T) application;
    }
}
