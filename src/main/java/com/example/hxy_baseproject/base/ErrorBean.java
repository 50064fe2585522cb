/*
 * Gson target for an HTTP error body, which BaseSubscriber reads for its msg field.
 */
package com.example.hxy_baseproject.base;

/**
 * HTTP错误时返回体: {"msg": "..."}
 */
public class ErrorBean {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
