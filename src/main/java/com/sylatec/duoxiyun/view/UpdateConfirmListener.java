/*
 * Handles the positive button of the update dialog: starts UpdateService with an app name and the
 * link in StartUpActivity.downUrl, then finishes the start-up activity and dismisses the dialog.
 */
package com.sylatec.duoxiyun.view;

import android.content.DialogInterface;
import android.content.Intent;

import com.sylatec.duoxiyun.utils.UpdateService;

import org.xutils.x;

class UpdateConfirmListener implements DialogInterface.OnClickListener {

	final StartUpActivity activity;
	UpdateConfirmListener(StartUpActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 启动下载service
		Intent intent = new Intent(x.app(), UpdateService.class);
		intent.putExtra("Key_App_Name", "示例应用");
		intent.putExtra("Key_Down_Url", StartUpActivity.downUrl);
		activity.startService(intent);
		activity.finish();
		dialog.dismiss();
	}
}
