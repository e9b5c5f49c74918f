/*
 * Implements every DrawerListener callback as a no-op, so subclasses override only the events they
 * need.
 */
package com.sylatec.duoxiyun.custom.drawer;

import android.view.View;

public abstract class AbstractDrawerListener implements DrawerListener {
    public void onDrawerStateChanged(int newState) { }
    public void onDrawerOpened(View drawerView) { }
    public void onDrawerSlide(View drawerView, float slideOffset) { }
    public void onDrawerClosed(View drawerView) {}
}
