/*
 * Stops the user at a step they have not done yet. The "title" extra is one of "未实名", "未设密" or
 * "未绑卡", meaning not verified, no trading password, or no card. initData uses it to pick the
 * message, and toActivity uses it to pick the screen to open. Only the no-card case forwards the
 * "rechargeInfo" data, which is converted to JSON in initData.
 */
package com.sylatec.duoxiyun.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.utils.SharedPrefs;
import com.sylatec.duoxiyun.view.MainActivity;

import java.util.HashMap;
import java.util.Map;

import org.xutils.x;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 拦截页面
 * 
 */
@ContentView(R.layout.activity_stop)
public class StopActivity extends BaseActivity {
	
	@ViewInject(R.id.stop_msg)
	private TextView stop_msg;
	
	JSONObject objRecharge;
	String title;
	
	/**
     * 我的首页
     */
	@Event(value = { R.id.to_home }, type = View.OnClickListener.class)
	private void toHome(View v) {
		// Tab "0" is stored before MainActivity starts; unlike toActivity, this does not finish
		// the screen.
		SharedPrefs.markTabPosition(x.app(), "0");
		startActivity(new Intent(x.app(), MainActivity.class));
	}
	
	/**
     * 转到需要验证的页面
     */
	@Event(value = { R.id.to_activity }, type = View.OnClickListener.class)
	private void toActivity(View v) {
		
		// A title outside the three cases opens nothing and just closes this screen.
		if (title.equals("未实名")) {
			startActivity(new Intent(x.app(), MemberActivity_Real.class));
		} else if (title.equals("未设密")) {
			startActivity(new Intent(x.app(), UpdateDealActivity.class));
		} else if (title.equals("未绑卡")) {
			// The JSON form of "rechargeInfo" goes on as a serializable extra, with tag "新卡" for a
			// new card.
			startActivity(new Intent(x.app(), Recharge_Other_Activity.class).putExtra("tag", "新卡").putExtra("rechargeInfo", objRecharge));
		}
		
		finish(); 
	}
	
	Map<String, Object> mMap = new HashMap<String, Object>();
	
	@Override
	protected void initData(Bundle savedInstanceState) {
		// The bar title is fixed; the "title" extra only selects the message and target.
		setNaviTile("示例理财");
		mMap = (Map<String, Object>) getIntent().getExtras().getSerializable("rechargeInfo");
		
		objRecharge = (JSONObject) JSON.toJSON(mMap);
		title = getIntent().getStringExtra("title");
		// For an unknown title stop_msg keeps its layout text.
		if (title.equals("未实名")) {
			stop_msg.setText("您尚未实名认证,请先进行实名认证");
		} else if (title.equals("未设密")) {
			stop_msg.setText("您尚未设置交易密码,请先进行交易密码设置");
		} else if (title.equals("未绑卡")) {
			stop_msg.setText("您尚未绑定银行卡,请先进行充值绑卡");
		}
		
	}
}
