package com.sylatec.duoxiyun.view.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Both overrides only defer to WebViewClient, so page handling matches the default. The activity
 * reference is kept but unused.
 */
class WebCookieViewClient extends WebViewClient {
    final WebActivity activity;

    WebCookieViewClient(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }
}
