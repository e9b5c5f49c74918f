/*
 * Click handler on the Tab_1Adapter screen that opens NoviceActivity, with no extras and no login
 * check.
 */
package com.sylatec.duoxiyun.view.adapter;

import android.content.Intent;
import android.view.View;

import com.sylatec.duoxiyun.view.activity.NoviceActivity;

import org.xutils.x;

class NoviceClickListener implements View.OnClickListener {
    final Tab_1Adapter adapter;

    NoviceClickListener(Tab_1Adapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        // The intent is built on the application context but started from the adapter's context.
        Intent intent = new Intent(x.app(), NoviceActivity.class);
        adapter.context.startActivity(intent);
    }
}
