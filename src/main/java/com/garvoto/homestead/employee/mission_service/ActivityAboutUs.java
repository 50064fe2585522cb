/*
 * Web-page screen built on the activity_about_us layout: it hands its bound WebView to the base
 * class through setWebView, then in initView sets the view up and loads a fixed address.
 */
package com.garvoto.homestead.employee.mission_service;

import android.webkit.WebView;

import butterknife.Bind;

import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.QMBaseWebViewActivity;

public class ActivityAboutUs extends QMBaseWebViewActivity
{
    @Bind(R.id.webView)
    WebView webView;

    @Override
    public int setLayoutId()
    {
        return R.layout.activity_about_us;
    }
    @Override
    protected WebView setWebView()
    {
        return webView;
    }

    @Override
    protected void initView()
    {
        super.initView();
        initWebView();
        loadUrl("https://user.example/");
    }

}
