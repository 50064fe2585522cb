/*
 * Defines, through abstract accessors, the fields every mission card exposes, and adds two
 * concrete timing fields used to work out how much time is left. operationEndTime parses the
 * create_time text into milliseconds and stores the span up to expire_time. getOrderRemainTime
 * measures from those stored values, so it returns 0 unless operationEndTime has run first. Being
 * Serializable, subclasses carry these timing fields along with their own.
 */
package com.garvoto.homestead.employee.bean;

import com.garvoto.homestead.employee.Constants;

import java.io.Serializable;

public abstract class IMissionCardBean implements Serializable {
    public abstract int getId();

    public abstract void setId(int id);

    public abstract String getContact_phone();

    public abstract void setContact_phone(String contact_phone);

    public abstract int getStatus();

    public abstract void setStatus(int status);

    public abstract String getAddress();

    public abstract void setAddress(String address);

    public abstract String getCreate_time();

    public abstract void setCreate_time(String create_time);

    public abstract String getContact_username();

    public abstract void setContact_username(String contact_username);

    public abstract String getCommunity_name();

    public abstract void setCommunity_name(String community_name);

    public abstract String getType_text();

    public abstract void setType_text(String type_text);

    public abstract String getHead_photo();

    public abstract void setHead_photo(String head_photo);

    public abstract String getStatus_text();

    public abstract void setStatus_text(String status_text);

    public abstract String getType_flag();

    public abstract void setType_flag(String type_flag);

    public abstract long getExpire_time();

    public abstract void setExpire_time(long expire_time);

    //------------------------------
    private long totalTimes;
    /**
     * Filled by operationEndTime from the parsed create_time, and stays 0 until that succeeds.
     */
    private long createTime;  //  ms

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
     * If the parse throws, the exception is swallowed and neither createTime nor totalTimes
     * changes. A successful call overwrites both, so calling it again with the same inputs gives
     * the same values.
     */
    public void operationEndTime(long currentTime) {
        try {
            setCreateTime(Constants.format.parse(getCreate_time()).getTime());
            totalTimes = getExpire_time() - createTime;
        } catch (Exception e) {
        }
    }

    /**
     * Returns start plus span minus now, clamped at 0. Example: createTime 1,000,000, totalTimes
     * 600,000 and now 1,300,000 give 300,000 ms; once now passes 1,600,000 the result is 0.
     */
    public long getOrderRemainTime() {
        long currentTime = System.currentTimeMillis(); //  ms
        long endTime = getExpire_time();
        long remainTime = getCreateTime() + getTotalTimes() - currentTime;
        return remainTime >= 0 ? remainTime : 0;
    }
}
