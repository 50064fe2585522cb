/*
 * Parses one page of bookings into entries of item name, content and service time, all kept as
 * strings with getters only.
 */
package com.garvoto.homestead.employee.bean;

import com.example.hxy_baseproject.base.BaseBean;

import java.util.List;

/**
 * Whole reply of api/employee/getServiceRecordList: one page of bookings.
 */
public class OrderRecordBean extends BaseBean {

    private List<ReturnValue> returnValue;

    public List<ReturnValue> getReturnValue() {
        return returnValue;
    }

    public static class ReturnValue {

        private String itemName;
        private String content;
        /**
         * Kept as the server's string; no parsing into a date happens here.
         */
        private String serveTime;

        public String getItemName() {
            return itemName;
        }

        public String getContent() {
            return content;
        }

        public String getServeTime() {
            return serveTime;
        }
    }
}
