/*
 * Plain data holder for a work-distribution reply: the return value, the list, the unread count
 * and the type, each kept as a raw String with a matching getter and setter.
 */
package com.garvoto.homestead.employee.bean;

import com.example.hxy_baseproject.base.BaseBean;

public class WorkDistributeBean extends BaseBean{

        private String returnValue;
        /**
         * Held as a String, not a parsed collection, so any caller that needs the items must parse
         * this text itself.
         */
        private String list;
        /**
         * Kept as text like the other fields; it is not converted to a number here.
         */
        private String unread;
        private String type;

        public void setReturnValue(String returnValue) {
            this.returnValue = returnValue;
        }

        public String getReturnValue() {
            return returnValue;
        }

        public void setList(String list) {
            this.list = list;
        }

        public String getList() {
            return list;
        }

        public void setUnread(String unread) {
            this.unread = unread;
        }

        public String getUnread() {
            return unread;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

}
