/*
 * Loads the home screen data with a single request and shows it through a Tab_1Adapter built from
 * the spread and specials arrays. Tab1LoadCallback receives the fragment. addList builds the
 * adapter, turns off pull-up loading and registers the fragment as refresh listener. Pull-down
 * empties specials and asks again.
 */
package com.sylatec.duoxiyun.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.custom.refresh.RefreshList;
import com.sylatec.duoxiyun.custom.refresh.RefreshListener;
import com.sylatec.duoxiyun.utils.TextUtil;
import com.sylatec.duoxiyun.view.adapter.Tab_1Adapter;

import java.util.HashMap;
import java.util.Map;

import org.xutils.x;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * @Description: 首页
 */
@ContentView(R.layout.fragment_tab_1)
public class Tab_1Fragment extends BaseFragment implements RefreshListener {

	@ViewInject(R.id.refresh_list)
	private RefreshList refresh_list;
	private Tab_1Adapter tabAdapter;
	/**
	 * Both arrays are read by addList and onRefresh, so they must be assigned before either runs;
	 * onRefresh clears specials directly.
	 */
	JSONArray specials;
	JSONArray spread;

	@Override
	protected void initData(Bundle savedInstanceState, View fragment_view) {
		getIndex();
	}

	private void getIndex() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1");
		RequestParams r_params = new RequestParams("https://api.platform.example/home/index.api");
		Tab1LoadCallback indexCallback = new Tab1LoadCallback(this);
		m_Post(x.app(), params, r_params, indexCallback);
	}

	private void onLoad() {
		refresh_list.stopRefresh();
		refresh_list.stopLoadMore();
		refresh_list.setRefreshTime(TextUtil.currentTime());
	}

	public void addList() {
		tabAdapter = new Tab_1Adapter(getActivity(), spread, specials);
		refresh_list.setAdapter(tabAdapter);
		// The home request sends no start or limit, so there is no paging; pull-up stays off and
		// onLoadMore does nothing.
		refresh_list.setPullLoadEnable(false);
		refresh_list.setRefreshListener(this);
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public void onRefresh() {
		specials.clear();
		getIndex();
		tabAdapter.notifyDataSetChanged();
		onLoad();
	}

}
