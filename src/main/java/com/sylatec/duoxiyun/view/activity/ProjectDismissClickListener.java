/*
 * Dismiss-only listener for Project_Detail_Activity dialogs; its click ignores the which value and
 * never touches the stored activity.
 */
package com.sylatec.duoxiyun.view.activity;

import android.content.DialogInterface;

class ProjectDismissClickListener implements DialogInterface.OnClickListener {
    final Project_Detail_Activity activity;

    ProjectDismissClickListener(Project_Detail_Activity project_Detail_Activity) {
        this.activity = project_Detail_Activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
