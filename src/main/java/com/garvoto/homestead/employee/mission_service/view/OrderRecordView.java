/*
 * Work order record screen contract: login values, name, category and call time filters, start row
 * and page size feed the requests. Results come back for the employee dropdown, the record list
 * and the order type dropdown, the last under the initComplainType names.
 */
package com.garvoto.homestead.employee.mission_service.view;

import com.example.hxy_baseproject.base.IBaseView;
import com.garvoto.homestead.employee.bean.EmployeeListBean;
import com.garvoto.homestead.employee.bean.OrderRecordBean;
import com.garvoto.homestead.employee.bean.OrderTypeBean;

/**
 * @desc OrderRecordView必须实现IBaseView，便于获取方法和接口给Activity实现
 */
public interface OrderRecordView extends IBaseView {

    String getAccount();

    String getToken();

    String getComNo();

    String getTrueName();

    String getCategory();

    String getCallTime();

    int getStartRow();

    int getPageSize();

    void initEmployeeListSuccess(EmployeeListBean bean);

    void initEmployeeListError(String message);

    void initOrderRecordSuccess(OrderRecordBean bean);

    void initOrderRecordError(String message);

    void initComplainTypeSuccess(OrderTypeBean bean);

    void initComplainTypeError(String message);
}
