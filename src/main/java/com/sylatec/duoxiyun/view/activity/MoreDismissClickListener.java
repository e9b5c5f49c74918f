/*
 * Dialog listener whose click just dismisses the dialog; it acts like MoreCancelClickListener and
 * ignores its activity and the which value.
 */
package com.sylatec.duoxiyun.view.activity;

import android.content.DialogInterface;

class MoreDismissClickListener implements DialogInterface.OnClickListener {
    final Project_More_Activity activity;

    MoreDismissClickListener(Project_More_Activity project_More_Activity) {
        this.activity = project_More_Activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
