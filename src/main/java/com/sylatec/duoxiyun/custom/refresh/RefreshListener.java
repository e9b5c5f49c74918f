package com.sylatec.duoxiyun.custom.refresh;

/**
 * Callbacks of RefreshList: onRefresh after a pull-down, onLoadMore after a pull-up or a tap on
 * the footer.
 */
public interface RefreshListener {

	void onRefresh();

	void onLoadMore();
}
