package com.sylatec.duoxiyun.custom.drawer;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

/**
 * Drags the drawer of a VerticalDrawerLayout up and down between fully hidden above the top edge
 * (top = -height) and fully down (top = 0).
 */
class DrawerDragCallback extends ViewDragHelper.Callback {

	final VerticalDrawerLayout layout;

	DrawerDragCallback(VerticalDrawerLayout layout) {
		this.layout = layout;
	}

	@Override
	public boolean tryCaptureView(View child, int pointerId) {
		return child == layout.drawerView;
	}

	@Override
	public void onViewDragStateChanged(int state) {
		layout.onDragStateChanged(state, layout.dragHelper.getCapturedView());
	}

	/**
	 * The offset runs from 0 at top = -height to 1 at top = 0.
	 */
	@Override
	public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
		final int height = changedView.getHeight();
		layout.setDrawerOffset(changedView, height == 0 ? 0 : (float) (top + height) / height);
		layout.invalidate();
	}

	/**
	 * A downward fling, or a still release more than half way down, opens the drawer; anything
	 * else closes it.
	 */
	@Override
	public void onViewReleased(View releasedChild, float xvel, float yvel) {
		final float offset = ((DrawerLayoutParams) releasedChild.getLayoutParams()).offset;
		final boolean open = yvel > 0 || (yvel == 0 && offset > 0.5f);
		layout.dragHelper.settleCapturedViewAt(releasedChild.getLeft(),
				open ? 0 : -releasedChild.getHeight());
		layout.invalidate();
	}

	@Override
	public int getViewVerticalDragRange(View child) {
		return child == layout.drawerView ? child.getHeight() : 0;
	}

	@Override
	public int clampViewPositionHorizontal(View child, int left, int dx) {
		return child.getLeft();
	}

	@Override
	public int clampViewPositionVertical(View child, int top, int dy) {
		return Math.max(-child.getHeight(), Math.min(top, 0));
	}
}
