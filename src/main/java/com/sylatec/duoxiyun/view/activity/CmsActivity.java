/*
 * Shows a paged list of notices for the "subject" passed in the intent and opens CmsDetailActivity
 * for a tapped row. Paging uses the start offset with a page size of 10, and each request goes to
 * CmsListCallback with an isAdd flag. onRefresh clears the shared objects array and resets start
 * before asking again, while onLoadMore moves start forward. addList binds objects to a new
 * adapter and registers this activity as the refresh listener.
 */
package com.sylatec.duoxiyun.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.custom.refresh.RefreshList;
import com.sylatec.duoxiyun.custom.refresh.RefreshListener;
import com.sylatec.duoxiyun.utils.TextUtil;
import com.sylatec.duoxiyun.view.adapter.CmsAdapter;

import java.util.HashMap;
import java.util.Map;

import org.xutils.x;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_cms)
public class CmsActivity extends BaseActivity implements RefreshListener {

	@ViewInject(R.id.refresh_list)
	RefreshList refresh_list;
	/**
	 * Offset of the next page; it grows by 10 per load-more and returns to 0 on refresh, giving 0,
	 * 10, 20 after two load-mores.
	 */
	int start = 0;
	/**
	 * Shared by every adapter created here, so clearing it in onRefresh empties the list shown.
	 */
	JSONArray objects = new JSONArray();
	CmsAdapter cmsAdapter;
	private String subject;

	@Event(value = R.id.refresh_list, type = AdapterView.OnItemClickListener.class)
	private void onSeeCmsDetail(AdapterView<?> parent, View view, int position,
			long id) {
		// List position minus one gives the adapter index; the item is sent whole as the
		// "prjObject" extra that CmsDetailActivity reads.
		JSONObject object = (JSONObject) cmsAdapter.getItem(position - 1);
		System.out.println(">>>>"+object);
		Intent intent = new Intent(x.app(), CmsDetailActivity.class);
		intent.putExtra("prjObject", object);
		startActivity(intent);
	}

	@Override
	protected void initData(Bundle extras) {
		setNaviTile("公告列表");
		subject = getIntent().getStringExtra("subject");
		getList(true, subject);
	}

	/**
	 * isAdd is passed unchanged to CmsListCallback: true for the first load and refresh, false for
	 * load-more.
	 */
	private void getList(boolean isAdd, String subject) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("version", "1");
		map.put("start", start + "");
		map.put("limit", "10");
		// part is fixed to HOME; only subject varies between screens.
		map.put("part", "HOME");
		map.put("subject", subject);// 类别
		RequestParams params = new RequestParams(
				"https://api.p2p.example/cms/list.api");
		m_Post(x.app(), map, params, new CmsListCallback(this, isAdd));
	}

	@Override
	public void onLoadMore() {
		// start moves before the request so the new call asks for the next 10 items.
		start += 10;
		getList(false,subject);
		cmsAdapter.notifyDataSetChanged();
		onLoad();
	}

	@Override
	public void onRefresh() {
		// Clearing before resetting start keeps old rows from mixing with the first page again.
		objects.clear();
		start = 0;
		getList(true,subject);
		cmsAdapter = new CmsAdapter(x.app(), objects);
		refresh_list.setAdapter(cmsAdapter);
		cmsAdapter.notifyDataSetChanged();
		onLoad();
	}

	/**
	 * Ends both the pull-to-refresh and load-more states and stamps the current time as the last
	 * update.
	 */
	private void onLoad() {
		refresh_list.finishRefresh();
		refresh_list.finishLoadMore();
		refresh_list.setLastUpdateTime(TextUtil.currentTime());
	}

	public void addList() {
		cmsAdapter = new CmsAdapter(x.app(), objects);
		refresh_list.setAdapter(cmsAdapter);
		refresh_list.setRefreshListener(this);
	}
}
