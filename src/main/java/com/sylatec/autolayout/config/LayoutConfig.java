package com.sylatec.autolayout.config;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Holds the design size the layouts were drawn for and the screen size of the device.
 */
public class LayoutConfig {

    private static final LayoutConfig INSTANCE = new LayoutConfig();

    private boolean useDeviceSize;
    private int designWidth;
    private int designHeight;
    private int screenWidth;
    private int screenHeight;

    private LayoutConfig() {
    }

    public static LayoutConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Takes the device's own size as the design size, so layouts are used as they are.
     */
    public LayoutConfig applyDefaults() {
        useDeviceSize = true;
        return this;
    }

    /**
     * Reads the screen size of the device.
     */
    public void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        if (useDeviceSize) {
            designWidth = screenWidth;
            designHeight = screenHeight;
        }
    }
}
