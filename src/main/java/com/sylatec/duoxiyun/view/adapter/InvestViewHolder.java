/*
 * Caches the title, subtitle, amount and status views of one InvestAdapter row, plus its adapter.
 */
package com.sylatec.duoxiyun.view.adapter;

import android.widget.TextView;

/**
 * 投资记录
 */
class InvestViewHolder {
    final InvestAdapter adapter;
    TextView title;
    TextView subtitle;
    TextView amount;
    TextView status;

    InvestViewHolder(InvestAdapter adapter) {
        this.adapter = adapter;
    }
}
