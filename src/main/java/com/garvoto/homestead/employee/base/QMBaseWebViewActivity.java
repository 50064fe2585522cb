package com.garvoto.homestead.employee.base;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.hxy_baseproject.base.IBasePresenter;

/**
 * Activity that shows web pages in the WebView its subclass hands over through setWebView. Links
 * open in the same WebView, and back steps through its history before leaving the screen.
 */
public abstract class QMBaseWebViewActivity<T extends IBasePresenter> extends QMBaseActivity<T> {

    private WebView mWebView;

    /**
     * The WebView of the subclass's layout.
     */
    protected abstract WebView setWebView();

    @Override
    protected void initView() {
        super.initView();
        mWebView = setWebView();
        initWebView();
    }

    /**
     * Turns on JavaScript and DOM storage and keeps navigation inside the WebView.
     */
    protected void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                QMBaseWebViewActivity.this.onPageFinished();
            }
        });
    }

    protected void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    /**
     * Called when a page has loaded; shows the page's title in the title bar.
     */
    public void onPageFinished() {
        setTitleText(mWebView.getTitle());
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
