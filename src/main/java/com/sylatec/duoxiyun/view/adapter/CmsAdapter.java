/*
 * Shows a list of content entries from a JSON array. Each row gives the "title" and the
 * "dataInsertTime" timestamp as formatted by TextUtil.formatTimestamp. Count, item and id come
 * straight from the array by position, and rows are recycled through a holder kept in the view's
 * tag.
 */
package com.sylatec.duoxiyun.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylatec.autolayout.utils.AutoUtils;
import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.utils.TextUtil;

import org.xutils.x;

public class CmsAdapter extends BaseAdapter {
    private Context context;

    private JSONArray cmsList;

    public CmsAdapter(Context context, JSONArray cmsList) {
        this.context = context;
        this.cmsList = cmsList;
    }

    @Override
    public int getCount() {
        return cmsList.size();
    }

    @Override
    public Object getItem(int position) {
        return cmsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CmsViewHolder holder = null;

        // Inflation and findViewById run only for a new row; recycled rows get the holder back
        // from the tag.
        if (null == convertView) {
            holder = new CmsViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cms, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.cms_title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.cms_time);

            convertView.setTag(holder);
            x.view().inject(holder, convertView);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (CmsViewHolder) convertView.getTag();
        }
        JSONObject ob = cmsList.getJSONObject(position);
        holder.title.setText(ob.getString("title"));
        // getLong reads the insert time as a long before formatting; the output format is decided
        // by TextUtil.
        holder.subtitle.setText(TextUtil.formatTimestamp(ob.getLong("dataInsertTime")));

        return convertView;
    }
}
