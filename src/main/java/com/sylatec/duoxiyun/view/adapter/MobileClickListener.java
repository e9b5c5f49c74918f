/*
 * Click handler that opens MobileActivity_Zjgl for a logged-in user and otherwise hands off to
 * LaunchRouter to log in or unlock.
 */
package com.sylatec.duoxiyun.view.adapter;

import android.content.Intent;
import android.view.View;

import com.sylatec.duoxiyun.utils.LaunchRouter;
import com.sylatec.duoxiyun.utils.SharedPrefs;
import com.sylatec.duoxiyun.view.activity.MobileActivity_Zjgl;

import org.xutils.x;

class MobileClickListener implements View.OnClickListener {
    final Tab_1Adapter adapter;

    MobileClickListener(Tab_1Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Login state is read from SharedPrefs at click time, so a login made after the screen was
        // built still counts.
        if (SharedPrefs.isLoggedIn(adapter.context)) {
            adapter.context.startActivity(new Intent(x.app(), MobileActivity_Zjgl.class));
        } else {
            LaunchRouter.launchLoginOrLock(adapter.context);
        }
    }
}
