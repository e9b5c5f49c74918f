/*
 * Lists people a user has invited from a JSON array. Each row shows a 1-based index, the
 * "bindPhone" value, and the registration and first-investment times, each split into a day part
 * and a time part. Count, item and id come straight from the array by position. Rows are inflated
 * once and recycled through a holder in the view's tag, so the time view's visibility is set again
 * on every call.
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

import org.xutils.x;

/**
 * 我的邀请适配器
 */
public class InviteAdapter extends BaseAdapter {

    private Context context;

    private JSONArray inviteList;

    public InviteAdapter(Context context, JSONArray inviteList) {
        this.context = context;
        this.inviteList = inviteList;
    }

    @Override
    public int getCount() {
        return inviteList.size();
    }

    @Override
    public Object getItem(int position) {
        return inviteList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        InviteViewHolder holder = null;

        if (null == convertView) {
            holder = new InviteViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_invite, parent, false);
            holder.index = (TextView) convertView.findViewById(R.id.invite_index);
            holder.phone = (TextView) convertView.findViewById(R.id.invite_phone);
            holder.regDay = (TextView) convertView.findViewById(R.id.invite_reg_day);
            holder.regTime = (TextView) convertView.findViewById(R.id.invite_reg_time);
            holder.investDay = (TextView) convertView.findViewById(R.id.invite_invest_day);
            holder.investTime = (TextView) convertView.findViewById(R.id.invite_invest_time);
            convertView.setTag(holder);

            x.view().inject(holder, convertView);
            AutoUtils.autoSize(convertView);

        } else {
            holder = (InviteViewHolder) convertView.getTag();
        }
        JSONObject ob = inviteList.getJSONObject(position);
        // The index follows the list position, not any field in the data, e.g. position 0 shows
        // "1".
        holder.index.setText(String.valueOf(position + 1));
        holder.phone.setText(ob.getString("bindPhone"));

        String registTime = ob.getString("registTime");
        // A value shaped "<day> <time>" puts the day in arry[0] and the time in arry[1]; a value
        // with no space leaves only arry[0], and reading arry[1] throws
        // ArrayIndexOutOfBoundsException.
        String arry[] = registTime.split(" ");
        holder.regDay.setText(arry[0]);
        holder.regTime.setText(arry[1]);

        String firstInvestTime = ob.getString("firstInvestTime");
        // "-" marks no first investment. It is shown as is and the time view is hidden; any
        // other value must contain a space, as above.
        if (!firstInvestTime.equals("-")) {
            String arry1[] = firstInvestTime.split(" ");
            holder.investDay.setText(arry1[0]);
            holder.investTime.setText(arry1[1]);
            // Set back to visible because a recycled row may have been hidden by the "-" case.
            holder.investTime.setVisibility(View.VISIBLE);
        } else {
            holder.investDay.setText(firstInvestTime);
            holder.investTime.setVisibility(View.GONE);
        }

        return convertView;
    }
}
