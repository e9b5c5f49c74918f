/*
 * Caches the title and subtitle views of one CmsAdapter row, plus its adapter.
 */
package com.sylatec.duoxiyun.view.adapter;

import android.widget.TextView;

class CmsViewHolder {
    final CmsAdapter adapter;
    TextView title;
    TextView subtitle;

    CmsViewHolder(CmsAdapter adapter) {
        this.adapter = adapter;
    }
}
