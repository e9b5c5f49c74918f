// Stand-in for JPush's cn.jpush.android.api.JPushInterface: a plain no-op written for this
// project (the app handles no pushes).
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }
}
