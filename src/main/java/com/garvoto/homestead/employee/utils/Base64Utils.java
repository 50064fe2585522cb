/*
 * File helpers that print and swallow errors: imageToBase64 reads a whole file by path and returns
 * it Base64-encoded, or null on failure, and loadFileContent reads a file from the app's private
 * storage as one string, returning whatever was read before a failure.
 */
package com.garvoto.homestead.employee.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Base64工具
 */

public class Base64Utils {
    /**
     * 图片转成string
     *
     * @param imgPath
     * @return
     */
    public static String imageToBase64(String imgPath) {
        // A null or empty path returns null without touching the file system.
        if (TextUtils.isEmpty(imgPath)) {
            return null;
        }
        InputStream in = null;
        byte[] data = null;
        // 读取图片字节数组
        try {
            in = new FileInputStream(imgPath);
            data = new byte[in.available()];
            in.read(data);
            // 返回Base64编码过的字节数组字符串
            return Base64.encodeToString(data, Base64.DEFAULT);
        } catch (Exception e) {
            // A missing or unreadable file is reported through the stack trace and yields null.
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 读取应用私有目录下的文件内容
     *
     * @param fileName
     * @return
     */
    public static String loadFileContent(Context context, String fileName) {
        FileInputStream in = null;
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        try {
            in = context.openFileInput(fileName);
            reader = new BufferedReader(new InputStreamReader(in));
            String line = "";
            // readLine drops line terminators, so lines are joined with no separator: a file
            // holding "a\nb" returns "ab".
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            // On failure, including a missing file, the text read so far is returned, which is
            // empty when opening failed.
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

}
