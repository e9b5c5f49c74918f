/*
 * Adapts a JSON array of investment records to list rows, one row per element. getView inflates
 * item_prj_invest only when no recycled view is offered, and keeps the four TextViews in a
 * PrjInvestViewHolder stored as the view's tag. It then fills member name, time, amount and status
 * from the element at that position, as strings.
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
import com.sylatec.autolayout.util.AutoLayoutUtil;
import com.sylatec.duoxiyun.R;

import org.xutils.x;

public class PrjInvestAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so the row count follows any later change the caller makes to this array.
     */
    private JSONArray investList;

    public PrjInvestAdapter(Context context, JSONArray investList){
        this.context = context;
        this.investList = investList;
    }

    @Override
    public int getCount() {
        return investList.size();
    }

    @Override
    public Object getItem(int i) {
        return investList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change if the array is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PrjInvestViewHolder viewHolder = null;
        if(null == view) {
            viewHolder = new PrjInvestViewHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.item_prj_invest,viewGroup,false);
            viewHolder.title = (TextView) view.findViewById(R.id.member_name);
            viewHolder.time = (TextView) view.findViewById(R.id.invest_time);
            viewHolder.amount = (TextView) view.findViewById(R.id.invest_amount);
            viewHolder.status = (TextView) view.findViewById(R.id.invest_status);
            view.setTag(viewHolder);
            // xUtils injection runs after the manual lookups, on the same holder and view.
            x.view().inject(viewHolder, view);
            AutoLayoutUtil.autoSize(view);
        }else{
            // A recycled view comes from an earlier call of this method, so its tag is a
            // PrjInvestViewHolder.
            viewHolder = (PrjInvestViewHolder) view.getTag();
        }

        JSONObject obj = investList.getJSONObject(i);
        // A missing key gives null, which the TextView shows as empty text.
        viewHolder.title.setText(obj.getString("memberName"));
        viewHolder.time.setText(obj.getString("investTime"));
        viewHolder.amount.setText(obj.getString("investAmount"));
        viewHolder.status.setText(obj.getString("investStatus"));

        return view;
    }

}
