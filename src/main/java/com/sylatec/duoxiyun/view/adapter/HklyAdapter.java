/*
 * Lists repayment sources from a string array, one row each: a numbered heading built from the
 * position and the source text with surrounding spaces trimmed. Row count, item and id come from
 * the array by position. Each row carries two layouts whose visibility depends on whether it is
 * the last row. Rows are recycled through a holder in the view's tag, so both layouts are set on
 * every call.
 */
package com.sylatec.duoxiyun.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylatec.autolayout.utils.AutoUtils;
import com.sylatec.duoxiyun.R;

import org.xutils.x;

public class HklyAdapter extends BaseAdapter {

    private Context context;

    private String[] sources;

    public HklyAdapter(Context context, String[] sources) {
        this.context = context;
        this.sources = sources;
    }

    @Override
    public int getCount() {
        return sources.length;
    }

    @Override
    public Object getItem(int position) {
        return sources[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HklyViewHolder holder = null;
        if (null == convertView) {
            holder = new HklyViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hkly, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.hkly_id);
            holder.subtitle = (TextView) convertView.findViewById(R.id.hkly_txt);

            holder.leftLayout = (LinearLayout) convertView.findViewById(R.id.linear_1);
            holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.linear_2);

            convertView.setTag(holder);
            x.view().inject(holder, convertView);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (HklyViewHolder) convertView.getTag();
        }
        // trim drops leading and trailing whitespace, so " abc " shows as "abc".
        String s = sources[position].trim();
        // The heading is 1-based, e.g. position 0 reads "第1还款来源" and position 2 reads "第3还款来源".
        holder.title.setText("第" + (position + 1) + "还款来源");
        holder.subtitle.setText(s);

        // Only the last row (position + 1 == sources.length) hides the left layout and shows the
        // right one. Other rows show the left one, also in a recycled last row.
        if ((position + 1) == sources.length) {
            holder.leftLayout.setVisibility(View.GONE);
            holder.rightLayout.setVisibility(View.VISIBLE);
        } else {
            holder.leftLayout.setVisibility(View.VISIBLE);
            holder.rightLayout.setVisibility(View.GONE);
        }
        return convertView;
    }
}
