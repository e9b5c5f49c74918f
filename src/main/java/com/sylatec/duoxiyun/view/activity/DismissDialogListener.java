/*
 * Dialog button listener that closes the dialog whose button was pressed, whatever button index
 * arrives.
 */
package com.sylatec.duoxiyun.view.activity;

import android.content.DialogInterface;

/**
 * 项目详情页投资监听器-取消键消失
 * <br>类名称：DismissDialogListener
 */
class DismissDialogListener implements DialogInterface.OnClickListener {

	final Project_Detail_Activity activity;

	DismissDialogListener(Project_Detail_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		arg0.dismiss();
	}
}
