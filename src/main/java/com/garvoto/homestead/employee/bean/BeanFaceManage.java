/*
 * Gson target for one page of a face list reply; each ListBean is one face with its image, quality
 * score, status and expiry. Fields use the server's snake_case keys, so Gson maps them by name.
 */
package com.garvoto.homestead.employee.bean;

import java.util.List;

/**
 * One page of staff/face/face_list, owner_face_list or temp_face_list.
 */
public class BeanFaceManage {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private String identity_mark;
        private int quality_score;
        /**
         * 1 enabled, 2 disabled.
         */
        private int status;
        /**
         * "yyyy-MM-dd HH:mm:ss", or null for a face that never expires.
         */
        private String expire_time;
        private String create_time;
        private String face_image;
        private String community_name;
        private String address;

        public int getId() {
            return id;
        }

        public String getIdentity_mark() {
            return identity_mark;
        }

        public int getQuality_score() {
            return quality_score;
        }

        public int getStatus() {
            return status;
        }

        /**
         * status and expire_time are the only fields with setters, so a listed item can be updated
         * in place.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public String getExpire_time() {
            return expire_time;
        }

        /**
         * Passing null marks the face as never expiring, following the field's rule.
         */
        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getFace_image() {
            return face_image;
        }

        public String getCommunity_name() {
            return community_name;
        }

        public String getAddress() {
            return address;
        }
    }
}
