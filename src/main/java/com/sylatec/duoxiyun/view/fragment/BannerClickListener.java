package com.sylatec.duoxiyun.view.fragment;

import android.content.Intent;
import android.view.View;

import com.a.a.b_2;
import com.a.a.e_2;
import com.sylatec.duoxiyun.view.activity.WebActivity;

import org.xutils.x;

class BannerClickListener implements View.OnClickListener {
	private final b_2 bannerList;
	final Tab_3Fragment fragment;

	BannerClickListener(Tab_3Fragment fragment, b_2 bannerList) {
		this.fragment = fragment;
		this.bannerList = bannerList;
	}

	@Override
	public void onClick(View view) {
		String url = ((e_2) this.bannerList.get(this.fragment.actvScoll.getCurrentIndex())).i("imageUrl");
		if (url != null && !url.equals("#")) {
			if (url.length() > 0) {
				this.fragment.startActivity(new Intent(x.app(), WebActivity.class).putExtra("url", url));
			}
		}
	}
}
