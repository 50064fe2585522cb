/*
 * Contract for a screen that assigns work to staff. It supplies request fields and paging values
 * and picks the handler by list position. It receives the employee list, a load error or the
 * assignment result.
 */
package com.garvoto.homestead.employee.detail.view;

import com.example.hxy_baseproject.base.BaseBean;
import com.example.hxy_baseproject.base.IBaseView;
import com.garvoto.homestead.employee.bean.DistributeEmployeeListBean;

import java.util.List;

public interface DistributeListView extends IBaseView {
    String getToken();

    String getAccount();

    String getListId();

    String getType();
    String getComNo();

    String getDealMan(int position);
    void initDistributeListSuccess(List<DistributeEmployeeListBean> data);
    void initDistributeListError(String  msg );
    void workDistributeSuccess(BaseBean b );

    int getPageSize();

    int getStartRow();

}
