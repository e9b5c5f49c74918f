package com.sylatec.duoxiyun.custom.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sylatec.duoxiyun.R;

/**
 * ListView with a pull-to-refresh header row and a load-more footer row. The header is row 0, so
 * an item click at position p shows adapter item p - 1.
 * <p>
 * Pulling the top of the list down past triggerHeight and letting go calls onRefresh; pulling the
 * end of the list up past the same distance, or tapping the footer, calls onLoadMore. Each runs
 * only while its gesture is enabled (refresh is on and load-more off until set) and not already
 * running; stopRefresh / stopLoadMore (or finishRefresh / finishLoadMore) end them.
 */
public class RefreshList extends ListView {

	/**
	 * The header and footer move by the finger distance divided by this, so they follow at a drag.
	 */
	private static final float PULL_RATIO = 1.8f;

	private final View header;
	private final LinearLayout headerContent;
	private final TextView headerHint;
	private final TextView headerTime;
	private final View footer;
	private final TextView footerHint;
	/**
	 * Pull distance in px that starts a refresh or load-more on release (60dp).
	 */
	private final int triggerHeight;

	private float lastY = -1;
	private int footerPull;
	private boolean pullRefresh = true;
	private boolean pullLoad;
	private boolean refreshing;
	private boolean loading;
	private RefreshListener listener;

	public RefreshList(Context context) {
		this(context, null);
	}

	public RefreshList(Context context, AttributeSet attrs) {
		super(context, attrs);
		triggerHeight = (int) (60 * getResources().getDisplayMetrics().density);
		LayoutInflater inflater = LayoutInflater.from(context);
		header = inflater.inflate(R.layout.refresh_header, this, false);
		headerContent = (LinearLayout) header.findViewById(R.id.refresh_header_content);
		headerHint = (TextView) header.findViewById(R.id.refresh_header_hint);
		headerTime = (TextView) header.findViewById(R.id.refresh_header_time);
		footer = inflater.inflate(R.layout.refresh_footer, this, false);
		footerHint = (TextView) footer.findViewById(R.id.refresh_footer_hint);
		footerHint.setOnClickListener(new FooterClickListener(this));
		// Neither row is selectable, so taps on them never reach the item-click handlers.
		addHeaderView(header, null, false);
		addFooterView(footer, null, false);
	}

	public void setRefreshListener(RefreshListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefresh = enable;
		if (!enable) {
			refreshing = false;
			setHeaderHeight(0);
		}
	}

	/**
	 * Shows the footer while enabled; enabling also ends a running load-more.
	 */
	public void setPullLoadEnable(boolean enable) {
		pullLoad = enable;
		loading = false;
		setFooterPull(0);
		footerHint.setText(R.string.refresh_footer_normal);
		footerHint.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void stopRefresh() {
		refreshing = false;
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		if (loading) {
			loading = false;
			footerHint.setText(R.string.refresh_footer_normal);
		}
	}

	/**
	 * Shows the time of the last update under the header hint.
	 */
	public void setRefreshTime(String time) {
		headerTime.setText(getContext().getString(R.string.refresh_last_time, time));
	}

	public void finishRefresh() {
		stopRefresh();
	}

	public void finishLoadMore() {
		stopLoadMore();
	}

	public void setLastUpdateTime(String time) {
		setRefreshTime(time);
	}

	public void setUpdateTime(String time) {
		setRefreshTime(time);
	}

	/**
	 * The footer's own tap handler; runs a load-more when enabled and none is running.
	 */
	void startLoadMore() {
		if (!pullLoad || loading) {
			return;
		}
		loading = true;
		footerHint.setText(R.string.refresh_loading);
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	private void startRefresh() {
		refreshing = true;
		headerHint.setText(R.string.refresh_loading);
		setHeaderHeight(triggerHeight);
		if (listener != null) {
			listener.onRefresh();
		}
	}

	private void setHeaderHeight(int height) {
		height = Math.max(0, height);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerContent.getLayoutParams();
		lp.height = height;
		headerContent.setLayoutParams(lp);
		if (!refreshing) {
			headerHint.setText(height >= triggerHeight ? R.string.refresh_header_ready
					: R.string.refresh_header_pull);
		}
	}

	private void setFooterPull(int pull) {
		footerPull = Math.max(0, pull);
		footer.setPadding(0, 0, 0, footerPull);
		if (!loading && pullLoad) {
			footerHint.setText(footerPull >= triggerHeight ? R.string.refresh_footer_ready
					: R.string.refresh_footer_normal);
		}
	}

	/**
	 * Watches every touch, whichever row takes it: moves the header down while the first row shows,
	 * or the footer up while the last row shows, and starts the action on release.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (lastY == -1) {
				lastY = ev.getY();
			}
			int delta = (int) ((ev.getY() - lastY) / PULL_RATIO);
			if (delta == 0) {
				break;
			}
			lastY = ev.getY();
			int headerHeight = headerContent.getLayoutParams().height;
			if (pullRefresh && !refreshing && getFirstVisiblePosition() == 0
					&& (headerHeight > 0 || delta > 0)) {
				setHeaderHeight(headerHeight + delta);
			} else if (pullLoad && !loading && getLastVisiblePosition() == getCount() - 1
					&& (footerPull > 0 || delta < 0)) {
				setFooterPull(footerPull - delta);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP;
			lastY = -1;
			int pulled = headerContent.getLayoutParams().height;
			if (!refreshing && pulled > 0) {
				if (release && pullRefresh && pulled >= triggerHeight) {
					startRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			if (footerPull > 0) {
				boolean load = release && footerPull >= triggerHeight;
				setFooterPull(0);
				if (load) {
					startLoadMore();
				}
			}
			break;
		}
		return handled;
	}

	/**
	 * Header and footer rows are not items of the adapter.
	 */
	@Override
	public boolean performItemClick(View view, int position, long id) {
		if (position < getHeaderViewsCount() || position >= getCount() - getFooterViewsCount()) {
			return false;
		}
		return super.performItemClick(view, position, id);
	}
}
