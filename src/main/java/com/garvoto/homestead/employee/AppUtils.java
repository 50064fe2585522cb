/*
 * Static helpers that keep the signed-in state in the SharePreUtils cache: the user and login
 * beans stored as JSON strings, the version string, the agreement flag and the account, token and
 * community values. Each getter falls back to a new bean, 0 or "" when the stored value is empty
 * or reading it throws. The remaining helpers check phone numbers, load bitmaps from disk and turn
 * them upright using EXIF data, find the current process name and replace the date part of a
 * timestamp.
 */
package com.garvoto.homestead.employee;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import com.example.hxy_baseproject.utils.GsonUtil;
import com.example.hxy_baseproject.utils.SharePreUtils;
import com.garvoto.homestead.employee.bean.LoginBean;
import com.garvoto.homestead.employee.bean.UserBean;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

public class AppUtils {

    //正则表达式检测电话号码是否合法
    public final static Pattern PhonePattern = Pattern.compile(
            "^1((34[0-8])|(8\\d{2})|(([35][0-35-9]|4[579]|66|7[35678]|9[1389])\\d{1}))\\d{7}$");

    public static void saveUserBean(UserBean userBean) {

        // Serializes the bean and hands the JSON to the String overload, which overwrites whatever
        // was cached under "user_bean".
        saveUserBean(GsonUtil.beanToJson(userBean));
    }

    public static void saveUserBean(String json) {

        SharePreUtils.getUtils().putStringCache("user_bean", json);
    }

    public static UserBean getUserBean() {

        try {
            // A missing or empty entry yields a new UserBean rather than null, so callers can read
            // fields before any user has been saved.
            String json = SharePreUtils.getUtils().getStringCache("user_bean");
            if (json == null || json.isEmpty()) {
                return new UserBean();
            } else {
                return GsonUtil.jsonToBean(json, UserBean.class);
            }
        } catch (Exception e) {

            e.printStackTrace();
            return new UserBean();
        }
    }


    public static void saveLoginBean(String json) {

        // Stored under "login_bean", separately from the user bean, so saving one never replaces
        // the other.
        SharePreUtils.getUtils().putStringCache("login_bean", json);

    }

    public static void saveLoginBean(LoginBean loginBean) {

        saveLoginBean(GsonUtil.beanToJson(loginBean));
    }

    public static LoginBean getLoginBean() {

        try {
            String json = SharePreUtils.getUtils().getStringCache("login_bean");
            // Same fallback as getUserBean: an empty cache or a thrown exception returns a new
            // LoginBean.
            if (json == null || json.isEmpty()) {
                return new LoginBean();
            } else {
                return GsonUtil.jsonToBean(json, LoginBean.class);
            }
        } catch (Exception e) {

            e.printStackTrace();
            return new LoginBean();
        }
    }

    /**
     * 获取职位Id
     */
    public static String getUserType() {

        // Reads the job id from the cached login profile and converts it to text with
        // String.valueOf.
        return String.valueOf(getLoginBean().getProfile().getJob_id());
    }

    public static boolean isAgreeSecret() {
        // Reads the flag under Constants.SHARE_AGREE, which saveAgreeSecret writes.
        return SharePreUtils.getUtils().getBooleanCache(Constants.SHARE_AGREE);
    }

    public static void saveAgreeSecret(boolean isAgree) {
        SharePreUtils.getUtils().putBooleanCache(Constants.SHARE_AGREE, isAgree);
    }

    //获取版本号
    public static double getVersionCode() {

        try {
            // The version is stored as a string and parsed as a double, so "2.1" gives 2.1. An
            // empty value gives 0, and an unparsable string such as "1.2.3" throws
            // NumberFormatException, which is caught and also gives 0.
            String version = SharePreUtils.getUtils().getStringCache(Constants.SP_VERSION);
            if (TextUtils.isEmpty(version)) {
                return 0;
            } else {
                return Double.parseDouble(version);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getVersionCodeStr() {

        try {
            // Returns the raw stored string without parsing; only a thrown exception is turned
            // into "".
            return SharePreUtils.getUtils().getStringCache(Constants.SP_VERSION);
        } catch (Exception e) {

            return "";
        }
    }

    public static void saveVersionCode(String versionCode) {
        SharePreUtils.getUtils().putStringCache(Constants.SP_VERSION, versionCode);
    }


    /**
     * 去除空格
     */
    public static String removeSpace(String str) {

        // A null or empty input is returned as is. Only the space character is removed, so "a b c"
        // becomes "abc" while tabs and newlines stay.
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        return str.replace(" ", "");
    }


    public static String getUserAccount() {
        String result = "";
        try {
            // On failure the exception is logged and the preset "" is returned.
            result = SharePreUtils.getUtils().getAccount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getUserToken() {
        try {
            // A failure while reading the token is logged and turned into "".
            return SharePreUtils.getUtils().getToken();
        } catch (Exception e) {

            e.printStackTrace();
            return "";
        }
    }

    public static String getCurrentCommunityId() {

        try {
            // Reads the community number from the cache, returning "" if the read throws.
            return SharePreUtils.getUtils().getComNo();
        } catch (Exception e) {

            e.printStackTrace();
            return "";
        }

    }

    /**
     * 从文件加载图片
     */
    public static Bitmap loadBitmap(String dir) {

        // BitmapFactory.decodeFile returns null when the file cannot be decoded.
        return BitmapFactory.decodeFile(dir);
    }

    /**
     * 从文件加载图片，并按EXIF方向信息旋转；没有旋转信息时原样返回
     */
    public static Bitmap loadBitmap(String dir, boolean isRotation) {

        // Without rotation the file is decoded once and returned as is.
        if (!isRotation) {
            return loadBitmap(dir);
        }
        Bitmap result = loadBitmap(dir);
        ExifInterface exif = null;
        try {
            // If the EXIF data cannot be read, exif stays null, rotation stays 0 and the unrotated
            // bitmap is returned.
            exif = new ExifInterface(dir);
        } catch (IOException e) {
            e.printStackTrace();
        }

        int rotation = 0;
        if (exif != null) {
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            // Only the three pure-rotation orientations are handled. Mirrored, normal and
            // undefined orientations leave the rotation at 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        }

        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            // Builds a rotated copy with filtering on. A 4000x3000 image tagged
            // ORIENTATION_ROTATE_90 becomes 3000x4000.
            result = Bitmap.createBitmap(result, 0, 0, result.getWidth(), result.getHeight(), matrix, true);
        }

        return result;
    }

    public static String getProcessName(Context cxt) {
        // A null context returns null before the system service is requested.
        if (cxt == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        // Finds the entry whose pid equals this process's pid and returns its name.
        for (ActivityManager.RunningAppProcessInfo app : processInfos) {
            if (app.pid == android.os.Process.myPid()) {
                return app.processName; //返回当前进程的名称
            }
        }


        // Reached when no running process entry matches the current pid.
        return null;
    }


    public static boolean checkPhoneNumber(String phone) {
        // Null or empty input is rejected before the pattern is used.
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // matches() requires the whole string to fit, so surrounding spaces or a country prefix
        // make the check fail.
        return PhonePattern.matcher(phone).matches();
    }

    public static long setDate(long time, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Keeps the time of day from the given millis and replaces only the year, month and day.
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.YEAR, year);
        // Calendar.MONTH is zero-based, so month 0 is January. With the default lenient Calendar,
        // day 31 in a 30-day month rolls over into the next month.
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar.getTimeInMillis();
    }
}
