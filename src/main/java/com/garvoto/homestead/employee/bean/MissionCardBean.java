/*
 * Concrete mission card that backs every abstract accessor of IMissionCardBean with its own
 * private field. The timing helpers it inherits therefore read create_time and expire_time from
 * here. Each override only stores or returns its value, with nothing parsed, checked or converted
 * on the way. Because the parent is Serializable, these fields are serialized together with the
 * inherited totalTimes and createTime.
 */
package com.garvoto.homestead.employee.bean;

public class MissionCardBean extends IMissionCardBean{

    private int id;
    private String contact_phone;
    /**
     * Held as an int, matching the abstract getStatus. status_text is a separate field and is set
     * on its own.
     */
    private int status;
    private String address;
    /**
     * Kept as text. The inherited operationEndTime parses it with Constants.format, and if that
     * parse throws, the timing fields keep their previous values.
     */
    private String create_time;
    private String contact_username;
    private String community_name;
    private String type_text;
    private String head_photo;
    private String status_text;
    private String type_flag;
    /**
     * Returned unchanged. The inherited operationEndTime subtracts the parsed creation time from
     * this value to get totalTimes.
     */
    private long expire_time;

    @Override
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    @Override
    public String getContact_phone() {
        return contact_phone;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    @Override
    public String getCreate_time() {
        return create_time;
    }

    @Override
    public void setContact_username(String contact_username) {
        this.contact_username = contact_username;
    }

    @Override
    public String getContact_username() {
        return contact_username;
    }

    @Override
    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    @Override
    public String getCommunity_name() {
        return community_name;
    }

    @Override
    public void setType_text(String type_text) {
        this.type_text = type_text;
    }

    @Override
    public String getType_text() {
        return type_text;
    }

    @Override
    public void setHead_photo(String head_photo) {
        this.head_photo = head_photo;
    }

    @Override
    public String getHead_photo() {
        return head_photo;
    }

    @Override
    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    @Override
    public String getStatus_text() {
        return status_text;
    }

    @Override
    public void setType_flag(String type_flag) {
        this.type_flag = type_flag;
    }

    @Override
    public String getType_flag() {
        return type_flag;
    }

    @Override
    public void setExpire_time(long expire_time) {
        this.expire_time = expire_time;
    }

    @Override
    public long getExpire_time() {
        return expire_time;
    }
}
