/*
 * Opens CmsActivity for the notice column, marked by subject PTGG, when the home tab's notice
 * entry is tapped.
 */
package com.sylatec.duoxiyun.view.adapter;

import android.content.Intent;
import android.view.View;

import com.sylatec.duoxiyun.view.activity.CmsActivity;

import org.xutils.x;

/**
 * Tab1 公告 点击事件
 */
class NoticeClickListener implements View.OnClickListener {
    final Tab_1Adapter adapter;
    NoticeClickListener(Tab_1Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent newsIntent = new Intent(x.app(), CmsActivity.class)
                .putExtra("subject", "PTGG");// 公告栏目标识为"PTGG"
        // Launched through the adapter's context; x.app() only serves as the intent's package
        // context.
        adapter.context.startActivity(newsIntent);
    }
}
