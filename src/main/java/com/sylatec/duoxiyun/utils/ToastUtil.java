/*
 * Shows a short toast with the given message from any context.
 */
package com.sylatec.duoxiyun.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast显示工具
 */
public class ToastUtil {
	
	public static void showToast(Context ctx, String msg) {
		Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
	}
}
