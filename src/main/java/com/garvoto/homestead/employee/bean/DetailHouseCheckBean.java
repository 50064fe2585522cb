/*
 * Holds one inspection order's fields from a JSON reply, read through getters only, so nothing
 * here changes them after parsing.
 */
package com.garvoto.homestead.employee.bean;

/**
 * data.details of staff/work/details for an estate (house inspection) order.
 */
public class DetailHouseCheckBean {

    /**
     * 1 is awaiting review.
     */
    private int status;
    /**
     * Server-supplied label shown beside the numeric status; neither is derived from the other
     * here.
     */
    private String status_text;
    private String community_name;
    private String tips;
    private String username;
    private String phone;
    private String address;
    /**
     * Kept as the server's string; nothing here parses it into a date.
     */
    private String create_time;

    public int getStatus() {
        return status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public String getTips() {
        return tips;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getCreate_time() {
        return create_time;
    }
}
