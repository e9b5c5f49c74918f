/*
 * Dialog button handler that starts a phone call to a fixed service number and then closes the
 * dialog.
 */
package com.sylatec.duoxiyun.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CallServiceListener implements DialogInterface.OnClickListener {
    final Tab_4Fragment fragment;

    CallServiceListener(Tab_4Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ACTION_CALL dials straight away without showing the dialer, which on Android requires
        // the CALL_PHONE permission.
        this.fragment.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-000-0000")));
        dialog.dismiss();
    }
}
