package com.sylatec.duoxiyun.view.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.a.a.b_2;
import com.a.a.e_2;
import com.sylatec.autolayout.utils.AutoUtils;
import com.sylatec.duoxiyun.R;

import org.xutils.x;

/**
 * Shows fund flow rows in one of three layouts, chosen by flowType.
 */
public class InvestAdapter extends BaseAdapter {
    private Context context;
    private b_2 flowList;
    /**
     * Expected values are "all", "cz" or "tx". Any other value binds no data to the row.
     */
    private String flowType;

    public InvestAdapter(Context context, b_2 flowList, String flowType) {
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
        e_2 ob = flowList.a(position);
        // In "all" mode, 提现 and 投标 show a plain minus, e.g. "- 100.00". Every other type shows a
        // red " + 100.00 元".
        if (flowType.equals("all")) {
            holder.title.setText(ob.i("flowType"));
            holder.subtitle.setText(ob.i("flowStartTime"));
            if (ob.i("flowType").equals("提现") || ob.i("flowType").equals("投标")) {
                holder.amount.setText("- " + ob.i("flowAmountOper"));
            } else {
                String strl = "<font color=\"#cc2222\"> + " + ob.i("flowAmountOper") + " </font>元";
                holder.amount.setText(Html.fromHtml(strl));
            }
            // Status text is green only when it equals 成功. Other statuses are shown as plain text.
            if (ob.i("flowStatusName").equals("成功")) {
                String status = "<font color=\"#33cb65\">" + ob.i("flowStatusName") + "</font>";
                holder.status.setText(Html.fromHtml(status));
            } else {
                holder.status.setText(ob.i("flowStatusName"));
            }
        } else if (flowType.equals("cz")) {
            // In "cz" mode the red amount moves to the title, and the amount view shows the fee,
            // e.g. 手续费 2.00 元.
            String strl = "<font color=\"#cc2222\"> + " + ob.i("flowAmountOper") + " </font>元";
            holder.title.setText(Html.fromHtml(strl));
            holder.subtitle.setText(ob.i("flowStartTime"));
            holder.amount.setText("手续费 " + ob.i("flowFee") + " 元");
            if (ob.i("flowStatusName").equals("成功")) {
                String status = "<font color=\"#33cb65\">" + ob.i("flowStatusName") + "</font>";
                holder.status.setText(Html.fromHtml(status));
            } else {
                holder.status.setText(ob.i("flowStatusName"));
            }
        } else if (flowType.equals("tx")) {
            // In "tx" mode the title is a plain minus amount, e.g. "- 100.00 元", with no HTML
            // colouring.
            holder.title.setText("- " + ob.i("flowAmountOper") + " 元");
            holder.subtitle.setText(ob.i("flowStartTime"));
            holder.amount.setText("手续费 " + ob.i("flowFee") + " 元");
            if (ob.i("flowStatusName").equals("成功")) {
                String status = "<font color=\"#33cb65\">" + ob.i("flowStatusName") + "</font>";
                holder.status.setText(Html.fromHtml(status));
            } else {
                holder.status.setText(ob.i("flowStatusName"));
            }
        }
        return convertView;
    }
}
