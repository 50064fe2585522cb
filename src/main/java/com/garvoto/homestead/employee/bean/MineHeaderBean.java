/*
 * Wraps a single InfoBean that holds a grade, three work counts and two management strings. The
 * outer object only carries the reference: getInfo returns null until setInfo is called, so
 * callers must check before reading any count.
 */
package com.garvoto.homestead.employee.bean;

/**
 * 个人中心header
 */
public class MineHeaderBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Being static nested, it can be built on its own. It repeats the grade and counts found in
     * the Statistics classes of the staff beans and adds manage_brand and manage_name.
     */
    public static class InfoBean {

        private String grade;
        private int undisposedCount;
        private int disposedCount;
        private int finishedCount;
        private String manage_brand;
        private String manage_name;

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public int getUndisposedCount() {
            return undisposedCount;
        }

        public void setUndisposedCount(int undisposedCount) {
            this.undisposedCount = undisposedCount;
        }

        public int getDisposedCount() {
            return disposedCount;
        }

        public void setDisposedCount(int disposedCount) {
            this.disposedCount = disposedCount;
        }

        public int getFinishedCount() {
            return finishedCount;
        }

        public void setFinishedCount(int finishedCount) {
            this.finishedCount = finishedCount;
        }

        public String getManage_brand() {
            return manage_brand;
        }

        public void setManage_brand(String manage_brand) {
            this.manage_brand = manage_brand;
        }

        public String getManage_name() {
            return manage_name;
        }

        public void setManage_name(String manage_name) {
            this.manage_name = manage_name;
        }
    }
}
