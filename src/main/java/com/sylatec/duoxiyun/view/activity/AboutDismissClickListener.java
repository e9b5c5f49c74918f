/*
 * Dialog button listener that only dismisses the dialog it was clicked in; onClick ignores both
 * the held activity and which button was pressed.
 */
package com.sylatec.duoxiyun.view.activity;

import android.content.DialogInterface;

class AboutDismissClickListener implements DialogInterface.OnClickListener {
    final AboutActivity_1 activity;

    AboutDismissClickListener(AboutActivity_1 aboutActivity_1) {
        this.activity = aboutActivity_1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
