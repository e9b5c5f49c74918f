/*
 * Shows a pull-to-refresh project list fetched five rows per page, with start as the row offset.
 * initData asks for page one. RzListCallback receives the fragment and an isRefresh flag, and
 * addList binds a ProjectAdapter over the shared objects array. Pull-down empties objects, resets
 * start to 0 and asks again, and pull-up moves start on by five.
 */
package com.sylatec.duoxiyun.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.custom.refresh.RefreshList;
import com.sylatec.duoxiyun.custom.refresh.RefreshListener;
import com.sylatec.duoxiyun.utils.TextUtil;
import com.sylatec.duoxiyun.view.adapter.ProjectAdapter;

import java.util.HashMap;
import java.util.Map;

import org.xutils.x;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_tab_xs)
public class Tab_rz_Fragment extends BaseFragment implements RefreshListener {

	@ViewInject(R.id.refresh_list)
	RefreshList refresh_list;
	int start = 0;
	ProjectAdapter projectAdapter;

	@Override
	protected void initData(Bundle savedInstanceState, View fragment_view) {
		getList(true);
	}
	/**
	 * Row store handed to the adapter in addList; onRefresh empties this same instance.
	 */
	JSONArray objects = new JSONArray();

	private void getList(boolean isRefresh) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1");
		params.put("start", start + "");
		// The limit of 5 must match the step in onLoadMore, or pages would overlap or skip rows.
		params.put("limit","5");
		RequestParams r_params = new RequestParams("https://api.platform.example/project/listd.api");
		RzListCallback requestCallback = new RzListCallback(this, isRefresh);
		m_Post(x.app(), params, r_params, requestCallback);
	}

	private void onLoad() {
		refresh_list.stopRefresh();
		refresh_list.stopLoadMore();
		refresh_list.setRefreshTime(TextUtil.currentTime());
	}

	public void addList() {
		projectAdapter = new ProjectAdapter(getActivity(), objects);// 传入objects
		refresh_list.setAdapter(projectAdapter);
		refresh_list.setRefreshListener(this);
	}

	@Override
	public void onLoadMore() {
		// Offsets run 0, 5, 10, so after two pull-ups the request asks for rows starting at offset
		// 10.
		start += 5;
		getList(false);
		projectAdapter.notifyDataSetChanged();
		onLoad();
	}

	@Override
	public void onRefresh() {
		objects.clear();
		start = 0;
		getList(true);
		projectAdapter.notifyDataSetChanged();
		// Sets the same adapter back on the list after its rows were emptied.
		refresh_list.setAdapter(projectAdapter);
		onLoad();
	}

}
