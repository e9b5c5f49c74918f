/*
 * Countdown that locks the activity's send_btn and shows the seconds left on each tick. On finish
 * it restores "获取验证码" and makes the button clickable again.
 */
package com.sylatec.duoxiyun.view.activity;

import android.os.CountDownTimer;

class RechargeCountDownTimer extends CountDownTimer {
    final Recharge_Other_Activity activity;

    public RechargeCountDownTimer(Recharge_Other_Activity recharge_Other_Activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = recharge_Other_Activity;
    }

    @Override
    public void onFinish() {
        this.activity.send_btn.setText("获取验证码");
        this.activity.send_btn.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.activity.send_btn.setClickable(false);
        // Integer division floors the count, so 59 999 ms left shows 59.
        this.activity.send_btn.setText(millisUntilFinished / 1000 + "秒后可发送");
    }
}
