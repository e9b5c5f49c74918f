/*
 * Feeds a grid of images from a list of URL strings. The count is the list size. getView inflates
 * a row if none is given and keeps its ImageView in a holder tag. It then passes the URL at that
 * position, with one shared ImageOptions, to x.image().bind for that ImageView, so a recycled view
 * gets the new URL each time.
 */
package com.sylatec.duoxiyun.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.sylatec.duoxiyun.R;

import java.util.ArrayList;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ImageGridAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> imageUrls;
    private ImageOptions imageOptions;

    /**
     * 构造方法
     * 
     * @param context
     * @param imageUrls
     */
    public ImageGridAdapter(Context context, ArrayList<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;

        // The options are built once and reused for every row: CENTER_CROP scaling, with
        // R.drawable.ic_launcher set as both the loading and the failure drawable.
        imageOptions = new ImageOptions.Builder().setImageScaleType(ScaleType.CENTER_CROP).setLoadingDrawableId(R.drawable.ic_launcher).setFailureDrawableId(R.drawable.ic_launcher)
                .build();
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with a null parent, so the layout params of the layout's root are not
            // applied; the SuppressLint annotation silences the lint warning about that.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_image, null);
            ImageViewHolder holder = new ImageViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.imageView);
            convertView.setTag(holder);
        }

        // The holder is read back from the tag for both new and recycled views, so the tag set
        // above must always be an ImageViewHolder.
        ImageViewHolder holder = (ImageViewHolder) convertView.getTag();
        x.view().inject(holder, convertView);

        x.image().bind(holder.icon, imageUrls.get(position), imageOptions);

        return convertView;
    }

}
