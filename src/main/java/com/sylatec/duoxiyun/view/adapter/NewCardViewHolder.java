/*
 * Caches the icon, title and subtitle views of one NewCardAdapter row, plus a back-reference to
 * that adapter.
 */
package com.sylatec.duoxiyun.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class NewCardViewHolder {
    final NewCardAdapter adapter;
    ImageView icon;
    TextView title;
    TextView subtitle;

    NewCardViewHolder(NewCardAdapter adapter) {
        this.adapter = adapter;
    }
}
