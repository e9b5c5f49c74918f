/*
 * Drives the resend cooldown on UpdateDealActivity's send_btn: ticks keep it unclickable and print
 * the whole seconds left, and finish restores "获取验证码" and re-enables it.
 */
package com.sylatec.duoxiyun.view.activity;

import android.os.CountDownTimer;

class UpdateDealCountDownTimer extends CountDownTimer {
    final UpdateDealActivity activity;

    public UpdateDealCountDownTimer(UpdateDealActivity updateDealActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = updateDealActivity;
    }

    @Override
    public void onFinish() {
        this.activity.send_btn.setText("获取验证码");
        this.activity.send_btn.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.activity.send_btn.setClickable(false);
        // millisUntilFinished / 1000 truncates, so 4 999 ms reads 4.
        this.activity.send_btn.setText(millisUntilFinished / 1000 + "秒后可发送");
    }
}
