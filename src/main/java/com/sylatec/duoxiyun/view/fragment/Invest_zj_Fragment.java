/*
 * Shows a pull-to-refresh list filled from a paged member endpoint, ten rows per page, with start
 * as the row offset. initData asks for the first page. InvestZjListCallback receives the fragment
 * and an isRefresh flag, and addList binds an InvestAdapter over the shared objects array.
 * Pull-down empties objects and resets start before asking again, and pull-up moves start on by
 * ten.
 */
package com.sylatec.duoxiyun.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.custom.refresh.RefreshList;
import com.sylatec.duoxiyun.custom.refresh.RefreshListener;
import com.sylatec.duoxiyun.utils.TextUtil;
import com.sylatec.duoxiyun.view.adapter.InvestAdapter;

import java.util.HashMap;
import java.util.Map;

import org.xutils.x;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_refresh_list)
public class Invest_zj_Fragment extends BaseFragment implements RefreshListener {

	@ViewInject(R.id.refresh_list)
	RefreshList refresh_list;
	/**
	 * Row offset sent as "start": 0 for page one, 10 for page two, 20 for page three.
	 */
	int start = 0;
	InvestAdapter investAdapter;

	@Override
	protected void initData(Bundle savedInstanceState, View fragment_view) {
		getList(true);
	}
	/**
	 * Row store shared with the adapter; this same instance is handed to every InvestAdapter built
	 * here.
	 */
	JSONArray objects = new JSONArray();

	private void getList(boolean isRefresh) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "1");
		params.put("start", start + "");
		params.put("limit", "10");
		RequestParams r_params = new RequestParams("https://api.platform.example/member/zjgllb.api");
		InvestZjListCallback requestCallback = new InvestZjListCallback(
				this, isRefresh);
		m_Post(x.app(), params, r_params, requestCallback);
	}

	private void onLoad() {
		refresh_list.stopRefresh();
		refresh_list.stopLoadMore();
		refresh_list.setRefreshTime(TextUtil.currentTime());
	}

	public void addList() {
		investAdapter = new InvestAdapter(x.app(), objects,"all");// 传入objects
		refresh_list.setAdapter(investAdapter);
		refresh_list.setRefreshListener(this);
	}

	@Override
	public void onLoadMore() {
		// The step of ten matches the "limit" sent, so after two pull-ups start is 20 and the
		// third page is asked for.
		start += 10;
		getList(false);
		investAdapter.notifyDataSetChanged();
		onLoad();
	}

	@Override
	public void onRefresh() {
		// Emptying the rows and resetting start before the request keeps old rows from mixing with
		// the new first page.
		objects.clear();
		start = 0;
		getList(true);
		investAdapter = new InvestAdapter(x.app(), objects,"all");// 传入objects
		refresh_list.setAdapter(investAdapter);
		investAdapter.notifyDataSetChanged();
		onLoad();
	}

}
