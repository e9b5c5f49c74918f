/*
 * Caches the title, icon and subtitle views of one HelpAdapter row, with a back-reference to that
 * adapter.
 */
package com.sylatec.duoxiyun.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 帮助中心
 */
class HelpViewHolder {
    final HelpAdapter adapter;
    TextView title;
    ImageView icon;
    TextView subtitle;

    HelpViewHolder(HelpAdapter adapter) {
        this.adapter = adapter;
    }
}
