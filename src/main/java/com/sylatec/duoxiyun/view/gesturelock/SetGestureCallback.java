/*
 * Drives the two-step gesture setup. The first accepted pattern becomes the view's password for
 * comparison. The second accepted one is stored under gesture_key before the activity persists the
 * login data. Rejections show a shaking red prompt explaining why.
 */
package com.sylatec.duoxiyun.view.gesturelock;

import android.graphics.Color;

import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.utils.SharedPrefs;

class SetGestureCallback implements GestureCallback {

    final SetGestureLockActivity activity;

    SetGestureCallback(SetGestureLockActivity setGestureLockActivity) {
        this.activity = setGestureLockActivity;
    }

    @Override
    public void onComplete(boolean isEqual, String value) {
        if (isEqual) {
            // isSetting stays false until the first pattern is taken, so it chooses between the
            // capture step and the confirm step.
            if (!activity.isSetting) {
                activity.gest_prompt.setText("请再输入一次");
                activity.gestureLockView.setPassword(value);
                activity.isSetting = true;
            } else {
                activity.gest_prompt.setTextColor(activity.getResources().getColor(R.color.white));
                activity.gest_prompt.setText("绘制成功");
                SharedPrefs.putString(activity.getApplicationContext(), "gesture_key", value);
                activity.saveGest();
            }
        } else {
            // With limitNum 4, a value of length 3 gets the minimum-count message, while a length
            // of 5 was long enough but differed.
            if (value.length() >= activity.limitNum) {
                activity.gest_prompt.setText("绘制的密码与上次不一致！");
            } else {
                activity.gest_prompt.setText("绘制的个数不能低于" + activity.limitNum + "个");
            }
            activity.gest_prompt.startAnimation(activity.animation);
            activity.gest_prompt.setTextColor(Color.parseColor("#cc2222"));
        }
    }
}
