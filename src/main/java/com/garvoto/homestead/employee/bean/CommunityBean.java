/*
 * Gson target for one community entry, holding its numeric id and display name.
 */
package com.garvoto.homestead.employee.bean;

/**
 * A community of staff/community/list.
 */
public class CommunityBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
