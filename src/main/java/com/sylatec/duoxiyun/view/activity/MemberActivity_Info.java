/*
 * Shows a member's phone number and formatted registration time. Both are read from the "info" map
 * passed in the Intent, which is converted to a fastjson object before setData fills the two
 * views.
 */
package com.sylatec.duoxiyun.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.utils.TextUtil;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 个人信息页
 *
 */
@ContentView(R.layout.activity_member_info)
public class MemberActivity_Info extends BaseActivity {
	@ViewInject(R.id.info_mobile) private TextView info_mobile;
	@ViewInject(R.id.info_time) private TextView info_time;
	Map<String, Object> mMap = new HashMap<String, Object>();
	
	private void setData(JSONObject info){
		info_mobile.setText(info.getString("memberPhone"));
		// memberRegTime is read as a long timestamp and formatted by TextUtil.formatTimestamp for
		// display.
		info_time.setText(TextUtil.formatTimestamp(info.getLong("memberRegTime")));
	}

	@SuppressWarnings("static-access")
	@Override
	protected void initData(Bundle savedInstanceState) {
		setNaviTile("个人信息");
		// The "info" extra from ManageActivity is read back as a Map and passed through JSON.toJSON
		// before use.
		mMap=(Map<String, Object>) getIntent().getExtras().getSerializable("info");
		setData((JSONObject) JSON.toJSON(mMap));
	}
}
