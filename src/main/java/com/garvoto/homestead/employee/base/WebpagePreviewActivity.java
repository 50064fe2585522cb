/*
 * Activity that shows a web page in a WebView, reading the url and an optional title from intent
 * extras. gotoActivity builds that intent, or opens an outside viewer for one host. initView reads
 * the extras, adds a scheme when one is missing and loads the page. The back key and back press
 * step back through WebView history before closing.
 */
package com.garvoto.homestead.employee.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebView;

import butterknife.Bind;

import com.example.hxy_baseproject.base.IBasePresenter;
import com.garvoto.homestead.employee.R;

public class WebpagePreviewActivity extends QMBaseWebViewActivity<IBasePresenter> {

    /**
     * Filled by the view binder; setWebView hands it to the base class.
     */
    @Bind(R.id.webView)
    WebView webView;
    private String url;
    private String title;

    @Override
    public int setLayoutId() {
        return R.layout.activity_web_page_preview;
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            setTitleText("");
        } else {
            setTitleText(title);
        }
        if (!url.contains("://")) {
            url = "http://" + url;
        }
        loadUrl(url);
    }

    @Override
    protected WebView setWebView() {
        return webView;
    }

    @Override
    public void onPageFinished() {
        // The base page-finished handling runs only when no title was passed, so a title that was
        // given is kept.
        if (title == null || title.isEmpty()) {
            super.onPageFinished();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While there is history, the back key steps back and consumes the event.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        }else {
            super.onBackPressed();
        }
    }

    public static void gotoActivity(Context context, String title, String url, int requestCode) {
        if (context == null) {
            return;
        }
        // A url that contains one fixed host, in any case, skips this screen and opens through
        // ACTION_VIEW.
        if (!TextUtils.isEmpty(url) && url.toLowerCase().contains("jin.baidu.com")) {
            Uri uri = Uri.parse(url);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (!(context instanceof Activity)) {
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(it);
            return;
        }
        Intent intent = new Intent(context, WebpagePreviewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        boolean isActivity = context instanceof Activity;
        if (!isActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A result is only requested for a positive code from an Activity context; otherwise the
        // screen is started plainly.
        if (requestCode > 0 && isActivity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }
}
