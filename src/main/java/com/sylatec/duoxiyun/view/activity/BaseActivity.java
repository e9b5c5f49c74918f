/*
 * Common base for the app's screens. onCreate runs xUtils view injection, darkens the status bar
 * and then hands control to the subclass's initData, so injected fields are already bound when
 * initData runs. The title helpers look up views by fixed ids in the subclass layout and make the
 * back button finish the screen. showDialog and m_Post give subclasses a loading dialog and a POST
 * call whose handler is an ApiResponseHandler, the same base that the callback classes in this
 * package extend.
 */
package com.sylatec.duoxiyun.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylatec.autolayout.AutoLayoutActivity;
import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.custom.dialog.LoadingDialog;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.RequestUtil;
import com.sylatec.duoxiyun.utils.StatusBarUtil;

import java.util.Map;

import org.xutils.x;
import org.xutils.http.RequestParams;

public abstract class BaseActivity extends AutoLayoutActivity{
	
	// 抽象方法，初始化数据，所有继承BaseActivity都必须重写
	protected abstract void initData(Bundle savedInstance);
	
	/**
	 * Post请求
	 * @param ctx
	 * @param map
	 * @param url
	 * @param handler
	 */
	public void m_Post(Context ctx, Map<String, String> map, RequestParams url, ApiResponseHandler handler) {
		// Delegates the whole request to RequestUtil; the outcome is delivered to the given
		// handler, not returned.
		RequestUtil.postRequest(ctx, map, url, handler);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must come before initData, so that fields bound by xUtils annotations are set
		// when initData reads them.
		x.view().inject(this);
		StatusBarUtil.setDarkStatusBar(this);
		// initData runs last and gets the same saved-state bundle, which is null on a fresh start.
		initData(savedInstanceState);
	}
	
	/* (non Javadoc)
	 * @Title: onPause
	 * @Description: 统计代码-记录页面离开
	 */
	@Override
	protected void onPause(){
		super.onPause();
		com.c.a.b.a(this);
	}

	/* (non Javadoc)
	 * @Title: onResume
	 * @Description: 统计代码-记录页面加载
	 */
	@Override
	protected void onResume(){
		super.onResume();
		com.c.a.b.b(this);
	}

	/**
	 * 设置导航栏标题
	 * @param title
	 */
	protected void setNaviTile(String title) {
		// The current layout needs views with ids title and go_back; if one is missing,
		// findViewById returns null and the next call throws.
		TextView titleTv = (TextView) findViewById(R.id.title);
		titleTv.setText(title);
		findViewById(R.id.go_back).setOnClickListener(new NaviBackListener(this));
	}
	
	/**
	 * 设置项目时，同时设置项目的名称、类型、新旧标记
	 * @param title
	 * @param prjType
	 * @param newTag
	 */
	protected void setProjectTitle(String title, String prjType, String newTag){
		TextView titleTv = (TextView) findViewById(R.id.prj_title);
		ImageView prj_img = (ImageView) findViewById(R.id.prj_icon);
		titleTv.setText(title);
		// A newTag of "10" wins over the project type. Otherwise prjType picks the icon, and a
		// prjType outside the four listed values leaves the background untouched. Neither argument
		// may be null, since equals is called on both.
		if(newTag.equals("10"))
			prj_img.setBackgroundResource(R.drawable.icon_new);
		else{
			if(prjType.equals("10"))
				prj_img.setBackgroundResource(R.drawable.icon_bl);
			if(prjType.equals("20"))
				prj_img.setBackgroundResource(R.drawable.icon_zl);
			if(prjType.equals("30"))
				prj_img.setBackgroundResource(R.drawable.icon_sf);
			if(prjType.equals("40"))
				prj_img.setBackgroundResource(R.drawable.icon_yx);
		}
		// Same back behaviour as setNaviTile, through a separate listener class.
		findViewById(R.id.go_back).setOnClickListener(new ProjectBackListener(this));
	}
	
	
	/**
	 * 显示加载框
	 * @param message
	 * @return
	 */
	public LoadingDialog showDialog(String message) {
		// A null, empty or blank message falls back to 加载中...; for example "  " trims to length 0
		// and gets the default.
		LoadingDialog dialog = LoadingDialog.showMessage(this,
					(message == null || message.trim().length() == 0 ? "加载中..." : message));
		dialog.show();
		// The dialog is returned so the caller can dismiss it later, as the callbacks in this
		// package do with the dialog they are given.
		return dialog;
	}

}
