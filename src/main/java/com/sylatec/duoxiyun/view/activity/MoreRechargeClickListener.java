/*
 * Dialog button that calls the activity's toRecharge and then dismisses the dialog, so the
 * recharge step begins before the dialog closes.
 */
package com.sylatec.duoxiyun.view.activity;

import android.content.DialogInterface;

class MoreRechargeClickListener implements DialogInterface.OnClickListener {
    final Project_More_Activity activity;

    MoreRechargeClickListener(Project_More_Activity project_More_Activity) {
        this.activity = project_More_Activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.toRecharge();
        dialog.dismiss();
    }
}
