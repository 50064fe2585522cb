/*
 * Gson target for one page of complaint or repair records, each holding a type text, its content
 * and its creation time as strings.
 */
package com.garvoto.homestead.employee.bean;

import java.util.List;

/**
 * One page of staff/record/list for type complain or repair.
 */
public class ComplainRecordBean {

    /**
     * Null when the reply has no list key, since Gson leaves missing fields unset.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String type_text;
        private String content;
        private String create_time;

        public String getType_text() {
            return type_text;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
