package com.sylatec.duoxiyun.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs over a ViewPager, one per page, titled by the adapter's getPageTitle. Tapping a
 * tab shows its page; a bar under the current tab follows the pager's scrolling, over a thin
 * underline across the whole strip. The current tab's title takes the indicator colour.
 * <p>
 * Sizes are in px. Style setters may be called before or after setViewPager.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	private final LinearLayout tabsContainer;
	private final Paint rectPaint = new Paint();
	private ViewPager pager;
	ViewPager.OnPageChangeListener delegatePageListener;

	/**
	 * Width shared equally by the tabs; 0 lets each tab wrap its title.
	 */
	private int width;
	private int currentPosition;
	private float currentPositionOffset;
	private int selectedPosition;

	private int indicatorColor = 0xFF666666;
	private int indicatorHeight = 8;
	private int underlineColor = 0x1A000000;
	private int underlineHeight = 2;
	private int textSize = 28;
	private int textColor = 0xFF666666;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFillViewport(true);
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		rectPaint.setStyle(Paint.Style.FILL);
	}

	public void setWidth(int width) {
		this.width = width;
		notifyDataSetChanged();
	}

	/**
	 * Page events of the pager set by setViewPager are passed on to this listener.
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.delegatePageListener = listener;
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		pager.addOnPageChangeListener(new TabPageListener(this));
		currentPosition = selectedPosition = pager.getCurrentItem();
		notifyDataSetChanged();
	}

	/**
	 * Rebuilds the tabs from the pager's adapter.
	 */
	private void notifyDataSetChanged() {
		tabsContainer.removeAllViews();
		PagerAdapter adapter = pager == null ? null : pager.getAdapter();
		if (adapter == null) {
			return;
		}
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setFocusable(true);
			tab.setOnClickListener(new TabClickListener(this, i));
			LinearLayout.LayoutParams lp;
			if (width > 0) {
				lp = new LinearLayout.LayoutParams(width / count, LayoutParams.MATCH_PARENT);
			} else {
				lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				tab.setPadding(24, 0, 24, 0);
			}
			tabsContainer.addView(tab, lp);
		}
		updateTabStyles();
	}

	private void updateTabStyles() {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			TextView tab = (TextView) tabsContainer.getChildAt(i);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			tab.setTextColor(i == selectedPosition ? indicatorColor : textColor);
		}
	}

	public void setIndicatorColor(int indicatorColor) {
		this.indicatorColor = indicatorColor;
		updateTabStyles();
		invalidate();
	}

	public void setIndicatorHeight(int indicatorHeightPx) {
		this.indicatorHeight = indicatorHeightPx;
		invalidate();
	}

	public void setTextSize(int textSizePx) {
		this.textSize = textSizePx;
		updateTabStyles();
	}

	public void setUnderlineHeight(int underlineHeightPx) {
		this.underlineHeight = underlineHeightPx;
		invalidate();
	}

	public void setUnderlineColor(int underlineColor) {
		this.underlineColor = underlineColor;
		invalidate();
	}

	void selectTab(int position) {
		if (pager != null) {
			pager.setCurrentItem(position);
		}
	}

	void onPagerScrolled(int position, float positionOffset) {
		currentPosition = position;
		currentPositionOffset = positionOffset;
		View tab = tabsContainer.getChildAt(position);
		if (tab != null) {
			// Keeps the current tab in the middle of the strip when the tabs are wider than it.
			scrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth())
					- (getWidth() - tab.getWidth()) / 2, 0);
		}
		invalidate();
	}

	void onPagerSelected(int position) {
		selectedPosition = position;
		if (currentPositionOffset == 0) {
			currentPosition = position;
		}
		updateTabStyles();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = tabsContainer.getChildCount();
		if (count == 0) {
			return;
		}
		final int height = getHeight();

		rectPaint.setColor(underlineColor);
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

		// Between two pages the bar slides from the current tab towards the next by the offset.
		View currentTab = tabsContainer.getChildAt(Math.min(currentPosition, count - 1));
		float left = currentTab.getLeft();
		float right = currentTab.getRight();
		if (currentPositionOffset > 0f && currentPosition < count - 1) {
			View nextTab = tabsContainer.getChildAt(currentPosition + 1);
			left += currentPositionOffset * (nextTab.getLeft() - left);
			right += currentPositionOffset * (nextTab.getRight() - right);
		}
		rectPaint.setColor(indicatorColor);
		canvas.drawRect(left, height - indicatorHeight, right, height, rectPaint);
	}
}
