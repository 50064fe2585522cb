/*
 * Gson target for one page of inspection records. Each ListBean carries a user name, address,
 * phone, creation time and display status text, mapped by name from the reply's keys.
 */
package com.garvoto.homestead.employee.bean;

import java.util.List;

/**
 * One page of staff/record/list for type estate (house inspections).
 */
public class CheckRecordBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String username;
        private String address;
        /**
         * Kept as the server's string; no date parsing happens here.
         */
        private String create_time;
        private String phone;
        /**
         * One of 待审核, 审核驳回, 审核通过, 关闭申请.
         */
        private String status_text;

        public String getUsername() {
            return username;
        }

        public String getAddress() {
            return address;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getPhone() {
            return phone;
        }

        public String getStatus_text() {
            return status_text;
        }
    }
}
