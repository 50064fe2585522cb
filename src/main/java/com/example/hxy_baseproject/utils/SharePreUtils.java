/*
 * Lazily created singleton over the "config" SharedPreferences file, with named getters and savers
 * for the account, tokens, profile figures and community. Every string read goes through get,
 * which returns "" for a missing key, and every string write goes through save, which writes
 * asynchronously with apply.
 */
package com.example.hxy_baseproject.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.hxy_baseproject.BaseApp;

/**
 * SharedPreferences的封装。字符串未保存时读出""。
 */
public class SharePreUtils {

    private static SharePreUtils utils;

    private final SharedPreferences sp;

    private SharePreUtils() {
        // Needs the application instance, so getUtils must not run before BaseApp.onCreate.
        sp = BaseApp.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static synchronized SharePreUtils getUtils() {
        if (utils == null) {
            utils = new SharePreUtils();
        }
        return utils;
    }

    private String get(String key) {
        return sp.getString(key, "");
    }

    private void save(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after a save already sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public String getStringCache(String key) {
        return get(key);
    }

    public void putStringCache(String key, String value) {
        save(key, value);
    }

    public boolean getBooleanCache(String key) {
        // A missing key reads as false.
        return sp.getBoolean(key, false);
    }

    public void putBooleanCache(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void clearAllData() {
        // Removes every key, account and token included, so every getter afterwards returns "" or
        // false.
        sp.edit().clear().apply();
    }

    public String getAccount() {
        return get("account");
    }

    public void saveAccount(String account) {
        save("account", account);
    }

    public String getToken() {
        return get("token");
    }

    public void saveToken(String token) {
        save("token", token);
    }

    public String getTrueName() {
        return get("trueName");
    }

    public void saveTrueName(String trueName) {
        save("trueName", trueName);
    }

    public String getTruePwd() {
        return get("truePwd");
    }

    public void saveTruePwd(String truePwd) {
        save("truePwd", truePwd);
    }

    public String getRongyunToken() {
        return get("rongyunToken");
    }

    public void saveRongyunToken(String rongyunToken) {
        save("rongyunToken", rongyunToken);
    }

    public void saveHeadImage(String headImage) {
        save("headImage", headImage);
    }

    public void saveWorkNumber(String workNumber) {
        save("workNumber", workNumber);
    }

    public void saveStatus(String status) {
        save("status", status);
    }

    /**
     * The counts and the percentage are stored as strings, so no number parsing happens here.
     */
    public void saveSatisfactionPercentage(String percentage) {
        save("satisfactionPercentage", percentage);
    }

    public void saveHandledCount(String count) {
        save("handledCount", count);
    }

    public void saveUntreatedCount(String count) {
        save("untreatedCount", count);
    }

    public void saveFinishedCount(String count) {
        save("finishedCount", count);
    }

    /**
     * Same keys as Constants.SP_COMMUNITY_NO and SP_COMMUNITY_NAME.
     */
    public String getComNo() {
        return get("comNo");
    }

    public void saveComNo(String comNo) {
        save("comNo", comNo);
    }

    public String getComName() {
        return get("comName");
    }

    public void saveComName(String comName) {
        save("comName", comName);
    }

    public String getBaseImageUrl() {
        return get("baseImageUrl");
    }

    public String getSystemImageUrl() {
        return get("systemImageUrl");
    }

    /**
     * 工单过期时长(分钟)
     */
    public String getExpiryTime() {
        // Returned as the stored string; before anything is saved it is "", so a caller that
        // parses it as minutes must handle that case.
        return get("expiryTime");
    }

    public void saveExpiryTime(String expiryTime) {
        save("expiryTime", expiryTime);
    }
}
