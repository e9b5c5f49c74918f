/*
 * Opens the web page behind the banner that is showing when it is tapped. It takes the bannerList
 * entry at the scroller's current index in Tab_3Fragment and starts WebActivity with that entry's
 * imageUrl.
 */
package com.sylatec.duoxiyun.view.fragment;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.view.activity.WebActivity;

import org.xutils.x;

class BannerClickListener implements View.OnClickListener {
	private final JSONArray bannerList;
	final Tab_3Fragment fragment;

	BannerClickListener(Tab_3Fragment fragment, JSONArray bannerList) {
		this.fragment = fragment;
		this.bannerList = bannerList;
	}

	@Override
	public void onClick(View view) {
		// The scroller's current index picks the entry, so bannerList must hold the banners in the
		// same order the scroller shows them.
		String url = ((JSONObject) this.bannerList.get(this.fragment.actvScoll.getCurrentIndex())).getString("imageUrl");
		// A missing, empty or "#" imageUrl makes the tap do nothing.
		if (url != null && !url.equals("#")) {
			if (url.length() > 0) {
				this.fragment.startActivity(new Intent(x.app(), WebActivity.class).putExtra("url", url));
			}
		}
	}
}
