/*
 * Plain Dialog that only passes the given theme resource to the platform constructor.
 */
package com.sylatec.duoxiyun.custom.dialog;

import android.app.Dialog;
import android.content.Context;

public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}
}
