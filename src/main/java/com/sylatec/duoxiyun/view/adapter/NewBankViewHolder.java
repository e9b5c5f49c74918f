/*
 * Caches the icon and title views of one NewBankAdapter row, plus a back-reference to that
 * adapter.
 */
package com.sylatec.duoxiyun.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class NewBankViewHolder {
    final NewBankAdapter adapter;
    ImageView icon;
    TextView title;

    NewBankViewHolder(NewBankAdapter adapter) {
        this.adapter = adapter;
    }
}
