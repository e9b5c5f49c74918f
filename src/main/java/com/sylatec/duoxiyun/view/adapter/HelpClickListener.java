/*
 * Click handler on the Tab_1Adapter screen that opens HelpActivity_1, with no extras and no login
 * check.
 */
package com.sylatec.duoxiyun.view.adapter;

import android.content.Intent;
import android.view.View;

import com.sylatec.duoxiyun.view.activity.HelpActivity_1;

import org.xutils.x;

class HelpClickListener implements View.OnClickListener {
    final Tab_1Adapter adapter;

    HelpClickListener(Tab_1Adapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        // The intent is built on the application context but started from the adapter's context.
        Intent intent = new Intent(x.app(), HelpActivity_1.class);
        adapter.context.startActivity(intent);
    }
}
