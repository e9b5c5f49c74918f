/*
 * Builds the "更多" page: shows the app version, shows the logout row when logged in, and routes
 * taps on its rows. Most rows open an activity directly, some with an extra naming the content.
 * The activity row first asks the dictionary endpoint for its address through DictUrlCallback.
 * Logout and the customer-service call each open a confirm dialog whose buttons get listeners
 * built with this fragment.
 */
package com.sylatec.duoxiyun.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.cache.ScreenUtil;
import com.sylatec.duoxiyun.custom.dialog.DialogBuilder;
import com.sylatec.duoxiyun.utils.SharedPrefs;
import com.sylatec.duoxiyun.view.activity.AboutActivity_1;
import com.sylatec.duoxiyun.view.activity.CmsActivity;
import com.sylatec.duoxiyun.view.activity.FeedActivity;
import com.sylatec.duoxiyun.view.activity.HelpActivity_1;
import com.sylatec.duoxiyun.view.activity.HelpActivity_2;
import com.sylatec.duoxiyun.view.activity.LoginActivity;
import com.sylatec.duoxiyun.view.activity.NoviceActivity;

import java.util.HashMap;
import java.util.Map;

import org.xutils.x;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_tab_4)
public class Tab_4Fragment extends BaseFragment{

	@ViewInject(R.id.version)
	private TextView version;
	@ViewInject(R.id.login_out)
	LinearLayout login_out;
	@ViewInject(R.id.login_in)
	private LinearLayout login_in;

	@Override
	protected void initData(Bundle savedInstanceState, View fragment_view) {
		setNaviTile("更多",fragment_view);
		// The text is the prefix "版本号v" followed by the version name that ScreenUtil reads for the
		// app.
		version.setText("版本号v"+ScreenUtil.getVersionName(x.app()));
		// Login state is read only here, when the view is built; this code only ever shows
		// login_out, and its starting state comes from the layout.
		if (SharedPrefs.isLoggedIn(x.app())) {
			login_out.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Every id in this list has its own case below, so each tap maps to exactly one action.
	 */
	@Event(type=View.OnClickListener.class,value={R.id.tv_ptgg,R.id.tv_mtrd,R.id.tv_hd,R.id.tv_xsyd,
			R.id.tv_aqbz,R.id.tv_bzzx,R.id.tv_yjfk,R.id.tv_gywm,
			R.id.login_in,R.id.tv_Logout,R.id.tv_lxkf})
	private void eventInterface(View view){
		switch (view.getId()) {
		case R.id.tv_ptgg:
			//平台公告
			startActivity(new Intent(x.app(),CmsActivity.class)
			.putExtra("subject", "PTGG"));
			break;
		case R.id.tv_mtrd:
			//媒体热点
			startActivity(new Intent(x.app(),CmsActivity.class)
			.putExtra("subject", "MTBD"));
			break;
		case R.id.tv_hd:
			// The activity page address is not built into the app; it is looked up by the
			// "ACTIVITY_URL" code and handled by DictUrlCallback.
			Map<String, String> params = new HashMap<String, String>();
			params.put("version","1");
			params.put("code","ACTIVITY_URL");
			RequestParams r_params = new RequestParams("https://api.platform.example/home/dictionary.api");
			DictUrlCallback dictUrlCallback = new DictUrlCallback(Tab_4Fragment.this);
			m_Post(x.app(), params, r_params, dictUrlCallback);
			break;
		case R.id.tv_xsyd:
			//新手引导
			startActivity(new Intent(x.app(),NoviceActivity.class));
			break;
		case R.id.tv_aqbz:
			//安全保障
			startActivity(new Intent(x.app(),HelpActivity_2.class)
			.putExtra("name", "安全保障"));
			break;
		case R.id.tv_bzzx:
			//帮助中心
			startActivity(new Intent(x.app(),HelpActivity_1.class));
			break;
		case R.id.tv_yjfk:
			//意见反馈
			startActivity(new Intent(x.app(),FeedActivity.class));
			break;
		case R.id.tv_gywm:
			//关于我们
			startActivity(new Intent(x.app(),AboutActivity_1.class));
			break;
		case R.id.login_in:
			//登录
			startActivity(new Intent(x.app(),LoginActivity.class));
			break;
		case R.id.tv_Logout:
			// Nothing happens until the user confirms; LogoutConfirmListener handles the positive
			// button and DismissDialogListener the negative one.
			DialogBuilder dialogBuilder = new DialogBuilder(getActivity());
			dialogBuilder.setTitle("温馨提示");
			dialogBuilder.setMessage("确定退出登录？");
			dialogBuilder.setPositiveButton("确定", new LogoutConfirmListener(Tab_4Fragment.this));
			dialogBuilder.setNegativeButton("取消", new DismissDialogListener(Tab_4Fragment.this));
			dialogBuilder.create().show();
			break;
		case R.id.tv_lxkf:
			DialogBuilder customServiceDialogBuilder = new DialogBuilder(getActivity());
			customServiceDialogBuilder.setTitle("温馨提示");
			// The hotline number appears only in this message text; CallServiceListener handles
			// the confirm tap.
			customServiceDialogBuilder.setMessage("确定拨打客服热线：400-000-0000？");
			customServiceDialogBuilder.setPositiveButton("确定", new CallServiceListener(Tab_4Fragment.this));
			customServiceDialogBuilder.setNegativeButton("取消", new CancelDialogListener(Tab_4Fragment.this));
			customServiceDialogBuilder.create().show();
			break;
		default:
			break;
		}
	}
}
