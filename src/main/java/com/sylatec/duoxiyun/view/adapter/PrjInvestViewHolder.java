/*
 * Caches the title, amount, time and status views of one PrjInvestAdapter row, plus that adapter.
 */
package com.sylatec.duoxiyun.view.adapter;

import android.widget.TextView;

class PrjInvestViewHolder {
    final PrjInvestAdapter adapter;
    TextView title;
    TextView amount;
    TextView time;
    TextView status;

    PrjInvestViewHolder(PrjInvestAdapter adapter) {
        this.adapter = adapter;
    }
}
