/*
 * Shares one Gson and one JsonParser, so callers can convert between JSON strings, JSON trees and
 * beans without building their own.
 */
package com.example.hxy_baseproject.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class GsonUtil {

    private static final Gson gson = new Gson();
    private static final JsonParser parser = new JsonParser();

    public static <T> T jsonToBean(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    /**
     * Maps an already parsed tree directly, as with the JsonObject reply that BaseSubscriber
     * passes in.
     */
    public static <T> T jsonToBean(JsonElement json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static String beanToJson(Object bean) {
        return gson.toJson(bean);
    }

    public static JsonParser getParser() {
        return parser;
    }
}
