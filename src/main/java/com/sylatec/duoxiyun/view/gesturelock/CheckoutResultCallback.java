/*
 * Reacts to the result of a gesture check on the unlock screen. A match shows the success text,
 * animates it and hands control to the activity's gestOk. A mismatch adds to the activity's
 * errorNum and shows the running count in red.
 */
package com.sylatec.duoxiyun.view.gesturelock;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.sylatec.duoxiyun.utils.SharedPrefs;
import com.sylatec.duoxiyun.view.activity.LoginActivity;

class CheckoutResultCallback implements GestureCallback {

    final CheckoutGestureLockActivity activity;

    CheckoutResultCallback(CheckoutGestureLockActivity checkoutGestureLockActivity) {
        this.activity = checkoutGestureLockActivity;
    }

    @Override
    public void onComplete(boolean isEqual, String value) {
        if (isEqual) {
            activity.textview.setTextColor(Color.parseColor("#FFFFFF"));
            activity.textview.setVisibility(View.VISIBLE);
            activity.textview.setText("密码正确");
            activity.textview.startAnimation(activity.animation);
            activity.gestOk();
        } else {
            // The counter is a field on the activity, so it keeps adding up across attempts for as
            // long as that activity instance lives.
            activity.errorNum++;
            // With a limit of 5, the fifth wrong pattern logs the user out, blanks the stored
            // gesture_key and opens the login screen.
            if (activity.errorNum >= activity.limitErrorNum) {
                Toast.makeText(activity.getApplicationContext(), "错误次数超过" + activity.limitErrorNum + "次，请重新登录", Toast.LENGTH_SHORT).show();
                SharedPrefs.setLoggedIn(activity.getApplicationContext(), false);
                SharedPrefs.putString(activity.getApplicationContext(), "gesture_key", "");
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.finish();
            }
            activity.textview.setTextColor(Color.parseColor("#FF2525"));
            activity.textview.setVisibility(View.VISIBLE);
            activity.textview.setText("密码错误" + activity.errorNum + "次");
            activity.textview.startAnimation(activity.animation);
        }
    }
}
