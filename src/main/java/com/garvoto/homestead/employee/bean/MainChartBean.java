/*
 * Extends BaseBean with two typed lists. ReturnValue entries pair a month label with a count, and
 * list entries hold a monthly total beside bad, good and excellent counts. Both nested classes are
 * inner rather than static, so each instance needs an enclosing MainChartBean to be created. The
 * unread and type fields are plain Strings.
 */
package com.garvoto.homestead.employee.bean;

import com.example.hxy_baseproject.base.BaseBean;

import java.util.List;

public class MainChartBean extends BaseBean {

    private List<MainChartBean.ReturnValue> returnValue;
    /**
     * The element type is the inner class named list, not java.util.List; the MainChartBean.list
     * qualifier keeps the two apart.
     */
    private List<MainChartBean.list> list;
    private String unread;
    private String type;

    public void setReturnValue(List<MainChartBean.ReturnValue> returnValue) {
        this.returnValue = returnValue;
    }

    public List<MainChartBean.ReturnValue> getReturnValue() {
        return returnValue;
    }

    public void setList(List<MainChartBean.list> list) {
        this.list = list;
    }

    public List<MainChartBean.list> getList() {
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
     * Being non-static, it is created from an outer instance, as in outer.new ReturnValue().
     * months is free text with no format check.
     */
    public class ReturnValue{
        private int listMonthCount;
        private String months;

        public void setMonths(String months) {
            this.months = months;
        }

        public String getMonths() {
            return months;
        }

        public void setListMonthCount(int listMonthCount) {
            this.listMonthCount = listMonthCount;
        }

        public int getListMonthCount() {
            return listMonthCount;
        }

    }

    /**
     * monthTotalCount is stored as given and is never compared with the three rating counts;
     * nothing here keeps them in step.
     */
    public class list{
        private int monthTotalCount;
        private int monthBad;
        private int monthGood;
        private int monthExcellent;

        public void setMonthTotalCount(int monthTotalCount) {
            this.monthTotalCount = monthTotalCount;
        }

        public int getMonthTotalCount() {
            return monthTotalCount;
        }

        public void setMonthBad(int monthBad) {
            this.monthBad = monthBad;
        }

        public int getMonthBad() {
            return monthBad;
        }

        public void setMonthGood(int monthGood) {
            this.monthGood = monthGood;
        }

        public int getMonthGood() {
            return monthGood;
        }

        public void setMonthExcellent(int monthExcellent) {
            this.monthExcellent = monthExcellent;
        }

        public int getMonthExcellent() {
            return monthExcellent;
        }
    }
}
