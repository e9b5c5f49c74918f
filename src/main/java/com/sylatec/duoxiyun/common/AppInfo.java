package com.sylatec.duoxiyun.common;

import android.content.Context;

import com.sylatec.duoxiyun.cache.ScreenUtil;

public class AppInfo {

	/**
	 * 当前版本号; the same value as ScreenUtil.getVersionCode.
	 */
	public static int getCurrentVS(Context ctx) {
		return ScreenUtil.getVersionCode(ctx);
	}
}
