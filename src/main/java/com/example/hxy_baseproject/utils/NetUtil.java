/*
 * Appends URL-encoded query parameters to a path.
 */
package com.example.hxy_baseproject.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class NetUtil {

    /**
     * path?k1=v1&k2=v2..., 参数为键值交替; path已有参数时用&接上。值做URL编码, null为空值。
     */
    public static String appendParams(String path, Object... keyValues) {
        StringBuilder url = new StringBuilder(path);
        char separator = path.contains("?") ? '&' : '?';
        // Values are read in pairs, and a trailing key without a value is skipped. For example
        // ("list?page=1", "size", 10, "q", "a b") gives "list?page=1&size=10&q=a+b". Keys are
        // appended without encoding.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            Object value = keyValues[i + 1];
            url.append(separator).append(keyValues[i]).append('=')
                    .append(encode(value == null ? "" : String.valueOf(value)));
            separator = '&';
        }
        return url.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
