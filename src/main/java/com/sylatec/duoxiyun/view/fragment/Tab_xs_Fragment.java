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

/**
 * @Description: 新手项目列表
 */
@ContentView(R.layout.fragment_tab_xs)
public class Tab_xs_Fragment extends BaseFragment implements RefreshListener {

	@ViewInject(R.id.refresh_list)
	RefreshList refresh_list;
	/**
	 * Row offset sent as "start", stepping by 10 to match the limit and reset to 0 on refresh. Two
	 * load-mores give start=20.
	 */
	int start = 0;
	ProjectAdapter projectAdapter;

	@Override
	protected void initData(Bundle savedInstanceState, View fragment_view) {
		start = 0; // a view built again (back on the 项目 tab) starts from the first page
		getList(true);
	}

	JSONArray objects = new JSONArray();

	/**
	 * isRefresh goes only to XsListCallback. The request itself uses the current start.
	 */
	private void getList(boolean isRefresh) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1");
		params.put("start", start + "");
		params.put("limit", "10");
		// Pages the same way as Tab_bl_Fragment but uses the listn endpoint instead of listd.
		RequestParams r_params = new RequestParams("https://api.platform.example/project/listn.api");
		XsListCallback requestCallback = new XsListCallback(this, isRefresh);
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
		// Load-more is enabled only after the adapter and listener are in place.
		refresh_list.setPullLoadEnable(true);
	}

	@Override
	public void onLoadMore() {
		start += 10;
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
		onLoad();
	}

	@Override
	public void onResume() {
		// A view just built has no adapter yet and initData is asking for the first page, so that
		// resume only empties the rows; a later resume (back from another screen) loads them afresh.
		super.onResume();
		if (refresh_list.getAdapter() == null) {
			objects.clear();
		} else {
			onRefresh();
		}
	}
}
