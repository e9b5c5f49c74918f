package com.sylatec.duoxiyun.custom.refresh;

import android.view.View;

/**
 * A tap on RefreshList's footer loads more.
 */
class FooterClickListener implements View.OnClickListener {

	final RefreshList list;

	FooterClickListener(RefreshList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		list.startLoadMore();
	}
}
