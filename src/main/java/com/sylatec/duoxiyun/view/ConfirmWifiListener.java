/*
 * Dialog button handler that takes the user from StartUpActivity to the system wireless settings
 * and closes the dialog.
 */
package com.sylatec.duoxiyun.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class ConfirmWifiListener implements DialogInterface.OnClickListener {

	final StartUpActivity activity;
	ConfirmWifiListener(StartUpActivity activity) {
		this.activity = activity;
	}
	/**
	 * Opens the system network settings.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The button index is not checked, so this runs for whichever button the listener is
		// attached to.
		activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
		dialog.dismiss();
	}
}
