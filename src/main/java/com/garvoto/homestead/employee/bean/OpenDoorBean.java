package com.garvoto.homestead.employee.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of staff/device/device_list: one entry per community, each with its devices in five lists,
 * one per kind of door device. CarGateBean builds the same shape for car gates.
 */
public class OpenDoorBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Sets each device's device_type to the kind of the list it is in, which open_door sends back
     * with the device id.
     */
    public void updateDeviceType() {
        if (list == null) {
            return;
        }
        for (ListBean community : list) {
            setType(community.deviceList, "device");
            setType(community.yunDeviceList, "yun");
            setType(community.smallDeviceList, "small");
            setType(community.huaDeviceList, "hua");
            setType(community.hikDeviceList, "hik");
        }
    }

    private static void setType(List<ListBean.DeviceListBean> devices, String type) {
        for (ListBean.DeviceListBean device : devices) {
            device.device_type = type;
        }
    }

    public static class ListBean {

        private String community_name;
        /**
         * Lists missing from the reply (and all but deviceList for car gates) stay empty.
         */
        private List<DeviceListBean> deviceList = new ArrayList<>();
        private List<DeviceListBean> yunDeviceList = new ArrayList<>();
        private List<DeviceListBean> smallDeviceList = new ArrayList<>();
        private List<DeviceListBean> huaDeviceList = new ArrayList<>();
        private List<DeviceListBean> hikDeviceList = new ArrayList<>();

        public String getCommunity_name() {
            return community_name;
        }

        public void setCommunity_name(String community_name) {
            this.community_name = community_name;
        }

        public List<DeviceListBean> getDeviceList() {
            return deviceList;
        }

        public void setDeviceList(List<DeviceListBean> deviceList) {
            this.deviceList = deviceList;
        }

        public List<DeviceListBean> getYunDeviceList() {
            return yunDeviceList;
        }

        public List<DeviceListBean> getSmallDeviceList() {
            return smallDeviceList;
        }

        public List<DeviceListBean> getHuaDeviceList() {
            return huaDeviceList;
        }

        public List<DeviceListBean> getHikDeviceList() {
            return hikDeviceList;
        }

        public static class DeviceListBean {

            private int id;
            private String device_position;
            /**
             * 1 is online.
             */
            private int status;
            private String device_type;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDevice_position() {
                return device_position;
            }

            public void setDevice_position(String device_position) {
                this.device_position = device_position;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getDevice_type() {
                return device_type;
            }
        }
    }
}
