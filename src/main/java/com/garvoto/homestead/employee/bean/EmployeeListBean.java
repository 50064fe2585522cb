package com.garvoto.homestead.employee.bean;

import java.util.List;

/**
 * The staff of staff/work/staff_list as the record screens' pickers use it.
 */
public class EmployeeListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A staff_list entry, the same as those DistributeEmployeeListBean reads.
     */
    public static class ListBean extends DistributeEmployeeListBean {
    }
}
