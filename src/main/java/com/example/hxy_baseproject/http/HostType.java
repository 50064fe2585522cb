package com.example.hxy_baseproject.http;

import com.example.hxy_baseproject.BaseApp;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The servers the app talks to. assets/hosts.properties holds the base URL of each host type
 * (under its constant's name) and, under "host" or "host:port", the server of each fixed host
 * named in the code. The system property "server.url" replaces every entry.
 */
public class HostType {

    /** 主服务器 */
    public static final int MAIN_HOST = 0;
    /** 人脸与门禁服务器 */
    public static final int INTELLIGENT_HOST = 1;
    /** 车闸服务器 */
    public static final int CAR_HOST_URL = 2;

    private static final String[] NAMES = {"MAIN_HOST", "INTELLIGENT_HOST", "CAR_HOST_URL"};

    private static Properties hosts;

    private static synchronized String lookup(String key) {
        if (hosts == null) {
            hosts = new Properties();
            try (InputStream in = BaseApp.getApplication().getAssets().open("hosts.properties")) {
                hosts.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("assets/hosts.properties", e);
            }
        }
        String url = hosts.getProperty(key);
        String override = System.getProperty("server.url");
        return url != null && override != null ? override : url;
    }

    /**
     * 主机类型对应的base URL(以/结尾)
     */
    public static String getHost(int hostType) {
        return lookup(NAMES[hostType]);
    }

    /**
     * http(s)://host[:port]/path?query on a host listed in hosts.properties becomes the same
     * path and query on its server; any other URL is returned as it is.
     */
    public static String mapUrl(String url) {
        int start = url.indexOf("://");
        if (start < 0) {
            return url;
        }
        start += 3;
        int end = start;
        while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
            end++;
        }
        String server = lookup(url.substring(start, end));
        if (server == null) {
            return url;
        }
        String rest = url.substring(end);
        if (rest.startsWith("/")) {
            rest = rest.substring(1);
        }
        return server + rest;
    }
}
