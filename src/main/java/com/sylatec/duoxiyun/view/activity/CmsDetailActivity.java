/*
 * Shows one notice received as the "prjObject" extra: title, formatted insert time, author, and
 * HTML content in a WebView. The image sources found in the content are rewritten to absolute
 * addresses before the page is loaded, since the HTML is loaded with no base URL.
 */
package com.sylatec.duoxiyun.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.utils.TextUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_cms_detail)
public class CmsDetailActivity extends BaseActivity {

	@ViewInject(R.id.cms_title)
	private TextView cms_title;
	@ViewInject(R.id.cms_time)
	private TextView cms_time;
	@ViewInject(R.id.cms_author)
	private TextView cms_author;
	@ViewInject(R.id.web_content)
	private WebView web_content;
	Map<String, Object> mMap = new HashMap<String, Object>();

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initData(Bundle extras) {
		setNaviTile("公告详情");
		// The extra arrives as a Map and is rewrapped with JSON.toJSON before any field is read.
		mMap = (Map<String, Object>) getIntent().getExtras()
				.getSerializable("prjObject");
		JSONObject object = (JSONObject) JSON.toJSON(mMap);
		String title = object.getString("title");
		// dataInsertTime is read as a long and formatted by TextUtil.formatTimestamp.
		String time = TextUtil.formatTimestamp(object
				.getLong("dataInsertTime"));
		String author = object.getString("author");
		String content = object.getString("content");
		List<String> imgSrcs = TextUtil.extractImageSrcs(content);
		for (int i = 0; i < imgSrcs.size(); i++) {
			System.out.println(">>>>>"+imgSrcs.get(i));
			// String.replace changes every occurrence of that src in the content, not only the
			// first.
			content=content.replace(imgSrcs.get(i), "http://www.p2p.example"+imgSrcs.get(i));
		}
		System.out.println(">>>>>>"+content);
		cms_title.setText(title);
		cms_time.setText(time);
		cms_author.setText(author);
		WebSettings settings = web_content.getSettings();
		settings.setJavaScriptEnabled(true);// 允许执行js脚本
		settings.setSupportZoom(true);// 支持页面缩放
		settings.setBuiltInZoomControls(true);// 是否显示缩放按钮，仅在setSupportZoom=true有效
		settings.setUseWideViewPort(true);// 当加载的页面的size > 浏览器的size,设置成true
		settings.setLoadWithOverviewMode(true);
		web_content.setWebChromeClient(new WebChromeClient());
		// With a null base URL, relative links in the content cannot be resolved, which is why
		// image paths were made absolute above.
		web_content.loadDataWithBaseURL(null, content, "text/html", "utf-8",
				null);
	}
}
