package com.garvoto.homestead.employee.utils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestUtils {

    /**
     * Wraps a JSON string as an OkHttp body with content type application/json and UTF-8 charset.
     */
    public static RequestBody getRequest(String Content) {
        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json;charset=UTF-8");
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_MARKDOWN,
                Content);
        return requestBody;
    }
}
