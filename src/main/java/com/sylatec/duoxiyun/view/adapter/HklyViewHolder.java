/*
 * Caches the title and subtitle texts and the left and right layouts of one HklyAdapter row, plus
 * that adapter.
 */
package com.sylatec.duoxiyun.view.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class HklyViewHolder {
    final HklyAdapter adapter;
    TextView title;
    TextView subtitle;
    LinearLayout leftLayout;
    LinearLayout rightLayout;

    HklyViewHolder(HklyAdapter adapter) {
        this.adapter = adapter;
    }
}
