/*
 * Dialog button handler that only dismisses the dialog; onClick never reads the fragment it
 * stores.
 */
package com.sylatec.duoxiyun.view.fragment;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final Tab_4Fragment fragment;

    CancelDialogListener(Tab_4Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
