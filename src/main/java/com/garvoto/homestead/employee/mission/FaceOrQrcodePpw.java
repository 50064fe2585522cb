/*
 * Popup offering an inspection scan, a face scan or cancel, and forwarding the choice to a
 * listener the caller supplies. It fills the BasePopWindow hooks: the layout id, the lookup of the
 * three labels, the animation style and the wiring of their clicks to this class. Every tap closes
 * the popup before the listener is told.
 */
package com.garvoto.homestead.employee.mission;

import android.view.View;
import android.widget.TextView;

import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.BasePopWindow;

public class FaceOrQrcodePpw extends BasePopWindow<FaceOrQrcodePpw.MyPopupWindowOnClickListener> implements View.OnClickListener {

    private TextView tv_cancel;
    private TextView tv_face_scan;
    private TextView tv_inspection_scan;

    @Override
    protected int setLayoutId() {
        return R.layout.face_or_qrcode_ppw;
    }


    @Override
    protected void initView(View view) {
        tv_inspection_scan = (TextView) view.findViewById(R.id.tv_inspection_scan);
        tv_face_scan = (TextView) view.findViewById(R.id.tv_face_scan);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
    }

    @Override
    protected int getAnimationId() {
        return R.style.popwin_anim_style;
    }

    @Override
    protected void addListener() {
        // Keeps the base popup's listener setup before adding the three label clicks.
        super.addListener();
        tv_inspection_scan.setOnClickListener(this);
        tv_face_scan.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes first, so the popup closes even when no listener is set or the id
        // matches none of the three labels.
        if (getPopupWindow() != null) {
            getPopupWindow().dismiss();
        }
        if (null == getListener()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_inspection_scan:
                getListener().onInspectionScanBtnClick(v, this);
                break;
            case R.id.tv_face_scan:
                getListener().onFaceScanBtnClick(v, this);
                break;
            case R.id.tv_cancel:
                getListener().onCancelBtnClick(v, this);
                break;
        }
    }

    //抽象一个接口，用于参数化
    public interface MyPopupWindowOnClickListener {
        void onInspectionScanBtnClick(View v, BasePopWindow ppw);

        void onFaceScanBtnClick(View v, BasePopWindow ppw);

        void onCancelBtnClick(View v, BasePopWindow ppw);
    }
}
