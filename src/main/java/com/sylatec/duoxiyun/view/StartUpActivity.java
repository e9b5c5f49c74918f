/*
 * Start-up screen: unless the network type is BadNet, it waits TIME ms and then runs a version
 * check whose response StartUpResponseHandler turns into an update dialog, the guide, or the main
 * or lock route. With BadNet it shows a network settings dialog instead. downUrl carries the
 * download link from the response to UpdateConfirmListener. The buttons of both dialogs are wired
 * to the small listener classes in this package.
 */
package com.sylatec.duoxiyun.view;

import android.os.Bundle;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.custom.dialog.DialogBuilder;
import com.sylatec.duoxiyun.utils.NetworkType;
import com.sylatec.duoxiyun.utils.RequestUtil;
import com.sylatec.duoxiyun.view.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.x;

/**
 * 启动页
 *
 */
@ContentView(R.layout.activity_start_up)
public class StartUpActivity extends BaseActivity{

	/**
	 * Written by StartUpResponseHandler.onSuccess and read by UpdateConfirmListener; "-1" means no
	 * update.
	 */
	public static String downUrl = "";
	/**
	 * Delay in milliseconds before the version check is posted.
	 */
	private static int TIME = 300;
	
	/**
	 * 检查软件更新
	 */
	public void checkUpdate() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("version", "1");
		map.put("appversion",
				com.sylatec.duoxiyun.common.AppInfo.getCurrentVS(x.app()) + "");
		RequestParams params = new RequestParams("https://api.app.example/home/version.api");
		// The response goes to StartUpResponseHandler, which needs this activity to show the
		// update dialog or to finish.
		m_Post(x.app(), map, params, new StartUpResponseHandler(
				this));
	}

	/**
	 * 加载数据
	 */
	@Override
	protected void initData(Bundle savedInstanceState) {
		// A no-argument Handler binds to this thread's looper, so checkUpdate runs on the same
		// thread after the delay.
		if (RequestUtil.getNetworkType(this) != NetworkType.BadNet)
			new Handler().postDelayed(new CheckUpdateTask(this),
							TIME);
		else
			toSetWifi();
	}

	@Override
	public void onPause() {
		JPushInterface.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		JPushInterface.onResume(this);
		super.onResume();
	}

	/**
	 * 提示开启Wifi
	 */
	public void toSetWifi() {
		DialogBuilder builder = new DialogBuilder(this);
		builder.setTitle("没有可用的网络");
		builder.setMessage("是否对网络进行设置？");
		builder.setPositiveButton("确定", new ConfirmWifiListener(this));
		builder.setNegativeButton("取消",
				new CancelWifiListener(this));
		builder.create().show();
	}

	/**
	 * 提示升级新版本
	 */
	public void updateDialog() {
		DialogBuilder builder = new DialogBuilder(this);
		builder.setTitle("温馨提示");
		builder.setMessage("是否对当前版本进行升级？");
		builder.setPositiveButton("确定",
				new UpdateConfirmListener(this));
		builder.setNegativeButton("取消", new QuitListener(this));
		builder.create().show();
	}
}
