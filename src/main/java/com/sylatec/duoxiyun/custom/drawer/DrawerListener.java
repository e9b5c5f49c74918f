/*
 * Callbacks a VerticalDrawerLayout sends as its drawer slides, opens, closes or changes drag
 * state.
 */
package com.sylatec.duoxiyun.custom.drawer;

import android.view.View;

public interface DrawerListener {
	void onDrawerStateChanged(int newState);
	void onDrawerOpened(View drawerView);
	void onDrawerSlide(View drawerView, float slideOffset);
	void onDrawerClosed(View drawerView);
}
