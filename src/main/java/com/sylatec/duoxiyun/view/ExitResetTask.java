package com.sylatec.duoxiyun.view;

import java.util.TimerTask;

/**
 * 退出重置
 */
class ExitResetTask extends TimerTask {

	/**
	 * Posted to the main thread's handler and only clears the static exit flag.
	 */
	final MainActivity activity;
	ExitResetTask(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		MainActivity.isExit = false;
	}
}
