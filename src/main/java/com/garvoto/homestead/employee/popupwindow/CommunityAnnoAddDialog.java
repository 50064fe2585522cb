/*
 * Popup form for adding a community announcement with a title and a body, built on BasePopWindow
 * through its layout, view, listener and animation hooks. Cancel closes the popup; Save checks the
 * inputs and passes them to the MyOnClickListener, leaving the popup open so that the listener
 * decides when to close it.
 */
package com.garvoto.homestead.employee.popupwindow;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.hxy_baseproject.utils.UIUtils;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.BasePopWindow;

/**
 * 社区添加公告
 */
public class CommunityAnnoAddDialog extends BasePopWindow<CommunityAnnoAddDialog.MyOnClickListener> implements
        View.OnClickListener {
    private EditText input_title;//标题
    private EditText input_content;//内容

    private TextView tvBtn_cancel;//取消
    private TextView tvBtn_save;//保存
    private TextView tvTitle;//弹窗标题

    @Override
    protected int setLayoutId() {
        return R.layout.community_anno_add_dialog;
    }

    @Override
    protected void initView(View v) {
        tvTitle = (TextView) v.findViewById(R.id.tv_title);
        input_title = (EditText) v.findViewById(R.id.input_title);
        input_content = (EditText) v.findViewById(R.id.input_content);
        tvBtn_cancel = (TextView) v.findViewById(R.id.tvBtn_cancel);
        tvBtn_save = (TextView) v.findViewById(R.id.tvBtn_save);
    }

    public void setEditProductSort(String s) {

    }

    public void setAddProductSort() {
        setEditProductSort("");
    }

    @Override
    protected void addListener() {
        super.addListener();
        tvBtn_cancel.setOnClickListener(this);
        tvBtn_save.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvBtn_cancel://取消
                disMiss();
                break;
            case R.id.tvBtn_save://确定
                // With no listener set, Save does nothing at all, not even validation.
                if (getListener() != null) {
                    aboutSave(v);
                }
                break;
        }
    }

    private void aboutSave(View v) {
        // Both inputs are trimmed, so text made only of spaces counts as empty; the title is
        // checked before the content, so only the first missing field is reported.
        String title = input_title.getText().toString().trim();
        String content = input_content.getText().toString().trim();

        if (TextUtils.isEmpty(title)) {
            UIUtils.showToast("请输入标题");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            UIUtils.showToast("请输入正文");
            return;
        }
        // Receives the trimmed strings and the clicked Save view.
        getListener().onSaveClick(v,title,content);
    }

    /**
     * Implemented by the caller to save the announcement; closing the dialog is up to the
     * implementation.
     */
    public interface MyOnClickListener {
        void onSaveClick(View v, String title, String content);
    }

    @Override
    protected int getAnimationId() {
        return R.anim.fade_in;
    }
}
