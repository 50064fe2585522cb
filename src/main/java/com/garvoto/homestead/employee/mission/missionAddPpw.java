/*
 * A popup menu with two rows, publish and create conversation, that forwards clicks to the
 * MyPopupWindowOnClickListener held by BasePopWindow. initView finds the two rows, and addListener
 * makes this popup their click handler, so initView must run before addListener. A click first
 * dismisses the popup, then dispatches on the view id to the matching callback.
 */
package com.garvoto.homestead.employee.mission;

import android.view.View;
import android.widget.LinearLayout;

import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.BasePopWindow;

public class missionAddPpw extends BasePopWindow<missionAddPpw.MyPopupWindowOnClickListener> implements View.OnClickListener{
    private LinearLayout publish;
    private LinearLayout create_conversation;

    @Override
    protected void initView(View view) {

        publish = (LinearLayout) view.findViewById(R.id.publish);
        create_conversation = (LinearLayout) view.findViewById(R.id.create_conversation);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.icon_add_pop;
    }

    @Override
    protected int getAnimationId() {
        return R.anim.fade_in;
    }

    @Override
    protected void addListener() {
        // The base addListener runs first, then this popup becomes the handler for both rows.
        super.addListener();
        publish.setOnClickListener(this);
        create_conversation.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // 使窗口消失
        if(getPopupWindow() != null){
            getPopupWindow().dismiss();
        }
        // 检测监听器是否存在
        if(getListener() == null){
            return;
        }

        // 对 PopupWindow 中的按钮点击进行监听回调
        switch(v.getId()){
            case R.id.publish:
                getListener().onPublish(v,this);
                break;
            case R.id.create_conversation:
                getListener().onCreateConversation(v,this);
                break;
        }
    }

    /**
     * Each callback receives the clicked view and the popup itself.
     */
    public interface MyPopupWindowOnClickListener {

        void onPublish(View v, BasePopWindow window);

        void onCreateConversation(View v, BasePopWindow window);
    }

}
