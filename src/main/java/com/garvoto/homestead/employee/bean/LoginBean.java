package com.garvoto.homestead.employee.bean;

import com.example.hxy_baseproject.base.BaseBean;

/**
 * Reply of staff/login (the data object, which carries its own success and message). It is also
 * kept as JSON after login, so the next start can reuse it.
 */
public class LoginBean extends BaseBean {

    private String token;
    private String rongyun_token;
    private Profile profile;
    /**
     * Minutes a work order may wait before it expires (SharePreUtils.getExpiryTime).
     */
    private String expiry_time;
    /**
     * Not sent by the server: set to the time of the login when the bean is stored.
     */
    private long request_time;

    public String getToken() {
        return token;
    }

    public String getRongyun_token() {
        return rongyun_token;
    }

    public Profile getProfile() {
        return profile;
    }

    public String getExpiry_time() {
        return expiry_time;
    }

    public void setRequest_time(long request_time) {
        this.request_time = request_time;
    }

    /**
     * True when no login is stored (a new bean has no token).
     */
    public boolean isEmpty() {
        return token == null || token.isEmpty();
    }

    /**
     * True when more than the given number of seconds has passed since request_time.
     */
    public boolean isTimeOut(int seconds) {
        return System.currentTimeMillis() - request_time > seconds * 1000L;
    }

    public static class Profile {

        private int id;
        private String account;
        private String icon;
        private String staff_number;
        private String username;
        private int status;
        private int job_id;
        /**
         * The community the staff member works for (SharePreUtils.getComNo / getComName).
         */
        private String community_id;
        private String community_name;

        public int getId() {
            return id;
        }

        public String getAccount() {
            return account;
        }

        public String getIcon() {
            return icon;
        }

        public String getStaff_number() {
            return staff_number;
        }

        public String getUsername() {
            return username;
        }

        public int getStatus() {
            return status;
        }

        public int getJob_id() {
            return job_id;
        }

        public String getCommunity_id() {
            return community_id;
        }

        public String getCommunity_name() {
            return community_name;
        }
    }
}
