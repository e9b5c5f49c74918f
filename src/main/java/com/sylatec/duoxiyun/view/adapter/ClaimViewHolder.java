/*
 * Caches the icon, title, amount, rate and time views of one ClaimAdapter row, with a
 * back-reference to that adapter.
 */
package com.sylatec.duoxiyun.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 债权
 */
class ClaimViewHolder {
    final ClaimAdapter adapter;
    ImageView icon;
    TextView title;
    TextView amount;
    TextView rate;
    TextView time;

    ClaimViewHolder(ClaimAdapter adapter) {
        this.adapter = adapter;
    }
}
