/*
 * A popup with cancel and confirm buttons. Either button first dismisses the window and then
 * forwards the click to the listener's matching method. initView also turns off closing on outside
 * touches.
 */
package com.garvoto.homestead.employee.ppw;

import android.view.View;
import android.widget.TextView;

import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.BasePopWindow;

/**
 * <p>Description:普通点击弹框 </p>
 */

public class UpdateToNewestVersionPop extends BasePopWindow<UpdateToNewestVersionPop.MyPopupWindowOnClickListener>
        implements View.OnClickListener {
    private TextView content_prime, cancel, confirm;

    @Override
    protected int getAnimationId() {
        return R.anim.fade_in;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.pop_update_new_version;
    }

    @Override
    protected void initView(View view) {
        content_prime = (TextView) view.findViewById(R.id.content_prime);
        cancel = (TextView) view.findViewById(R.id.cancel);
        confirm = (TextView) view.findViewById(R.id.confirm);
        // Outside touches are not dispatched to the window and do not close it, so the user
        // answers through the two buttons.
        getPopupWindow().setOutsideTouchable(false);
        setCancelOnTouchOutside(false);
    }

    @Override
    protected void addListener() {
        super.addListener();
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    /**
     * Dismissal happens before the listener check, so both buttons close the popup even without a
     * listener.
     */
    @Override
    public void onClick(View v) {
        //Popwindow消失
        if (getPopupWindow() != null)
            getPopupWindow().dismiss();
        if (getListener() == null)
            return;
        switch (v.getId()) {
            case R.id.cancel:
                //监听的是popwindow中的Cancel控件,那么就回调第一个方法Cancel
                getListener().onCancelBtnClick(v, this);
                break;
            case R.id.confirm:
                //监听的是popwindow中的Confirm控件,那么就回调第二个方法Confirm
                getListener().onConfirmBtnClick(v, this);
                break;
        }
    }

    /**
     * popwindow对外公开的监听接口
     */
    public interface MyPopupWindowOnClickListener {
        void onCancelBtnClick(View view, BasePopWindow confirmPopWindow);

        void onConfirmBtnClick(View view, BasePopWindow confirmPopWindow);
    }
}
