package com.sylatec.duoxiyun.view.activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.network.ApiResponseHandler;
import com.sylatec.duoxiyun.utils.ToastUtil;

import org.xutils.x;

class CmsListCallback extends ApiResponseHandler {

	final CmsActivity activity;

	private final boolean append;     // 是否为追加数据
	
	CmsListCallback(CmsActivity activity, boolean append) {
		this.activity = activity;
		this.append = append;
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		JSONArray array = jsonObject
				.getJSONObject("result").getJSONArray("datas");
		if (array != null && array.size() > 0) {
			// Pages hold 10 items, and a shorter page is the last one. For example, 7 items turn
			// load-more off and 10 keep it on.
			if (array.size() < 10)
				activity.refresh_list.setPullLoadEnable(false);
			else
				activity.refresh_list.setPullLoadEnable(true);
			activity.objects.addAll(array);
		} else {
			activity.refresh_list.setPullLoadEnable(false);
		}
		// Items are added to objects in both modes; addList runs only for appended pages, and a next page
		// notifies the adapter that already shows objects.
		if (append)
			activity.addList();
		else
			activity.cmsAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(JSONObject data) {
		ToastUtil.showToast(x.app(), getMessage());
		if (append)
			activity.addList();
		else
			activity.start -= 10;
	}
}
