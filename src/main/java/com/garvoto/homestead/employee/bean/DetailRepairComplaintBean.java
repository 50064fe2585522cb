/*
 * Carries one repair or complaint order parsed from JSON: contact details, text, media URL lists,
 * its history steps as Trace entries and an optional Comment rating. Every field is read through a
 * getter. Only status also has a setter, which lets the held status change without a new reply.
 */
package com.garvoto.homestead.employee.bean;

import java.util.List;

/**
 * data.details of staff/work/details for a repair or complaint order.
 */
public class DetailRepairComplaintBean {

    /**
     * The order number that staff/work/cancel takes.
     */
    private String number;
    private int status;
    private String status_text;
    private String contact_name;
    private String contact_phone;
    private String address;
    private String community_name;
    private String content;
    private String create_time;
    /**
     * None of the media lists is initialised, so each is null, not empty, when the reply omits it.
     */
    private List<String> image;
    private List<String> video;
    private List<String> voice;
    /**
     * Kept in the order the reply lists them; nothing here sorts the steps.
     */
    private List<Trace> trace;
    /**
     * The owner's rating; null while there is none.
     */
    private Comment comment;

    public String getNumber() {
        return number;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Changes only this object's copy; nothing here sends the new status to the server.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getContact_name() {
        return contact_name;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public String getAddress() {
        return address;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public List<String> getImage() {
        return image;
    }

    public List<String> getVideo() {
        return video;
    }

    public List<String> getVoice() {
        return voice;
    }

    public List<Trace> getTrace() {
        return trace;
    }

    public Comment getComment() {
        return comment;
    }

    public static class Comment {

        private String content;
        /**
         * Three separate star scores kept as ints; no range is checked here.
         */
        private int speed_star;
        private int service_star;
        private int attitude_star;

        public String getContent() {
            return content;
        }

        public int getSpeed_star() {
            return speed_star;
        }

        public int getService_star() {
            return service_star;
        }

        public int getAttitude_star() {
            return attitude_star;
        }
    }

    /**
     * One step of the order's history.
     */
    public static class Trace {

        private String content;
        private String create_time;

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
