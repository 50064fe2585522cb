/*
 * Gson target for a whole old-style reply, so it inherits BaseBean's success flag and msg and adds
 * the announcements under returnValue.
 */
package com.garvoto.homestead.employee.bean;

import com.example.hxy_baseproject.base.BaseBean;

import java.util.List;

/**
 * Whole reply of api/employee/getStaffComnoticeList: the community's announcements.
 */
public class CommunityAnnoBean extends BaseBean {

    /**
     * Old replies carry success directly, so isSuccess reads that flag; if the flag were absent,
     * the missing code would stay 0 and count as success.
     */
    private List<ReturnValue> returnValue;

    public List<ReturnValue> getReturnValue() {
        return returnValue;
    }

    public static class ReturnValue {

        private int cid;
        private String publishTime;
        private String title;
        private String content;

        public int getCid() {
            return cid;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
