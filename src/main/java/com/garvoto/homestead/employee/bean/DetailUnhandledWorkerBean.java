/*
 * Splits one order's detail across two lists read in parallel. list holds who raised it and when,
 * and returnValue holds the community, reason and media addresses. Neither list is initialised, so
 * both are null when the reply omits them. Reading index 0 of an empty list throws
 * IndexOutOfBoundsException.
 */
package com.garvoto.homestead.employee.bean;

import com.example.hxy_baseproject.base.BaseBean;

import java.util.List;

/**
 * Whole reply of api/employee/getListsInfo: the order in list and its content in returnValue, each
 * read at index 0.
 */
public class DetailUnhandledWorkerBean extends BaseBean {

    private List<ListBean> list;
    /**
     * Paired with list by position, not by key; nothing here checks that the two lists have the
     * same length.
     */
    private List<ReturnValue> returnValue;

    public List<ListBean> getList() {
        return list;
    }

    public List<ReturnValue> getReturnValue() {
        return returnValue;
    }

    public static class ListBean {

        private String title;
        /**
         * "1" when the owner stays anonymous.
         */
        private String ifhide;
        private String imgAddress;
        private String userName;
        private String phone;
        /**
         * The owner's address; ListBean's imgAddress is a separate field from ReturnValue's media
         * addresses.
         */
        private String address;
        /**
         * Epoch milliseconds.
         */
        private String createTime;

        public String getTitle() {
            return title;
        }

        public String getIfhide() {
            return ifhide;
        }

        public String getImgAddress() {
            return imgAddress;
        }

        public String getUserName() {
            return userName;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getCreateTime() {
            return createTime;
        }
    }

    /**
     * The address fields hold comma-separated URLs.
     */
    public static class ReturnValue {

        private String comName;
        private String reason;
        /**
         * Returned as one whole string; this class does no splitting itself.
         */
        private String imgAddress;
        private String videoAddress;
        private String audioAddress;

        public String getComName() {
            return comName;
        }

        public String getReason() {
            return reason;
        }

        public String getImgAddress() {
            return imgAddress;
        }

        public String getVideoAddress() {
            return videoAddress;
        }

        public String getAudioAddress() {
            return audioAddress;
        }
    }
}
