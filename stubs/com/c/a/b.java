// Stand-in for the obfuscated analytics service the app calls: a plain no-op written for this
// project (no analytics are collected).
package com.c.a;

import android.content.Context;

public class b {

    /** Page left (onPause). */
    public static void a(Context context) {
    }

    /** Page shown (onResume). */
    public static void b(Context context) {
    }
}
