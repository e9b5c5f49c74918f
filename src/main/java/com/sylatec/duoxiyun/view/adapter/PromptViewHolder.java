/*
 * Caches the title view of one PromptAdapter row, plus that adapter.
 */
package com.sylatec.duoxiyun.view.adapter;

import android.widget.TextView;

class PromptViewHolder {
    final PromptAdapter adapter;
    TextView title;

    PromptViewHolder(PromptAdapter adapter) {
        this.adapter = adapter;
    }
}
