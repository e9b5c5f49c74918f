/*
 * Shows account money-flow records from a JSON array, and the flowType string given to the
 * constructor decides what goes into the four text views. "all" shows the record's own type, time,
 * a signed amount and status. "cz" and "tx" show the amount as the title, then the time, the fee
 * and the status. Count, item and id come from the array by position. Rows are recycled through a
 * holder in the view's tag, and each of the three branches sets all four views.
 */
package com.sylatec.duoxiyun.view.adapter;

import android.content.Context;
import android.text.Html;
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

public class InvestAdapter extends BaseAdapter {
    private Context context;
    private JSONArray flowList;
    /**
     * Fixed for the adapter's life; a value other than "all", "cz" or "tx" leaves a row's text as
     * the inflated or recycled view held it.
     */
    private String flowType;

    public InvestAdapter(Context context, JSONArray flowList, String flowType) {
        this.context = context;
        this.flowList = flowList;
        this.flowType = flowType;
    }

    @Override
    public int getCount() {
        return flowList.size();
    }

    @Override
    public Object getItem(int position) {
        return flowList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        InvestViewHolder holder = null;

        if (null == convertView) {
            holder = new InvestViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_invest, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.text_1);
            holder.subtitle = (TextView) convertView.findViewById(R.id.text_2);
            holder.amount = (TextView) convertView.findViewById(R.id.text_3);
            holder.status = (TextView) convertView.findViewById(R.id.text_4);

            convertView.setTag(holder);
            x.view().inject(holder, convertView);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (InvestViewHolder) convertView.getTag();
        }
        JSONObject ob = flowList.getJSONObject(position);
        if (flowType.equals("all")) {
            holder.title.setText(ob.getString("flowType"));
            holder.subtitle.setText(ob.getString("flowStartTime"));
            // Record types "提现" and "投标" are shown as outgoing with a plain minus sign, e.g.
            // amount "100" shows "- 100"; every other type gets a red plus inside a font span,
            // e.g. "+ 100 元".
            if (ob.getString("flowType").equals("提现") || ob.getString("flowType").equals("投标")) {
                holder.amount.setText("- " + ob.getString("flowAmountOper"));
            } else {
                String strl = "<font color=\"#cc2222\"> + " + ob.getString("flowAmountOper") + " </font>元";
                holder.amount.setText(Html.fromHtml(strl));
            }
            // A status of exactly "成功" is wrapped in a green #33cb65 span; other statuses show as
            // plain text.
            if (ob.getString("flowStatusName").equals("成功")) {
                String status = "<font color=\"#33cb65\">" + ob.getString("flowStatusName") + "</font>";
                holder.status.setText(Html.fromHtml(status));
            } else {
                holder.status.setText(ob.getString("flowStatusName"));
            }
        } else if (flowType.equals("cz")) {
            // In this branch the amount becomes the red title with a plus sign, and the amount
            // view shows the fee instead, e.g. flowFee "2" gives "手续费 2 元".
            String strl = "<font color=\"#cc2222\"> + " + ob.getString("flowAmountOper") + " </font>元";
            holder.title.setText(Html.fromHtml(strl));
            holder.subtitle.setText(ob.getString("flowStartTime"));
            holder.amount.setText("手续费 " + ob.getString("flowFee") + " 元");
            if (ob.getString("flowStatusName").equals("成功")) {
                String status = "<font color=\"#33cb65\">" + ob.getString("flowStatusName") + "</font>";
                holder.status.setText(Html.fromHtml(status));
            } else {
                holder.status.setText(ob.getString("flowStatusName"));
            }
        } else if (flowType.equals("tx")) {
            // Here the amount is an uncolored minus line, e.g. "- 100 元"; the fee and status
            // follow the same pattern as the "cz" branch.
            holder.title.setText("- " + ob.getString("flowAmountOper") + " 元");
            holder.subtitle.setText(ob.getString("flowStartTime"));
            holder.amount.setText("手续费 " + ob.getString("flowFee") + " 元");
            if (ob.getString("flowStatusName").equals("成功")) {
                String status = "<font color=\"#33cb65\">" + ob.getString("flowStatusName") + "</font>";
                holder.status.setText(Html.fromHtml(status));
            } else {
                holder.status.setText(ob.getString("flowStatusName"));
            }
        }
        return convertView;
    }
}
