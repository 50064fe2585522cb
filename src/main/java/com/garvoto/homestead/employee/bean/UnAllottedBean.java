/*
 * Stand-alone mission record with the same id and text fields as MissionCardBean plus its own
 * timing fields; it does not extend IMissionCardBean. operationEndTime parses create_time with
 * Constants.format into createTime and sets totalTimes to the span up to expire_time in
 * milliseconds. All other members only store or return a value.
 */
package com.garvoto.homestead.employee.bean;

import com.garvoto.homestead.employee.Constants;

public class UnAllottedBean {

    private int id;
    private String contact_phone;
    /**
     * An int here, and status_text is set separately, with nothing keeping the two in step.
     */
    private int status;
    private String address;
    /**
     * operationEndTime can fill the timing fields only when this text parses with
     * Constants.format.
     */
    private String create_time;
    private String contact_username;
    private String community_name;
    private String type_text;
    private String head_photo;
    private String status_text;
    private String type_flag;
    private long expire_time;
    /**
     * Both timing fields stay 0 until operationEndTime succeeds. Their setters let callers
     * overwrite them, and the next successful operationEndTime call replaces both again.
     */
    private long totalTimes;
    /**
     * In milliseconds, taken from the parsed create_time.
     */
    private long createTime;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setContact_username(String contact_username) {
        this.contact_username = contact_username;
    }

    public String getContact_username() {
        return contact_username;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setType_text(String type_text) {
        this.type_text = type_text;
    }

    public String getType_text() {
        return type_text;
    }

    public void setHead_photo(String head_photo) {
        this.head_photo = head_photo;
    }

    public String getHead_photo() {
        return head_photo;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setType_flag(String type_flag) {
        this.type_flag = type_flag;
    }

    public String getType_flag() {
        return type_flag;
    }

    public void setExpire_time(long expire_time) {
        this.expire_time = expire_time;
    }

    public long getExpire_time() {
        return expire_time;
    }

    public long getTotalTimes() {
        return totalTimes;
    }

    public void setTotalTimes(long totalTimes) {
        this.totalTimes = totalTimes;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Any exception is swallowed. The parse runs first, so if it fails, totalTimes is unchanged.
     */
    public void operationEndTime(long currentTime) {
        try{
            setCreateTime(Constants.format.parse(create_time).getTime());
            // expire_time is in seconds and is left as it is, so a second call gives the same
            // result. Example: expire_time 2,000 and createTime 1,400,000 give totalTimes 600,000 ms.
            totalTimes = expire_time * 1000 - createTime;
        }catch (Exception e){
        }
    }
}
