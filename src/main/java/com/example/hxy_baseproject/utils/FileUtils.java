/*
 * Builds the app's folder paths under the external files directory, creates those folders on
 * request, and reads a path's file extension.
 */
package com.example.hxy_baseproject.utils;

import com.example.hxy_baseproject.BaseApp;

import java.io.File;

/**
 * 应用的文件目录, 在应用的外部文件目录下
 */
public class FileUtils {

    /**
     * Computed when the class first loads, so BaseApp must have run onCreate before then.
     */
    private static final String ROOT = BaseApp.getApplication().getExternalFilesDir(null).getAbsolutePath();

    /** 头像 */
    public static final String File_Avatar_Path = ROOT + "/avatar/";
    /** 其他图片(压缩后的) */
    public static final String File_OtherImage_Path = ROOT + "/image/";

    public static void initFiles() {
        new File(File_Avatar_Path).mkdirs();
        new File(File_OtherImage_Path).mkdirs();
    }

    /**
     * 文件后缀, 带点, 如".jpg"; 没有后缀时为""
     */
    public static String getFileSuffix(String path) {
        int dot = path.lastIndexOf('.');
        // The dot must come after the last slash: "/a/b.jpg" gives ".jpg", "/a.b/c" gives "", and
        // "name" gives "" because -1 > -1 is false.
        return dot > path.lastIndexOf('/') ? path.substring(dot) : "";
    }
}
