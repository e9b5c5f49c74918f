/*
 * Layout params for VerticalDrawerLayout children. They add margins, a layout_gravity read from
 * XML, and the drawer's slide state.
 */
package com.sylatec.duoxiyun.custom.drawer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

public class DrawerLayoutParams extends ViewGroup.MarginLayoutParams {
    /**
     * Fraction of the drawer pulled down, from 0 (hidden above the top) to 1 (fully shown).
     * onLayout positions the drawer from this value.
     */
    float offset;
    /**
     * Settled open state. It flips only when a drag comes to rest at exactly 0 or 1, or directly
     * when open or close is called before the first layout.
     */
    boolean isOpen;
    public int gravity = Gravity.NO_GRAVITY;
    public DrawerLayoutParams(int width, int height) {
        super(width, height);
    }
    public DrawerLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
        final TypedArray a = c.obtainStyledAttributes(attrs, VerticalDrawerLayout.LAYOUT_ATTRS);
        this.gravity = a.getInt(0, Gravity.NO_GRAVITY);
        a.recycle();
    }
    public DrawerLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
    public DrawerLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }
    public DrawerLayoutParams(DrawerLayoutParams source) {
        super(source);
        this.gravity = source.gravity;
    }
}
