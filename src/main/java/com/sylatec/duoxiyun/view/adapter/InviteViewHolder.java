/*
 * Caches the six text views of one InviteAdapter row: index, phone, and the registration and
 * investment times and days.
 */
package com.sylatec.duoxiyun.view.adapter;

import android.widget.TextView;

/**
 * 邀请
 */
class InviteViewHolder {
    final InviteAdapter adapter;
    TextView index;
    TextView regTime;
    TextView regDay;
    TextView phone;
    TextView investTime;
    TextView investDay;

    InviteViewHolder(InviteAdapter adapter) {
        this.adapter = adapter;
    }
}
