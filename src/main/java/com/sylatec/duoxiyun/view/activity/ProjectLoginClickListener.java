/*
 * Confirm-button handler for a dialog on Project_Detail_Activity. It passes the activity's
 * mContext to LaunchRouter.launchLoginOrLock, then dismisses the dialog.
 */
package com.sylatec.duoxiyun.view.activity;

import android.content.DialogInterface;

import com.sylatec.duoxiyun.utils.LaunchRouter;

/**
 * 项目详情页对话框确认键监听器
 * <br>类名称：ProjectLoginClickListener
 */
class ProjectLoginClickListener implements DialogInterface.OnClickListener {

	/**
	 * Kept only so mContext can be read when the button is pressed; the arguments of onClick are
	 * otherwise unused.
	 */
	final Project_Detail_Activity activity;

	ProjectLoginClickListener(Project_Detail_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		// Launches the login-or-lock route first, then closes the dialog.
		LaunchRouter.launchLoginOrLock(activity.mContext);
		arg0.dismiss();
	}
}
