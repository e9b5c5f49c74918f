/*
 * Click handler for the dialog's positive button. It calls the builder's positive listener with
 * this dialog and BUTTON_POSITIVE, reading the listener at click time, so the listener must be set
 * by then.
 */
package com.sylatec.duoxiyun.custom.dialog;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    private final CustomDialog dialog;
    final DialogBuilder builder;

    PositiveClickListener(DialogBuilder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.builder.positiveListener.onClick(this.dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
