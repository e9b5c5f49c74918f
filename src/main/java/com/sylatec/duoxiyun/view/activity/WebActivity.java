/*
 * Shows a web page in a ProgressWebView. The address comes from the "url" extra and the bar title
 * from the optional "title" extra. JavaScript and zoom are on, and the page is fitted to the
 * screen width.
 */
package com.sylatec.duoxiyun.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;

import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.custom.progress.ProgressWebView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 网页展示
 * 
 */
@ContentView(R.layout.commom_web)
public class WebActivity extends BaseActivity {

	@ViewInject(R.id.webview)
	private ProgressWebView webview;
	
	private String url;
	
	@SuppressLint("SetJavaScriptEnabled") 
	@Override
	protected void initData(Bundle savedInstanceState) {
		// "活动" (activity) stays as the title when no "title" extra is given.
		setNaviTile("活动");
		
		url = getIntent().getStringExtra("url");
		String title = getIntent().getStringExtra("title");
		if (title != null) {
			setNaviTile(title);
		}
		
		WebSettings webSetting = webview.getSettings();
		webSetting.setJavaScriptEnabled(true);
		webSetting.setBuiltInZoomControls(true);
		webSetting.setUseWideViewPort(true);
		// Together with the wide viewport, this zooms out so the page's full width fits the
		// screen.
		webSetting.setLoadWithOverviewMode(true);
		
		// The client sets the page's _FROM flag once each page has loaded.
		webview.setWebViewClient(new WebCookieViewClient(this));
		webview.loadUrl(url);
		
	}
}
