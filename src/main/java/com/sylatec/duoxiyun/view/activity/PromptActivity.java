/*
 * Shows a tips screen whose content comes from a dictionary request. initData reads the "tag"
 * extra and passes it to initView. initView posts it as the "catalog" parameter through m_Post,
 * and PromptListCallback receives the reply with this activity.
 */
package com.sylatec.duoxiyun.view.activity;

import android.os.Bundle;

import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.custom.refresh.RefreshList;
import com.sylatec.duoxiyun.view.adapter.PromptAdapter;

import java.util.HashMap;
import java.util.Map;

import org.xutils.x;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_prompt)
public class PromptActivity extends BaseActivity {

	@ViewInject(R.id.refresh_list)
	RefreshList refresh_list;

	PromptAdapter adapter;

	/**
	 * Only issues the request; a missing "tag" extra puts null into the map, which HashMap allows.
	 */
	private void initView(String tag) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("catalog", tag);
		RequestParams params = new RequestParams("https://api.lending.example/home/dictionary.api");
		PromptListCallback callback = new PromptListCallback(
				PromptActivity.this);
		m_Post(x.app(), paramsMap, params, callback);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setNaviTile("温馨提示");
		String tag = getIntent().getStringExtra("tag");
		initView(tag);
	}

}
