/*
 * Forwards log messages to KLog under one shared tag. Each of the five level methods passes its
 * message only when the shared threshold mDebuggable is at or above that method's level constant.
 * json skips the threshold entirely.
 */
package com.example.hxy_baseproject.utils;

import com.socks.library.KLog;

/**
 * 日志打印的工具类
 *
 */
public class LogUtils {

    public static final int LEVEL_NONE = 0; //无选项
    public static final int LEVEL_VERBOSE = 1;//VERBOSE 等级
    public static final int LEVEL_DEBUG = 2;//DEBUG 等级
    public static final int LEVEL_INFO = 3;//INFO 等级
    public static final int LEVEL_WARN = 4;//WARN 等级
    public static final int LEVEL_ERROR = 5;//ERROR 等级

    /**
     * Passed as the tag in every leveled KLog call; json does not pass it.
     */
    private static String mTag = "GarvoTo";
    private static long mTimestamp = 0;
    /**
     * A higher value lets more levels through. At LEVEL_ERROR (5) every check passes (v needs 5 >=
     * 1). LEVEL_WARN (4) would drop only e, and LEVEL_NONE (0) drops all five.
     */
    private static int mDebuggable = LEVEL_ERROR;//控制日志的输出等级
    private static final Object mLogLock = new Object();


    /**
     * 等级VERBOSE的日志输出工具
     *
     * @param str
     */
    public static void v(String str) {
        // The same threshold comparison is repeated in d, i, w and e, each against its own rising
        // constant.
        if (mDebuggable >= LEVEL_VERBOSE) {
            KLog.v(mTag, str);
        }

    }

    /**
     * 等级DEBUG的日志输出工具
     *
     * @param str
     */
    public static void d(String str) {
        if (mDebuggable >= LEVEL_DEBUG) {
            KLog.d(mTag, str);
        }

    }

    /**
     * 等级INFO的日志输出工具
     *
     * @param str
     */
    public static void i(String str) {
        if (mDebuggable >= LEVEL_INFO) {
            KLog.i(mTag, str);
        }

    }

    /**
     * 等级WARN的日志输出工具
     *
     * @param str
     */
    public static void w(String str) {
        if (mDebuggable >= LEVEL_WARN) {
            KLog.w(mTag, str);
        }

    }

    /**
     * 等级ERROR的日志输出工具
     *
     * @param str
     */
    public static void e(String str) {
        if (mDebuggable >= LEVEL_ERROR) {
            KLog.e(mTag, str);
        }
    }

    /**
     * 用于对json格式字符串的log
     *
     * @param json
     */
    public static void json(String json) {
        // Not gated by mDebuggable, so it prints at any threshold, including LEVEL_NONE.
        KLog.json(json);
    }
}
