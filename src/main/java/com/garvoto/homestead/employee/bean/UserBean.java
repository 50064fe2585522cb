package com.garvoto.homestead.employee.bean;

/**
 * Reply of staff/account/info.
 */
public class UserBean {

    private Info info;

    public Info getInfo() {
        return info;
    }

    /**
     * The staff entry: the fields of a staff_list entry (FragmentMissionTopBean, statistics
     * included) plus the picture, which here is named staff_icon.
     */
    public static class Info extends FragmentMissionTopBean {

        private String staff_icon;

        public String getStaff_icon() {
            return staff_icon;
        }
    }
}
