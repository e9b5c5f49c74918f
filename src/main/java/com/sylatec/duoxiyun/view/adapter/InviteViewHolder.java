package com.sylatec.duoxiyun.view.adapter;

import android.widget.TextView;

/**
 * 邀请
 */
class InviteViewHolder {
    /**
     * Back-reference to InviteAdapter; six text fields and no images.
     */
    final InviteAdapter adapter;
    TextView title;
    TextView date;
    TextView rate;
    TextView amount;
    TextView detail;
    TextView status;

    InviteViewHolder(InviteAdapter adapter) {
        this.adapter = adapter;
    }
}
