package com.sylatec.duoxiyun.view.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Page handling matches the default, except that each loaded page gets window._FROM = 'A'. The
 * activity reference is kept but unused.
 */
class WebCookieViewClient extends WebViewClient {
    final WebActivity activity;

    WebCookieViewClient(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.loadUrl("javascript:(function() { window['_FROM'] = 'A' })()");
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }
}
