/*
 * Model for a named group of gates, with a converter into the door-opening model. toOpenDoorBean
 * walks a list of these and turns each into an OpenDoorBean.ListBean through toCommunity.
 * toCommunity in turn turns each GateBean into a DeviceListBean. A null list yields an empty list
 * and null entries are skipped, so the results never hold null elements.
 */
package com.garvoto.homestead.employee.bean;

import com.garvoto.homestead.employee.bean.OpenDoorBean.ListBean;

import java.util.ArrayList;
import java.util.List;

public class CarGateBean {

    private String name;
    private List<GateBean> deviceList;

    public List<GateBean> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<GateBean> deviceList) {
        this.deviceList = deviceList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * name becomes the community name even when it is null. Devices map one to one with null
     * entries dropped, e.g. [gateA, null, gateB] gives two devices.
     */
    public ListBean toCommunity() {
        ListBean community = new ListBean();
        community.setCommunity_name(this.name);
        List<ListBean.DeviceListBean> deviceBeans = new ArrayList<>();
        if (this.deviceList != null && !this.deviceList.isEmpty()) {
            for (GateBean device : this.deviceList) {
                if (device != null) {
                    deviceBeans.add(device.toDeviceBean());
                }
            }
        }
        community.setDeviceList(deviceBeans);
        return community;
    }

    /**
     * A null or empty input gives an OpenDoorBean with an empty list, not null.
     */
    public static OpenDoorBean toOpenDoorBean(List<CarGateBean> vgList) {
        List<ListBean> communities = new ArrayList<>();
        if (vgList != null && !vgList.isEmpty()) {
            for (CarGateBean community : vgList) {
                if (community != null) {
                    communities.add(community.toCommunity());
                }
            }
        }
        OpenDoorBean openDoorBean = new OpenDoorBean();
        openDoorBean.setList(communities);
        return openDoorBean;
    }


    public static class GateBean {

        private int id;
        private String deviceName;
        private boolean isOnLine;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public boolean isOnLine() {
            return isOnLine;
        }

        public void setOnLine(boolean onLine) {
            isOnLine = onLine;
        }

        /**
         * deviceName goes into device_position; online maps to status 1 and offline to 0.
         */
        public ListBean.DeviceListBean toDeviceBean() {
            ListBean.DeviceListBean deviceBean = new ListBean.DeviceListBean();
            deviceBean.setId(this.id);
            deviceBean.setDevice_position(this.deviceName);
            deviceBean.setStatus(this.isOnLine ? 1 : 0);
            return deviceBean;
        }
    }
}
