/*
 * Response model for whole-year chart data. returnValue is a list of ReturnValue entries, each
 * pairing a years string with a listYearCount string. list is a list of yearly totals split into
 * bad, good and excellent counts. It has only getters and setters, and nothing checks that the
 * three counts add up to yearTotalCount.
 */
package com.garvoto.homestead.employee.bean;

import com.example.hxy_baseproject.base.BaseBean;

import java.util.List;

/**
 * 全年数据
 *
 */
public class ChartYearBean extends BaseBean{

    private List<ReturnValue> returnValue;
    private List<list> list;
    private String unread;
    private String type;

    public void setReturnValue(List<ReturnValue> returnValue) {
        this.returnValue = returnValue;
    }

    public List<ReturnValue> getReturnValue() {
        return returnValue;
    }

    public void setList(List<list> list) {
        this.list = list;
    }

    public List<list> getList() {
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

    /**
     * A lower-case, non-static inner class named list, so each instance needs an outer
     * ChartYearBean. The field list and this type share that name.
     */
    public class list {

        private int yearTotalCount;
        private int yearBad;
        private int yearGood;
        private int yearExcellent;

        public void setYearTotalCount(int yearTotalCount) {
            this.yearTotalCount = yearTotalCount;
        }

        public int getYearTotalCount() {
            return yearTotalCount;
        }

        public void setYearBad(int yearBad) {
            this.yearBad = yearBad;
        }

        public int getYearBad() {
            return yearBad;
        }

        public void setYearGood(int yearGood) {
            this.yearGood = yearGood;
        }

        public int getYearGood() {
            return yearGood;
        }

        public void setYearExcellent(int yearExcellent) {
            this.yearExcellent = yearExcellent;
        }

        public int getYearExcellent() {
            return yearExcellent;
        }

    }

    public class ReturnValue {

        /**
         * This count is held as a string, while the yearly counts in list are ints.
         */
        private String listYearCount;
        private String years;

        public void setYears(String years) {
            this.years = years;
        }

        public String getYears() {
            return years;
        }

        public void setListYearCount(String listYearCount) {
            this.listYearCount = listYearCount;
        }

        public String getListYearCount() {
            return listYearCount;
        }

    }
}
