/*
 * Reads the screen width and this app's version code and name from a Context; both version getters
 * go through getPackageInfo, whose null on NameNotFoundException becomes 0 or an empty string.
 */
package com.sylatec.duoxiyun.cache;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class ScreenUtil {

	/**
	 * 屏幕宽度(px)
	 */
	public static int getScreenWidth(Context ctx) {
		return ctx.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * 本地版本号; 0 when the package cannot be read.
	 */
	public static int getVersionCode(Context ctx) {
		PackageInfo info = getPackageInfo(ctx);
		return info == null ? 0 : info.versionCode;
	}

	/**
	 * 本地版本名; "" when the package cannot be read.
	 */
	public static String getVersionName(Context ctx) {
		PackageInfo info = getPackageInfo(ctx);
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	private static PackageInfo getPackageInfo(Context ctx) {
		try {
			// Flags 0 asks for no optional extras; versionCode and versionName are filled either
			// way.
			return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}
}
