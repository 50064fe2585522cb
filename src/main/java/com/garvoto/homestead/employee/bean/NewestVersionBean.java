package com.garvoto.homestead.employee.bean;

/**
 * Reply of staff/system/version: the newest version name (a decimal such as "1.2") and the
 * address of its download.
 */
public class NewestVersionBean {

    private String version;
    private String download;

    public String getVersion() {
        return version;
    }

    public String getDownload() {
        return download;
    }
}
