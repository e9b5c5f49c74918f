/*
 * Handles the negative button of the update dialog: skips the update, routes to the main or lock
 * screen, finishes the start-up activity and dismisses the dialog.
 */
package com.sylatec.duoxiyun.view;

import android.content.DialogInterface;

import com.sylatec.duoxiyun.utils.LaunchRouter;

import org.xutils.x;

class QuitListener implements DialogInterface.OnClickListener {

	final StartUpActivity activity;
	QuitListener(StartUpActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		LaunchRouter.launchMainOrLock(x.app());
		activity.finish();
		dialog.dismiss();
	}
}
