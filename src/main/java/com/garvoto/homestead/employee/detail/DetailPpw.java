/*
 * A popup menu with four actions for a task: distribute, record, hand over to a manager, and
 * cancel. BasePopWindow inflates the layout, then calls initView to find the four text views, and
 * addListener wires each one to this class. Every tap first closes the popup and then calls the
 * matching method on the listener, if one is set.
 */
package com.garvoto.homestead.employee.detail;

import android.view.View;
import android.widget.TextView;

import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.BasePopWindow;

public class DetailPpw extends BasePopWindow<DetailPpw.MyPopupWindowOnClickListener> implements View.OnClickListener {


    private TextView tv_distribute;//分配
    private TextView tv_record;//记录
    private TextView tv_to_manager;//移交给经理
    private TextView tv_cancel;


    @Override
    protected int setLayoutId() {
        return R.layout.detail_ppw;
    }

    /**
     * The views are looked up from the inflated content, and addListener relies on these fields
     * already being set.
     */
    @Override
    protected void initView(View contentView) {
        tv_distribute = (TextView) contentView.findViewById(R.id.tv_distribute);
        tv_record = (TextView) contentView.findViewById(R.id.tv_record);
        tv_to_manager = (TextView) contentView.findViewById(R.id.tv_to_manager);
        tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
    }

    /**
     * super.addListener runs first so the base class can do its own wiring before the four views
     * get this class as their listener.
     */
    @Override
    protected void addListener() {
        super.addListener();
        tv_distribute.setOnClickListener(this);
        tv_record.setOnClickListener(this);
        tv_to_manager.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    protected int getAnimationId() {
        return R.style.popwin_anim_style;//动画文件
    }

    /**
     * The popup is dismissed before the listener check, so a tap closes it even when no listener
     * is set.
     */
    @Override
    public void onClick(View v) {
        if (getPopupWindow() != null) {
            getPopupWindow().dismiss();
        }
        if (getListener() == null) {
            return;
        }
        // Each callback receives the popup itself, so the receiver can tell which popup the tap
        // came from.
        switch (v.getId()) {
            case R.id.tv_distribute://分配
                getListener().onDistributeBtnClick(v, this);
                break;
            case R.id.tv_record://记录
                getListener().onRecordBtnClick(v, this);
                break;
            case R.id.tv_to_manager://移交给经理
                getListener().onToManagerBtnClick(v, this);
                break;
            case R.id.tv_cancel:
                getListener().onCancelBtnClick(v, this);
                break;
            default:
                break;
        }
    }

    /**
     * Implemented by the screen that shows the popup. There is one method per button, and cancel
     * is also a callback rather than just a dismiss.
     */
    public interface MyPopupWindowOnClickListener {
        void onDistributeBtnClick(View view, BasePopWindow popupWindowBase);

        void onRecordBtnClick(View view, BasePopWindow popupWindowBase);

        void onToManagerBtnClick(View view, BasePopWindow popupWindowBase);

        void onCancelBtnClick(View view, BasePopWindow popupWindowBase);
    }
}
