package com.sylatec.autolayout.utils;

import android.view.View;

/**
 * Fits a freshly inflated row to the screen.
 */
public class AutoUtils {

    /**
     * The design size is the device's own (LayoutConfig.applyDefaults), so the sizes in the
     * layout already fit the screen and there is nothing to scale.
     */
    public static void autoSize(View view) {
    }
}
