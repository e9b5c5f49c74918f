/*
 * Login-prompt button: it hands the activity's mContext to LaunchRouter.launchLoginOrLock, then
 * dismisses the dialog.
 */
package com.sylatec.duoxiyun.view.activity;

import android.content.DialogInterface;

import com.sylatec.duoxiyun.utils.LaunchRouter;

class MoreLoginClickListener implements DialogInterface.OnClickListener {
    final Project_More_Activity activity;

    MoreLoginClickListener(Project_More_Activity project_More_Activity) {
        this.activity = project_More_Activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Routing is started before dismissing, so the dialog closes only after the launch call
        // returns.
        LaunchRouter.launchLoginOrLock(this.activity.mContext);
        dialog.dismiss();
    }
}
