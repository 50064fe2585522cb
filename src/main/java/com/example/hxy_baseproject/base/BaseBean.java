/*
 * Parses a server reply's envelope with one shared Gson and keeps the payload as a raw
 * JsonElement. The payload is converted to a bean or a list only when a caller asks for a type.
 */
package com.example.hxy_baseproject.base;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 服务器回复的外层: {"code":0,"success":true,"message":"...","data":...}。
 * 旧接口用 {"success":true,"msg":"...","returnValue":...}, returnValue等由子类声明。
 */
public class BaseBean {

    private static final Gson GSON = new Gson();

    private int code;
    private Boolean success;
    @SerializedName(value = "message", alternate = {"msg"})
    private String message;
    private JsonElement data;

    /**
     * The reply's success flag; a reply without one succeeds when its code is 0.
     */
    public boolean isSuccess() {
        // For example {"code":3} with no success field gives false, while
        // {"code":3,"success":true} gives true, because the flag wins over the code.
        return success != null ? success : code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public JsonElement getData() {
        return data;
    }

    public <T> T getData(Class<T> clazz) {
        return GSON.fromJson(data, clazz);
    }

    /**
     * data为对象时, 取其中key对应的值
     */
    public <T> T getData(Class<T> clazz, String key) {
        // Expects data to be a JSON object; getAsJsonObject throws when data is an array or a
        // primitive.
        return GSON.fromJson(data.getAsJsonObject().get(key), clazz);
    }

    /**
     * data为数组时
     */
    public <T> List<T> getDataList(Class<T> clazz) {
        // The parameterized list type keeps the element class, so elements come back as T rather
        // than as Gson's default maps.
        return GSON.fromJson(data, TypeToken.getParameterized(List.class, clazz).getType());
    }

    /**
     * data为对象时, 取其中key对应的数组
     */
    public <T> List<T> getDataList(Class<T> clazz, String key) {
        return GSON.fromJson(data.getAsJsonObject().get(key), TypeToken.getParameterized(List.class, clazz).getType());
    }
}
