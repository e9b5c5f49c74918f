/*
 * Caches the icon, title and subtitle views of one CardAdapter row, plus a back-reference to that
 * adapter.
 */
package com.sylatec.duoxiyun.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CardViewHolder {
    final CardAdapter adapter;
    ImageView icon;
    TextView title;
    TextView subtitle;

    CardViewHolder(CardAdapter adapter) {
        this.adapter = adapter;
    }
}
