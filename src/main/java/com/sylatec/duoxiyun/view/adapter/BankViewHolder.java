/*
 * Caches the icon view of one BankAdapter row, plus a back-reference to that adapter.
 */
package com.sylatec.duoxiyun.view.adapter;

import android.widget.ImageView;

class BankViewHolder {
    final BankAdapter adapter;
    ImageView icon;

    BankViewHolder(BankAdapter adapter) {
        this.adapter = adapter;
    }
}
