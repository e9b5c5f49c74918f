/*
 * Lists a user's investment records from a JSON array, one row each with a project-type icon, the
 * project type name, the invested amount, an annual rate and the investment time. Count, item and
 * id come straight from the array by position. getView inflates a row once, keeps its views in a
 * holder stored as the tag, and on recycled rows fills the same holder with the new element's
 * values.
 */
package com.sylatec.duoxiyun.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylatec.autolayout.utils.AutoUtils;
import com.sylatec.duoxiyun.R;

import org.xutils.x;

public class ClaimAdapter extends BaseAdapter {

    private Context context;

    private JSONArray claimList;

    public ClaimAdapter(Context context, JSONArray claimList) {
        this.context = context;
        this.claimList = claimList;
    }

    @Override
    public int getCount() {
        return claimList.size();
    }

    @Override
    public Object getItem(int position) {
        return claimList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ClaimViewHolder holder = null;
        if (null == convertView) {
            holder = new ClaimViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_claim, parent, false);
            holder.icon = (ImageView) convertView.findViewById(R.id.prj_type);
            holder.title = (TextView) convertView.findViewById(R.id.prj_name);
            holder.amount = (TextView) convertView.findViewById(R.id.invest_amount);

            holder.rate = (TextView) convertView.findViewById(R.id.prj_nhlv);
            holder.time = (TextView) convertView.findViewById(R.id.invest_time);

            convertView.setTag(holder);
            x.view().inject(holder, convertView);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ClaimViewHolder) convertView.getTag();
        }
        JSONObject ob = claimList.getJSONObject(position);
        String type = ob.getString("prjType");
        // "prjType" picks the background: "10", "20" and "30" each map to one drawable. Any other
        // value sets nothing here, so a recycled row keeps the background it showed before.
        if (type.equals("10")) {
            holder.icon.setBackgroundResource(R.drawable.icon_bl);
        } else if (type.equals("20")) {
            holder.icon.setBackgroundResource(R.drawable.icon_zl);
        } else if (type.equals("30")) {
            holder.icon.setBackgroundResource(R.drawable.icon_sf);
        }
        holder.title.setText(ob.getString("prjTypeName"));
        holder.amount.setText(ob.getString("investAmount"));
        // The rate is wrapped with a label and a percent sign, e.g. "8.5" shows as "年化利率8.5%".
        holder.rate.setText("年化利率" + ob.getString("prjInterestRateActual") + "%");
        holder.time.setText(ob.getString("investTime"));
        return convertView;
    }

}
