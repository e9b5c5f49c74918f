/*
 * Handles the negative button of the start-up no-network dialog by finishing the activity and then
 * dismissing the dialog.
 */
package com.sylatec.duoxiyun.view;

import android.content.DialogInterface;

class CancelWifiListener implements DialogInterface.OnClickListener {

	final StartUpActivity activity;
	CancelWifiListener(StartUpActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
		dialog.dismiss();
	}
}
