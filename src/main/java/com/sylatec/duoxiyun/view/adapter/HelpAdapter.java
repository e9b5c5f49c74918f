/*
 * Builds help rows from two parallel string arrays: titles gives the row count and each row's
 * title, and values gives the text under it at the same index. Rows are inflated once and recycled
 * through a holder in the view's tag; the image view is looked up but given no content here.
 */
package com.sylatec.duoxiyun.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylatec.autolayout.utils.AutoUtils;
import com.sylatec.duoxiyun.R;

import org.xutils.x;

public class HelpAdapter extends BaseAdapter {

    private Context context;

    private String[] titles;

    /**
     * Read at the same index as titles, so it needs at least as many entries as titles or getView
     * throws ArrayIndexOutOfBoundsException.
     */
    private String[] values;

    public HelpAdapter(Context context, String[] titles, String[] values) {
        this.context = context;
        this.titles = titles;
        this.values = values;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the title only, not the matching value.
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HelpViewHolder holder = null;

        if (null == convertView) {
            holder = new HelpViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_help, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.icon = (ImageView) convertView.findViewById(R.id.image);
            holder.subtitle = (TextView) convertView.findViewById(R.id.value);

            convertView.setTag(holder);
            x.view().inject(holder, convertView);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (HelpViewHolder) convertView.getTag();
        }
        holder.title.setText(titles[position]);
        holder.subtitle.setText(values[position]);

        return convertView;
    }
}
