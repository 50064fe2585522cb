/*
 * Carries one staff member's details (id, number, phone, icon, username, status and job text)
 * together with a nested Statistics record that holds a grade and three counts. Every member is a
 * plain field with a getter and setter, and nothing is computed, checked or copied. Unset
 * references therefore read as null and unset numbers as 0, and the Statistics object is the same
 * one the caller passed in.
 */
package com.garvoto.homestead.employee.bean;

public class DistributeEmployeeListBean{

    private int staff_id;
    private String staff_number;
    private String phone;
    private String icon;
    private String username;
    private String status_text;
    /**
     * Status is held as a String here, while FragmentMissionTopBean, whose fields otherwise match,
     * keeps it as an int. status_text is set on its own and is never derived from this value.
     */
    private String status;
    private String job_text;
    /**
     * Stays null until setStatistics runs, so callers reading its counts have to check for null
     * first.
     */
    private Statistics statistics;

    public void setStaff_id(int staff_id) {
        this.staff_id = staff_id;
    }

    public int getStaff_id() {
        return staff_id;
    }

    public void setStaff_number(String staff_number) {
        this.staff_number = staff_number;
    }

    public String getStaff_number() {
        return staff_number;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setJob_text(String job_text) {
        this.job_text = job_text;
    }

    public String getJob_text() {
        return job_text;
    }

    public void setStatistics(Statistics statistics) {
        this.statistics = statistics;
    }

    public Statistics getStatistics() {
        return statistics;
    }

    /**
     * Being static nested, it can be created without an outer instance. Its three counts are plain
     * ints that default to 0, and no rule here ties them to each other or to the grade.
     */
    public static class Statistics {

        private String grade;
        private int undisposedCount;
        private int disposedCount;
        private int finishedCount;

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getGrade() {
            return grade;
        }

        public void setUndisposedCount(int undisposedCount) {
            this.undisposedCount = undisposedCount;
        }

        public int getUndisposedCount() {
            return undisposedCount;
        }

        public void setDisposedCount(int disposedCount) {
            this.disposedCount = disposedCount;
        }

        public int getDisposedCount() {
            return disposedCount;
        }

        public void setFinishedCount(int finishedCount) {
            this.finishedCount = finishedCount;
        }

        public int getFinishedCount() {
            return finishedCount;
        }
    }
}
