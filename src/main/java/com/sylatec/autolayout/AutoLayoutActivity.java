package com.sylatec.autolayout;

import android.support.v4.app.FragmentActivity;

/**
 * Base of every screen. Layouts are drawn at the design size from LayoutConfig, which by default
 * is the device's own, so no view needs replacing or scaling here.
 */
public class AutoLayoutActivity extends FragmentActivity {
}
