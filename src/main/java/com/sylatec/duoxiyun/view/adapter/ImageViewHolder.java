/*
 * Caches the single icon view of an image row; unlike the other holders, it keeps no adapter
 * reference.
 */
package com.sylatec.duoxiyun.view.adapter;

import android.widget.ImageView;

class ImageViewHolder {
    ImageView icon;
}
