/*
 * Wraps a string as an OkHttp request body sent with the JSON content type in UTF-8.
 */
package com.garvoto.homestead.employee.utils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestUtils {

    public static RequestBody getRequest(String content) {
        MediaType jsonType = MediaType.parse("application/json;charset=UTF-8");
        return RequestBody.create(jsonType,
                content);
    }
}
