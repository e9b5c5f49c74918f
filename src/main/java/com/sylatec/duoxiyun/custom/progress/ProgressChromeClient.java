/*
 * Routes WebView load progress to ProgressWebView's bar: below 100 it shows the bar with the new
 * value, at 100 or more it hides it, then the default WebChromeClient handling runs.
 */
package com.sylatec.duoxiyun.custom.progress;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows ProgressWebView's loading bar while a page loads and hides it at 100.
 */
class ProgressChromeClient extends WebChromeClient {

	final ProgressWebView webView;

	ProgressChromeClient(ProgressWebView webView) {
		this.webView = webView;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress >= 100) {
			webView.progressBar.setVisibility(View.GONE);
		} else {
			webView.progressBar.setVisibility(View.VISIBLE);
			webView.progressBar.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}
}
