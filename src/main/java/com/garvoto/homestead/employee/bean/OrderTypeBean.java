package com.garvoto.homestead.employee.bean;

import com.example.hxy_baseproject.base.BaseBean;

import java.util.List;

/**
 * Whole reply of api/service/getServiceItemList: the service items that can be booked.
 */
public class OrderTypeBean extends BaseBean {

    private List<ReturnValue> returnValue;

    public List<ReturnValue> getReturnValue() {
        return returnValue;
    }

    public static class ReturnValue {

        private String itemName;

        public String getItemName() {
            return itemName;
        }
    }
}
