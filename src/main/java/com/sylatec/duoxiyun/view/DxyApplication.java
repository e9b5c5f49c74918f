/*
 * Sets up libraries once per process when the application is created: the layout scaling config,
 * xUtils (which backs x.app() elsewhere), then JPush with debug logging off.
 */
package com.sylatec.duoxiyun.view;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import org.xutils.x;

/**
 * 自定义Application
 *
 */
public class DxyApplication extends Application {

	/**
	 * 启动服务，初始化屏幕适配工具
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		com.sylatec.autolayout.config.LayoutConfig.getInstance().applyDefaults().init(this);
		x.Ext.init(this);
		JPushInterface.setDebugMode(false);
		JPushInterface.init(this);
	}
}
