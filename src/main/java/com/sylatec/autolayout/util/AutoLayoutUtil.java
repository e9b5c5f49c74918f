package com.sylatec.autolayout.util;

import android.view.View;

import com.sylatec.autolayout.utils.AutoUtils;

/**
 * Same job as AutoUtils, which does the work.
 */
public class AutoLayoutUtil {

    public static void autoSize(View view) {
        AutoUtils.autoSize(view);
    }
}
