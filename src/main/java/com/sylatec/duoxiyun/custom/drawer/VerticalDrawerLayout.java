/*
 * Holds exactly two inflated children, content first and drawer second, and lets the drawer slide
 * down from above the top edge over the content. Each child's DrawerLayoutParams carries an offset
 * from 0 to 1 and an isOpen flag. onLayout places the drawer from its offset, computeScroll takes
 * the largest offset as slideOffset, and drawChild uses that value to clip and dim the content.
 * After the first layout, openDrawer and closeDrawer animate through the ViewDragHelper; before
 * it, they set the offset directly for the next layout to apply. Listeners and accessibility are
 * told only when isOpen actually flips.
 */
package com.sylatec.duoxiyun.custom.drawer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

public class VerticalDrawerLayout extends ViewGroup {
    /**
     * Both views are assigned in onFinishInflate, from child 1 and child 0, and most methods
     * assume they are non-null.
     */
    View drawerView;
    View contentView;
	private final Paint scrimPaint = new Paint();
    /**
     * True until a layout pass has run since attaching. While it is true, open and close write the
     * offset and isOpen directly for onLayout to apply instead of animating.
     */
    private boolean firstLayout = true;
    Drawable shadowDrawable;
    ViewDragHelper dragHelper;
    /**
     * Vertical space held back when measuring the drawer, so a match-parent drawer stops this far
     * short of the full height. It is 64 dp, for example 128 px at density 2.
     */
    private int drawerPeekHeight;
    /**
     * Largest offset among the children, refreshed in computeScroll. Above 0, it turns on the
     * scrim and lets a tap on the content close the drawer.
     */
    private float slideOffset;
    DrawerListener drawerListener;
    /**
     * Set during onLayout so that requestLayout calls caused by child.layout or setVisibility
     * there do not schedule another pass.
     */
    private boolean inLayout;
    /**
     * ARGB scrim colour. drawChild scales its alpha byte, 0x99 = 153, by slideOffset.
     */
    private int scrimColor = 0x99000000;

    public VerticalDrawerLayout(Context context) {
        this(context, null);
    }

