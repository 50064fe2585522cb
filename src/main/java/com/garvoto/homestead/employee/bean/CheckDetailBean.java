/*
 * Model for a task's detail, holding returnValue, list, unread and type as strings. Unlike the
 * similar beans here, it does not extend BaseBean; its members are plain getters and setters.
 */
package com.garvoto.homestead.employee.bean;

/**
 * 任务具体内容
 */
public class CheckDetailBean {

    private String returnValue;
    private String list;
    private String unread;
    private String type;

    public void setReturnValue(String returnValue) {
        this.returnValue = returnValue;
    }

    public String getReturnValue() {
        return returnValue;
    }

    public void setList(String list) {
        this.list = list;
    }

    public String getList() {
        return list;
    }

    public void setUnread(String unread) {
        this.unread = unread;
    }

    public String getUnread() {
        return unread;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }


}
