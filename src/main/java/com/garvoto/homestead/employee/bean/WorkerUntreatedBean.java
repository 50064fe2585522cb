/*
 * Holds one untreated worker task as an IMissionCardBean, so card views can read it through the
 * shared interface. Most members are plain field accessors, but several interface properties are
 * derived instead of stored. Contact username reads and writes contact_name, and community name
 * reads and writes address. The type flag and type text are computed from the numeric type. Head
 * photo is never stored.
 */
package com.garvoto.homestead.employee.bean;

import java.util.List;

public class WorkerUntreatedBean extends IMissionCardBean {


    /**
     * Overrides the card interface's id accessor; the value lives in the private id field declared
     * below.
     */
    @Override
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getId() {
        return id;
    }

    private int id;
    /**
     * Kept as a long, unlike community_id, which is an int.
     */
    private long account_id;

    public void setAccount_id(long account_id) {
        this.account_id = account_id;
    }

    public long getAccount_id() {
        return account_id;
    }

    /**
     * Unlike estate_id, this is an int, so values outside the int range cannot be held here.
     */
    private int community_id;

    public void setCommunity_id(int community_id) {
        this.community_id = community_id;
    }

    public int getCommunity_id() {
        return community_id;
    }

    private long estate_id;

    public void setEstate_id(long estate_id) {
        this.estate_id = estate_id;
    }

    public long getEstate_id() {
        return estate_id;
    }

    private String number;

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }

    /**
     * Separate from type below: only type drives the derived flag and text, and type_id is never
     * read by them.
     */
    private int type_id;

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public int getType_id() {
        return type_id;
    }

    /**
     * Read by getType_flag and getType_text: 1 and 2 select fixed values, and any other number
     * falls through to their defaults.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    private String content;

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    /**
     * The image, video and voice lists hold whatever references the setters receive and return
     * them as they are; a null list stays null.
     */
    private List<String> image;

    public void setImage(List<String> image) {
        this.image = image;
    }

    public List<String> getImage() {
        return image;
    }

    private List<String> video;

    public void setVideo(List<String> video) {
        this.video = video;
    }

    public List<String> getVideo() {
        return video;
    }

    private List<String> voice;

    public void setVoice(List<String> voice) {
        this.voice = voice;
    }

    public List<String> getVoice() {
        return voice;
    }

    private String contact_name;

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getContact_name() {
        return contact_name;
    }

    private String contact_phone;
    @Override
    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    @Override
    public String getContact_phone() {
        return contact_phone;
    }

    private int status;
    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int getStatus() {
        return status;
    }

    private String address;
    @Override
    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String getAddress() {
        return address;
    }

    /**
     * Stored as an int, not a boolean; the meaning of each value is left to the caller.
     */
    private int is_anonymous;

    public void setIs_anonymous(int is_anonymous) {
        this.is_anonymous = is_anonymous;
    }

    public int getIs_anonymous() {
        return is_anonymous;
    }

    private String dispose_account;

    public void setDispose_account(String dispose_account) {
        this.dispose_account = dispose_account;
    }

    public String getDispose_account() {
        return dispose_account;
    }

    private String dispatch_account;

    public void setDispatch_account(String dispatch_account) {
        this.dispatch_account = dispatch_account;
    }

    public String getDispatch_account() {
        return dispatch_account;
    }

    /**
     * Held as an int, whereas expire_time is a long.
     */
    private int last_remind_time;

    public void setLast_remind_time(int last_remind_time) {
        this.last_remind_time = last_remind_time;
    }

    public int getLast_remind_time() {
        return last_remind_time;
    }

    /**
     * A list of strings rather than a single time value, so a reading may hold more than one
     * entry.
     */
    private List<String> make_time;

    public void setMake_time(List<String> make_time) {
        this.make_time = make_time;
    }

    public List<String> getMake_time() {
        return make_time;
    }

    private String recheck_reason;

    public void setRecheck_reason(String recheck_reason) {
        this.recheck_reason = recheck_reason;
    }

    public String getRecheck_reason() {
        return recheck_reason;
    }

    private String update_time;

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    private String create_time;

    @Override
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    @Override
    public String getCreate_time() {
        return create_time;
    }

    /**
     * Stored only through setStatus_text; it is never derived from status.
     */
    private String status_text;
    /**
     * The interface's contact username has no field of its own; it writes contact_name, so both
     * names always hold the same value.
     */
    @Override
    public void setContact_username(String contact_username) {
        setContact_name(contact_username);
    }

    @Override
    public String getContact_username() {
        return getContact_name();
    }

    /**
     * The community name is stored in address: setting one overwrites the other, and
     * getCommunity_name returns whatever getAddress holds.
     */
    @Override
    public void setCommunity_name(String community_name) {
        setAddress(community_name);
    }

    @Override
    public String getCommunity_name() {
        return getAddress();
    }

    /**
     * The argument is dropped; the flag is always computed from type on each read.
     */
    @Override
    public void setType_flag(String type_flag) {

    }

    /**
     * For example, type 2 gives "repair", type 1 gives "complain", and type 0 or 3 gives the
     * default "unknow".
     */
    @Override
    public String getType_flag() {
        String type_flag="unknow";
            switch (type){
                case 1:type_flag="complain";
                    break;
                case 2:type_flag="repair";
                    break;
            }
        return type_flag;
    }

    /**
     * Ignores its argument, so the text returned by getType_text cannot be changed from outside.
     */
    @Override
    public void setType_text(String type_text) {

    }

    /**
     * Type 1 and type 2 each map to a fixed Chinese label, and every other value gets the fallback
     * label set first.
     */
    @Override
    public String getType_text() {
        String type_text="未知类型";
        switch (type){
            case 1:type_text="服务投诉";
                break;
            case 2:type_text="暂时只有报修";
                break;
        }
        return type_text;
    }

    /**
     * The argument is dropped, and no head photo field exists in this class.
     */
    @Override
    public void setHead_photo(String head_photo) {

    }

    /**
     * Always returns null, so any card view that shows this bean must be ready for a missing head
     * photo.
     */
    @Override
    public String getHead_photo() {
        return null;
    }

    @Override
    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    @Override
    public String getStatus_text() {
        return status_text;
    }

    private long expire_time;

    @Override
    public void setExpire_time(long expire_time) {
        this.expire_time = expire_time;
    }

    @Override
    public long getExpire_time() {
        return expire_time;
    }
}
