/*
 * Holds one page of owner entries parsed from JSON, each with real name, nickname, account id,
 * phone and estate address, read through getters only.
 */
package com.garvoto.homestead.employee.bean;

import java.util.List;

/**
 * One page of staff/owner/list.
 */
public class OwnerInfoBean {

    /**
     * Null rather than empty when the page carries no list, since it has no initial value.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String realname;
        private String nickname;
        /**
         * The only numeric field of an entry; it is 0 when the reply leaves it out, because an int
         * field defaults to zero.
         */
        private int account_id;
        private String phone;
        private String estate_address;

        public String getRealname() {
            return realname;
        }

        public String getNickname() {
            return nickname;
        }

        public int getAccount_id() {
            return account_id;
        }

        public String getPhone() {
            return phone;
        }

        public String getEstate_address() {
            return estate_address;
        }
    }
}