    public VerticalDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Minimum fling velocity is 400 dp per second. The layout is made focusable in touch mode so
     * that it can take focus itself.
     */
    public VerticalDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final float density = getResources().getDisplayMetrics().density;
        final float minVel = 400 * density;
        drawerPeekHeight = (int) (64 * density + 0.5f);
        this.dragHelper = ViewDragHelper.create(this, 1.0f, new DrawerDragCallback(this));
        dragHelper.setMinVelocity(minVel);
        setFocusableInTouchMode(true);
    }

    /**
     * With the drawer open, only the drawer is exposed to accessibility and every other child
     * hides its subtree. With it closed, every child except the drawer is exposed.
     */
    private void updateChildrenImportantForAccessibility (View drawerView, boolean isDrawerOpen) {
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (!isDrawerOpen && child != this.drawerView ||
                    isDrawerOpen && child == drawerView) {
                // Drawer is closed and this is a content view or this is an
                // open drawer view, so it should be visible.
                ViewCompat.setImportantForAccessibility(child,
                        IMPORTANT_FOR_ACCESSIBILITY_YES);
            } else {
                ViewCompat.setImportantForAccessibility(child,
                        IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            }
        }
    }

    private boolean isContentView(View v) {
        return v == contentView;
    }

    /**
     * Slides the drawer until its top is minus its own height, which leaves its bottom at 0.
     * Before the first layout it just records offset 0 and isOpen false, which fires no listener.
     * invalidate makes computeScroll run to drive the slide.
     */
    private void closeDrawerView(View drawerView) {
        if (!firstLayout) {
            dragHelper.smoothSlideViewTo(drawerView, drawerView.getLeft(), -drawerView.getHeight());
        } else {
            DrawerLayoutParams lp = (DrawerLayoutParams) drawerView
                    .getLayoutParams();
            lp.offset = 0.f;
            lp.isOpen = false;
        }
        invalidate();
    }

    /**
     * Mirror of closeDrawerView: it slides the drawer's top to 0, or before the first layout
     * records offset 1 and isOpen true.
     */
    private void openDrawerView(View drawerView) {
        if (!firstLayout) {
            dragHelper.smoothSlideViewTo(drawerView, drawerView.getLeft(), 0);
        } else {
            DrawerLayoutParams lp = (DrawerLayoutParams) drawerView
                    .getLayoutParams();
            lp.offset = 1.f;
            lp.isOpen = true;
        }
        invalidate();
    }

    /**
     * True for any partial slide, unlike isDrawerOpen, so the back key also closes a drawer caught
     * mid-drag.
     */
    private boolean isDrawerVisible() {
        return ((DrawerLayoutParams)drawerView.getLayoutParams()).offset > 0;
    }

    /**
     * Only an opaque background lets drawChild clip away the content under the drawer.
     */
    private static boolean hasOpaqueBackground(View v) {
        final Drawable bg = v.getBackground();
        return bg != null && bg.getOpacity() == PixelFormat.OPAQUE;
    }

    public void closeDrawer() {
        closeDrawerView(this.drawerView);
    }

    /**
     * Last state sent to onDrawerStateChanged, so repeated reports of the same state are dropped.
     */
    private int lastDragState;
    /**
     * The state reported to the listener comes from the helper; the dragState argument only
     * decides whether a view has come to rest. The constants at the end match ViewDragHelper's 0,
     * 1 and 2. A view resting at exactly offset 0 or 1 dispatches the closed or opened event; a
     * drawer resting in between gets neither.
     */
    void onDragStateChanged(int dragState, View changedView) {
        int newState = STATE_IDLE;
        final int state = dragHelper.getViewDragState();
        if (state == STATE_DRAGGING) {
            newState = STATE_DRAGGING;
        } else if (state == STATE_SETTLING) {
            newState = STATE_SETTLING;
        }

        if (changedView != null && dragState == STATE_IDLE) {
            final DrawerLayoutParams lp = (DrawerLayoutParams) changedView.getLayoutParams();
            if (lp.offset == 0) {
                dispatchOnDrawerClosed(changedView);
            } else if (lp.offset == 1) {
                dispatchOnDrawerOpened(changedView);
            }
        }

        if (newState != lastDragState) {
            lastDragState = newState;
            if (drawerListener != null) {
                drawerListener.onDrawerStateChanged(newState);
            }
        }
    }

    /**
     * Guarded by isOpen, so a drawer that settles at 0 several times reports closed only once. The
     * window-state event goes to the root view here, while the opened event is sent from this
     * layout.
     */
    void dispatchOnDrawerClosed(View drawerView) {
        final DrawerLayoutParams lp = (DrawerLayoutParams) drawerView.getLayoutParams();
        if (lp.isOpen) {
            lp.isOpen = false;
            if (drawerListener != null) {
                drawerListener.onDrawerClosed(drawerView);
            }
            updateChildrenImportantForAccessibility(drawerView, false);

            // Only send WINDOW_STATE_CHANGE if the host has window focus.
            if (hasWindowFocus()) {
                final View rootView = getRootView();
                if (rootView != null) {
                    rootView.sendAccessibilityEvent(
                            AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
                }
            }
        }
    }

    void dispatchOnDrawerSlide(View drawerView, float slideOffset) {
        if (drawerListener != null) {
            drawerListener.onDrawerSlide(drawerView, slideOffset);
        }
    }

    public void setDrawerListener(DrawerListener listener) {
        this.drawerListener = listener;
    }
    public void openDrawer() {
        openDrawerView(this.drawerView);
    }
    /**
     * Runs only on a flip from closed to open. Afterwards focus moves into the drawer.
     */
    void dispatchOnDrawerOpened(View drawerView) {
        DrawerLayoutParams lp = (DrawerLayoutParams) drawerView
                .getLayoutParams();
        if (!lp.isOpen) {
            lp.isOpen = true;
            if (drawerListener != null) {
                drawerListener.onDrawerOpened(drawerView);
            }
            updateChildrenImportantForAccessibility(drawerView, true);

            // Only send WINDOW_STATE_CHANGE if the host has window focus.
            if (hasWindowFocus()) {
                sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
            }
            drawerView.requestFocus();
        }
    }
    /**
     * Records the new offset and reports the slide only when the value changes. It does not lay
     * out or change isOpen.
     */
    void setDrawerOffset(View drawerView, float slideOffset) {
        final DrawerLayoutParams lp = (DrawerLayoutParams) drawerView.getLayoutParams();
        if (slideOffset == lp.offset) {
            return;
        }
        lp.offset = slideOffset;
        dispatchOnDrawerSlide(drawerView, slideOffset);
    }
    /**
     * Reads the settled isOpen flag, which does not change during a slide.
     */
    public boolean isDrawerOpen() {
        DrawerLayoutParams lp = (DrawerLayoutParams) drawerView
                .getLayoutParams();
        return lp.isOpen;
    }

    /**
     * Rejecting other param types makes the framework convert them through generateLayoutParams,
     * so the DrawerLayoutParams casts elsewhere hold.
     */
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof DrawerLayoutParams && super.checkLayoutParams(p);
    }
    /**
     * Called for each frame. It recomputes slideOffset from the children's offsets, then lets the
     * helper advance any settle animation and asks for another frame while the drawer is still
     * moving.
     */
    public void computeScroll() {
        final int childCount = getChildCount();
        float scrimOpacity = 0;
        for (int i = 0; i < childCount; i++) {
            final float offset = ((DrawerLayoutParams) getChildAt(i)
                    .getLayoutParams()).offset;
            scrimOpacity = Math.max(scrimOpacity, offset);
        }
        this.slideOffset = scrimOpacity;

        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
    /**
     * For the content child, it clips away the strip covered by the drawer when the drawer is
     * visible, opaque and full width. It then draws the child and dims the remaining area with the
     * scrim. For example, with the drawer's bottom at 300 px, the content is drawn and dimmed only
     * from y 300 down.
     */
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        final int width = getWidth();
        final int height = getHeight();

        final boolean isContent = isContentView(child);

        int clipTop = 0;

        int restoreCount = canvas.save();

        if (isContent) {
            final int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View v = getChildAt(i);
                // Only the drawer itself can clip the content; every other child is skipped.
                if (v == child || v.getVisibility() != VISIBLE ||
                        !hasOpaqueBackground(v) || v != drawerView ||
                        v.getWidth() < width) {
                    continue;
                }
                final int vbottom = v.getBottom();
                if (vbottom > clipTop) {
                    clipTop = vbottom;
                }
            }
            canvas.clipRect(0, clipTop, getWidth(), height);
        }
        boolean result = super.drawChild(canvas, child, drawingTime);
        canvas.restoreToCount(restoreCount);

        if (this.slideOffset > 0 && isContent) {
            // Scales the scrim's alpha by the slide: 153 at offset 0.5 gives 76, combined with the
            // RGB bits of scrimColor.
            final int baseAlpha = (scrimColor & 0xff000000) >>> 24;
            final int imag = (int) (baseAlpha * this.slideOffset);
            final int color = imag << 24 | (scrimColor & 0xffffff);
            scrimPaint.setColor(color);
            canvas.drawRect(0, clipTop, getWidth(), height, scrimPaint);
        } else if (shadowDrawable != null) {
            final int shadowHeight = shadowDrawable.getIntrinsicHeight();
            final int bottom = child.getBottom();
            final float alpha = Math.max(0, Math.min((float) bottom / dragHelper.getEdgeSize(), 1.f));
            shadowDrawable.setBounds(child.getLeft(), bottom - shadowHeight,
                    child.getRight(), getHeight());
            shadowDrawable.setAlpha((int) (0xff * alpha));
            shadowDrawable.draw(canvas);
        }
        return result;
    }
    /**
     * Index 0, layout_gravity, is what DrawerLayoutParams reads from XML.
     */
    static final int[] LAYOUT_ATTRS = new int[] {
        android.R.attr.layout_gravity
    };
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new DrawerLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new DrawerLayoutParams(getContext(), attrs);
    }
    /**
     * Converts foreign params while keeping as much as each source type carries: gravity from
     * DrawerLayoutParams, margins from MarginLayoutParams, and only the size otherwise.
     */
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof DrawerLayoutParams
                ? new DrawerLayoutParams((DrawerLayoutParams) p)
                : p instanceof ViewGroup.MarginLayoutParams
                ? new DrawerLayoutParams((MarginLayoutParams) p)
                        : new DrawerLayoutParams(p);
    }
    /**
     * Reset on attach and detach, so open and close calls made before the next layout set the
     * offset directly.
     */
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        firstLayout = true;
    }
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        firstLayout = true;
    }
    /**
     * The two children are fixed here by index, so the layout relies on being inflated with them.
     * Any other child count fails immediately.
     */
    protected void onFinishInflate() {
        super.onFinishInflate();
        int count = getChildCount();
        if (count != 2) {
            throw new IllegalArgumentException("There must be 2 child in VerticalDrawerLayout");
        }
        contentView = this.getChildAt(0);
        drawerView = this.getChildAt(1);
    }
    /**
     * Intercepts when the helper recognises a drag, and also on a down over the content while the
     * drawer shows, so that the tap reaches onTouchEvent and closes the drawer.
     */
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean interceptTap = false;
        final boolean interceptForDrag = dragHelper.shouldInterceptTouchEvent(ev);
        switch(MotionEventCompat.getActionMasked(ev)) {
            case MotionEvent.ACTION_DOWN: {
                final float x = ev.getX();
                final float y = ev.getY();
                final View touchedView = dragHelper.findTopChildUnder((int) x, (int) y);
                if (isContentView(touchedView) && slideOffset > 0) {
                    interceptTap = true;
                }
            }
        }
        return interceptForDrag || interceptTap;
    }
    /**
     * While the drawer is visible, consumes the back key down and tracks it, so the matching key
     * up arrives in onKeyUp.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isDrawerVisible()) {
            event.startTracking();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // A back key up is handled here without calling super. It returns true only when it closed
        // a visible drawer, and false otherwise.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final boolean drawerOpen = isDrawerVisible();
            if (drawerOpen) {
                closeDrawer();
            }
            return drawerOpen;
        }
        return super.onKeyUp(keyCode, event);
    }
    /**
     * The content sits at its margins. The drawer's top is minus its height plus height times
     * offset; for example, height 400 at offset 0.25 gives top -300 and bottom 100.
     */
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        inLayout = true;
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            final DrawerLayoutParams lp = (DrawerLayoutParams) child.getLayoutParams();
            if (isContentView(child)) {
                child.layout(lp.leftMargin, lp.topMargin, 
                        lp.leftMargin + child.getMeasuredWidth(),
                        lp.topMargin + child.getMeasuredHeight());
                if (drawerView != null) {
                    DrawerLayoutParams drawerParams = (DrawerLayoutParams) drawerView.getLayoutParams();
                    // When the drawer is fully down and as tall as this layout, it covers
                    // everything, so the content is made invisible until the drawer moves again.
                    if (drawerParams.offset == 1 && drawerView.getMeasuredHeight() == getMeasuredHeight()) {
                        child.setVisibility(INVISIBLE);
                    } else if (child.getVisibility() == INVISIBLE) {
                        child.setVisibility(VISIBLE);
                    }
                }
            } else {
                final float newOffset;
                // Offset 0 parks the drawer just above the visible area, with its bottom at 0.
                if (lp.offset==0) {
                    child.layout(lp.leftMargin, -child.getMeasuredHeight(), 
                            lp.leftMargin + child.getMeasuredWidth(), 0);
                } else {
                    newOffset = (child.getMeasuredHeight() * lp.offset);
                    int top = -child.getMeasuredHeight() + (int) newOffset;
                    child.layout(lp.leftMargin, top, 
                            lp.leftMargin + child.getMeasuredWidth(), 
                            (int)(child.getMeasuredHeight()*lp.offset));
                }
            }
        }
        inLayout = false;
        // Clearing firstLayout lets later open and close calls animate.
        firstLayout = false;
    }
    /**
     * Takes the spec sizes as its own size whatever the mode. The content gets exactly that size
     * minus its margins. The drawer follows its own width and height rules, with the peek height
     * counted as padding; for example, a match-parent drawer with no margins in a 1000 px exact
     * height at density 2 gets 872 px.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);

        final int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            final DrawerLayoutParams lp = (DrawerLayoutParams) child.getLayoutParams();
            if (isContentView(child)) {
                final int contentWidthSpec = MeasureSpec.makeMeasureSpec(
                        widthSize - lp.leftMargin - lp.rightMargin, 
                        MeasureSpec.EXACTLY);
                final int contentHeightSpec = MeasureSpec.makeMeasureSpec(
                        heightSize - lp.topMargin - lp.bottomMargin,
                        MeasureSpec.EXACTLY);
                child.measure(contentWidthSpec, contentHeightSpec);
            } else {
                int drawerWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                        lp.leftMargin + lp.rightMargin,
                        lp.width);
                int drawerHeightSpec = getChildMeasureSpec(heightMeasureSpec,
                        drawerPeekHeight + lp.topMargin + lp.bottomMargin,
                        lp.height);
                child.measure(drawerWidthSpec, drawerHeightSpec);
            }
        }
    }
    /**
     * Every event goes to the drag helper first. A release over the content while the drawer shows
     * closes it, and a release over empty space returns false. Every other event except a move
     * returns true, so the gesture keeps arriving here.
     */
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        dragHelper.processTouchEvent(ev);
        final int action = ev.getAction();
        switch(action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP: {
                final float x = ev.getX();
                final float y = ev.getY();
                View touchedView = dragHelper.findTopChildUnder((int) x, (int) y);
                if (touchedView == null) {
                    return false;
                }
                if (isContentView(touchedView) && slideOffset > 0) {
                    closeDrawer();
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                return false;
            }
        }
        return true;
    }
    /**
     * Ignored while inLayout, so layout work inside onLayout does not trigger another layout
     * request.
     */
    public void requestLayout() {
        if (!inLayout) {
            super.requestLayout();
        }
    }
    /**
     * Drawer drag states passed to onDrawerStateChanged.
     */
    static final int STATE_IDLE = 0;
    static final int STATE_DRAGGING = 1;
    static final int STATE_SETTLING = 2;
}
