/*
 * Countdown that locks the send-code button on the password-recovery screen. Each tick disables
 * the button and shows the remaining whole seconds. On finish the label is restored and the button
 * becomes clickable again.
 */
package com.sylatec.duoxiyun.view.activity;

import android.os.CountDownTimer;

		class SendCodeTimer extends CountDownTimer{
			
			final FindPwdActivity activity;
			
			public SendCodeTimer(FindPwdActivity activity, long millisInFuture, long countDownInterval) {
				super(millisInFuture, countDownInterval);
				this.activity = activity;
			}

			@Override
			public void onFinish() {
				activity.send_btn.setText("获取验证码");
				activity.send_btn.setClickable(true);
			}

			@Override
			public void onTick(long millisUntilFinished) {
				activity.send_btn.setClickable(false);
				// Integer division drops the fraction, so 42,600 ms remaining shows 42秒后可发送.
				activity.send_btn.setText(millisUntilFinished / 1000 + "秒后可发送");
			}
		}
