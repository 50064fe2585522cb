/*
 * Maps a JSON reply onto a list of repair categories, each entry holding only its display name and
 * read through getters.
 */
package com.garvoto.homestead.employee.bean;

import com.example.hxy_baseproject.base.BaseBean;

import java.util.List;

/**
 * Whole reply of api/property/getBuildRepairCategoryList: the repair categories.
 */
public class RepairTypeBean extends BaseBean {

    /**
     * Has no initial value, so it stays null when the reply carries no returnValue.
     */
    private List<ReturnValue> returnValue;

    public List<ReturnValue> getReturnValue() {
        return returnValue;
    }

    public static class ReturnValue {

        private String categoryName;

        public String getCategoryName() {
            return categoryName;
        }
    }
}
