/*
 * Builds and shows the app's popups: one-button confirm boxes on YesNoPopupWindow, the consent
 * popup for the two agreements, and NoticeBubbleDialog hints anchored to a view. Every noticeBox
 * overload ends in the five-argument version, which supplies the title, OK label and listener.
 * showSecretPopup wraps the caller's listener so its own step runs first: accepting stores consent
 * through AppUtils, and refusing clears the activity stack. Only after that step does the caller's
 * callback run.
 */
package com.garvoto.homestead.employee.utils;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.hxy_baseproject.utils.ActivityStack;
import com.garvoto.homestead.employee.AppUtils;
import com.garvoto.homestead.employee.popupwindow.BasePopupWindow;
import com.garvoto.homestead.employee.popupwindow.YesNoPopupWindow;
import com.garvoto.homestead.employee.widget.NoticeBubbleDialog;
import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleDialog;

public class PopupHelper {

    /*
     *通用confirm提示
     */
    public static void noticeBox(Activity owner, String info, CharSequence moreInfo, String btnOk, BasePopupWindow.IOnButtons listener) {
        // One-button confirm dialog: BUTTON_OK shows only the OK button. The listener may
        // be null; the shorter overloads below pass null.
        YesNoPopupWindow popupWindow = new YesNoPopupWindow(owner);
        popupWindow.setTitleText(info).setContentText(moreInfo).setOkText(btnOk)
                .setButtonShow(BasePopupWindow.BUTTON_OK).setOnButtons(listener)
                .show();
    }

    /*
     *通用confirm提示
     */
    public static void noticeBox(Activity owner, CharSequence moreInfo, BasePopupWindow.IOnButtons listener) {
        // Uses the fixed default title and OK label and passes the caller's listener through.
        noticeBox(owner, "提示", moreInfo, "确定", listener);
    }

    /*
     *通用confirm提示
     */
    public static void noticeBox(Activity owner, CharSequence moreInfo) {
        // Same defaults with no listener, so a tap only closes the box.
        noticeBox(owner, "提示", moreInfo, "确定", null);
    }

    /*
     *通用confirm提示
     */
    public static void noticeBox(Activity owner, CharSequence moreInfo, String ok) {
        // Keeps the default title but takes the OK label from the caller; there is no listener.
        noticeBox(owner, "提示", moreInfo, ok, null);
    }


    /**
     * Shows the popup before returning it, so the caller gets an already visible window; onButtons
     * may be null.
     */
    public static YesNoPopupWindow showSecretPopup(Activity context, BasePopupWindow.IOnButtons onButtons) {
        String agreements = "    感谢您对本公司的支持!本公司非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《安居公社用户协议》和《安居公社隐私保护协议》内的所有条款，尤其是:" +
                "\n 1.我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款;" +
                "\n 2.约定我们的限制责任、免责条款;" +
                "\n 3.其他以颜色或加粗进行标识的重要条款。" +
                "\n您点击“同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击“同意并继续”，开始使用我们的产品和服务!";
        // TxtUtil finds the agreement titles by their exact text, so rewording a title in the
        // string above leaves it as plain, unclickable text.
        SpannableStringBuilder ssb = TxtUtil.clickableAgreements(context, agreements);
        YesNoPopupWindow popupWindow = new YesNoPopupWindow(context);
        popupWindow.setTitleText("重要提示").setNoText("拒绝并退出").setOkText("同意并继续")
                .setFocusable(false).setButtonShow(BasePopupWindow.BUTTON_OK_NO).setOnButtons(new BasePopupWindow.IOnButtons() {
            @Override
            public void onOK() {
                // Consent is stored before the caller's onOK runs, so that callback can already
                // rely on the stored value.
                AppUtils.saveAgreeSecret(true);
                if (onButtons != null) {
                    onButtons.onOK();
                }
            }

            @Override
            public void onNo() {
                // Refusing closes every activity on the stack first, and only then calls the
                // caller's onNo.
                ActivityStack.getScreenManager().clearAllActivity();
                if (onButtons != null) {
                    onButtons.onNo();
                }
            }

            @Override
            public void onCancel() {
                // Dismissing without a button counts as refusal, so it also clears the activity
                // stack.
                onNo();
            }
        });

        // Assumes YesNoPopupWindow's content view is a TextView; the styled text replaces whatever
        // content text it held.
        TextView txt = (TextView) popupWindow.getContentView();
        txt.setGravity(Gravity.LEFT);
        // Without LinkMovementMethod the ClickableSpans would be drawn but never receive taps.
        txt.setMovementMethod(LinkMovementMethod.getInstance());
        txt.setText(ssb, TextView.BufferType.SPANNABLE);

        popupWindow.show();
        return popupWindow;
    }


    /*
     *如果ScrollView高度不够则显示提示（更多信息）
     */
    public static void noticeContentScroll(ScrollView scrollView, String info) {
        // Both heights come from the last measure pass, so this works only after layout; before it
        // both are 0 and no hint shows. The ScrollView must have a child at index 0.
        if (scrollView.getChildAt(0).getMeasuredHeight() > scrollView.getMeasuredHeight()) {
            showMoreInfoNotice(scrollView, info);
        }
    }

    /*
     *显示提示（更多信息）
     */
    public static void showMoreInfoNotice(ScrollView scrollView, String info) {
        // Anchors at the middle of the bottom edge in parent coordinates: x 0, width 600, y 100
        // and height 400 give the point (300, 500).
        NoticeBubbleDialog.build(scrollView.getContext(), info, true)
                .setClickedPosition(Math.round(scrollView.getX() + scrollView.getMeasuredWidth() * 0.5f), Math.round(scrollView.getY() + scrollView.getMeasuredHeight()))
                .setPosition(BubbleDialog.Position.BOTTOM)
                .setClickedView(scrollView)
                .setRelativeOffset(-30)
                .show();
    }

    /*
     *在某个view上的右上角显示提示
     */
    public static void showRightTopNotice(View view, String info) {
        // Auto.AROUND lets the bubble library pick the side of the view that has room.
        NoticeBubbleDialog.build(view.getContext(), info, true)
                .autoPosition(Auto.AROUND)
                .setClickedView(view)
                .setRelativeOffset(-10)
                .show();
    }


}
