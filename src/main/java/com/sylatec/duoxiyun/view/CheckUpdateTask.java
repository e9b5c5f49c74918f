/*
 * Deferred Runnable that starts the version check on the start-up activity.
 */
package com.sylatec.duoxiyun.view;

class CheckUpdateTask implements Runnable {

	final StartUpActivity activity;
	CheckUpdateTask(StartUpActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.checkUpdate();
	}
}
