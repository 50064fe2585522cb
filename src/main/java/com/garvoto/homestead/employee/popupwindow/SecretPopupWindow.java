/*
 * A yes/no popup whose content area is a WebView showing a page, with setContentText reused to
 * store the page URL instead of setting text. initWindow takes the content view, casts it to
 * WebView and configures it; each call to show displays the window and then loads the stored URL.
 * The layout's tv_content view must be a WebView or the cast fails during construction.
 */
package com.garvoto.homestead.employee.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.garvoto.homestead.employee.R;

public class SecretPopupWindow extends YesNoPopupWindow {

    public SecretPopupWindow(Context context, View parentView) {
        this(context, parentView, R.layout.popup_secret);
    }

    public SecretPopupWindow(Activity activity) {
        this(activity, R.layout.popup_secret);
    }

    public SecretPopupWindow(Context context, View parentView, int layoutId) {
        super(context, parentView, layoutId);
    }

    public SecretPopupWindow(Activity activity, int layoutId) {
        super(activity, layoutId);
    }

    private WebView agreement_wv;

    @Override
    public BasePopupWindow setContentText(CharSequence text) {
        // text must be non-null; nothing is loaded until show runs.
        this.url = text.toString();
        return this;
    }

    private String url = null;

    @Override
    protected void initWindow(View rootView, PopupWindow window) {
        super.initWindow(rootView, window);
        this.agreement_wv = (WebView) this.getContentView();
        this.initWebView(this.agreement_wv);
    }

    @Override
    public void show() {
        super.show();
        // Loads on every show, and with LOAD_NO_CACHE set in initWebView each show fetches the
        // page from the network again.
        this.agreement_wv.loadUrl(this.url);
    }

    @Override
    protected int setTitleId() {
        return R.id.tv_title;
    }

    @Override
    protected int setContentId() {
        return R.id.tv_content;
    }

    @Override
    protected int setOKId() {
        return R.id.confirm;
    }

    @Override
    protected int setNoId() {
        return R.id.no;
    }

    protected void initWebView(@NonNull WebView web) {
        //support javascript
        WebSettings settings = web.getSettings();

        settings.setJavaScriptEnabled(true);

        // Wide viewport plus overview mode lays the page out at its full width and then zooms out
        // to fit the screen.
        settings.setUseWideViewPort(true);

        settings.setLoadWithOverviewMode(true);

        // 不支持缩放
        settings.setSupportZoom(false);

        // 不显示缩放控件
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);

        // setMixedContentMode exists only from Lollipop, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
        // LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
        // LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
        // LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");

        // Database and DOM storage are turned off, so the page keeps no storage of those kinds
        // between shows.
        settings.setDatabaseEnabled(false);//不使用数据库缓存
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(false);//不使用DOM存储
    }
}
