/*
 * Calls Project_Detail_Activity.toRecharge from a dialog button and then dismisses the dialog, in
 * that order; the which value is ignored.
 */
package com.sylatec.duoxiyun.view.activity;

import android.content.DialogInterface;

class ProjectRechargeClickListener implements DialogInterface.OnClickListener {
    final Project_Detail_Activity activity;

    ProjectRechargeClickListener(Project_Detail_Activity project_Detail_Activity) {
        this.activity = project_Detail_Activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.toRecharge();
        dialog.dismiss();
    }
}
