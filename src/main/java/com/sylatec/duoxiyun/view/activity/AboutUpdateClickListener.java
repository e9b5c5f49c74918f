/*
 * Confirm button of the update dialog: it starts UpdateService with an app name and the download
 * URL given at construction, then dismisses the dialog.
 */
package com.sylatec.duoxiyun.view.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.sylatec.duoxiyun.utils.UpdateService;

import org.xutils.x;

class AboutUpdateClickListener implements DialogInterface.OnClickListener {
    final AboutActivity_1 activity;
    private final String url;

    AboutUpdateClickListener(AboutActivity_1 aboutActivity_1, String url) {
        this.activity = aboutActivity_1;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(x.app(), UpdateService.class);
        // Extras are keyed by plain strings, so the receiving side must read the same
        // "Key_App_Name" and "Key_Down_Url" keys.
        intent.putExtra("Key_App_Name", "示例应用");
        intent.putExtra("Key_Down_Url", this.url);
        this.activity.startService(intent);
        dialog.dismiss();
    }
}
