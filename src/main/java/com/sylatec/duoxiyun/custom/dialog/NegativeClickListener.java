/*
 * Click handler for the dialog's negative button. It calls the builder's negative listener with
 * this dialog and BUTTON_NEGATIVE, reading the listener at click time, so the listener must be set
 * by then.
 */
package com.sylatec.duoxiyun.custom.dialog;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    final DialogBuilder builder;
    private final CustomDialog dialog;
    NegativeClickListener(DialogBuilder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.builder.negativeListener.onClick(this.dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
