/*
 * Adapts a JSON array of projects to list rows built from item_project, one row per element.
 * getView either reuses a recycled row through its ProjectViewHolder tag or inflates one and
 * caches its views. It then writes the bound views from the element: progress, badge and type
 * icon, name and base rate, an optional bonus rate, the period, and an investment status chosen by
 * prjCanInvest. Because rows are recycled, each conditional branch sets or hides what the other
 * branch shows, and every row gets a fresh ProjectItemClickListener bound to its own element.
 */
package com.sylatec.duoxiyun.view.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylatec.autolayout.util.AutoLayoutUtil;
import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.custom.progress.NumberProgressBar;
import com.sylatec.duoxiyun.utils.TextUtil;

public class ProjectAdapter extends BaseAdapter {

    /**
     * Package-private, unlike the list, so classes in this package that hold the adapter can read
     * it.
     */
    Context context;
    private JSONArray projectList;

    public ProjectAdapter(Context context, JSONArray projectList) {
        this.context = context;
        this.projectList = projectList;
    }

    @Override
    public int getCount() {
        // One row per project; a null array throws here.
        return projectList.size();
    }

    @Override
    public Object getItem(int i) {
        return projectList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ProjectViewHolder viewHolder = null;
        if (null == view) {
            // The holder receives the adapter and is filled by the findViewById lookups below.
            viewHolder = new ProjectViewHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.item_project, viewGroup, false);
            viewHolder.progressBar = (NumberProgressBar) view.findViewById(R.id.progress);
            viewHolder.icon = (ImageView) view.findViewById(R.id.prj_xs);
            viewHolder.typeIcon = (ImageView) view.findViewById(R.id.prj_icon);
            viewHolder.title = (TextView) view.findViewById(R.id.prj_name);
            viewHolder.subtitle = (TextView) view.findViewById(R.id.prj_nhlv);
            viewHolder.detailLayout = (LinearLayout) view.findViewById(R.id.linear_tx);
            viewHolder.bonusRate = (TextView) view.findViewById(R.id.prj_tx);
            viewHolder.period = (TextView) view.findViewById(R.id.prj_qx);
            viewHolder.periodUnit = (TextView) view.findViewById(R.id.prj_qx_unit);
            viewHolder.status = (TextView) view.findViewById(R.id.prj_txt_1);
            viewHolder.date = (TextView) view.findViewById(R.id.prj_txt_2);
            view.setTag(viewHolder);
            // Unlike the other adapters in this package, no x.view().inject runs here; the holder
            // relies only on the lookups above.
            AutoLayoutUtil.autoSize(view);
        } else {
            viewHolder = (ProjectViewHolder) view.getTag();
        }

        JSONObject obj = projectList.getJSONObject(i);

        // getIntValue returns 0 for a missing schedule, so such a project shows an empty bar.
        int progress = obj.getIntValue("schedule");
        viewHolder.progressBar.setProgress(progress);

        String category = obj.getString("prjCategory");
        String type = obj.getString("prjType");
        // Category "10" takes precedence over the type: the card gets the extra badge and the new
        // icon whatever prjType is. Otherwise the badge is hidden, types "10" to "40" each choose a
        // drawable, and any other type shows none. category and type must be non-null here or equals throws.
        if(category.equals("10")) {
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.typeIcon.setBackgroundResource(R.drawable.icon_new);
        }else {
            viewHolder.icon.setVisibility(View.GONE);
            // Cleared first because the row may be recycled: a type outside 10 to 40 would
            // otherwise keep the icon of the project shown before it.
            viewHolder.typeIcon.setBackgroundResource(0);
            if(type.equals("10"))
                viewHolder.typeIcon.setBackgroundResource(R.drawable.icon_bl);
            if(type.equals("20"))
                viewHolder.typeIcon.setBackgroundResource(R.drawable.icon_zl);
            if(type.equals("30"))
                viewHolder.typeIcon.setBackgroundResource(R.drawable.icon_sf);
            if(type.equals("40"))
                viewHolder.typeIcon.setBackgroundResource(R.drawable.icon_yx);
        }

        viewHolder.title.setText(obj.getString("prjName"));
        viewHolder.subtitle.setText(obj.getString("prjInterestRateBasic"));
        // Shown only when prjInterestRateActive is present; for example "1.5" displays " +1.5%".
        // Hiding it otherwise stops a recycled row from showing an earlier project's bonus.
        if(obj.getString("prjInterestRateActive") != null){
            viewHolder.detailLayout.setVisibility(View.VISIBLE);
            viewHolder.bonusRate.setText(" +" + obj.getString("prjInterestRateActive") + "%");
        } else {
            viewHolder.detailLayout.setVisibility(View.GONE);
        }

        // The period view shows the period, as a range when a maximum exists. For example, prjPeriod
        // 3 with prjPeriodMax 6 gives "3-6". The unit name goes to the periodUnit view.
        if (obj.getString("prjPeriodMax") != null) {
            viewHolder.period.setText(obj.getString("prjPeriod") + "-" + obj.getString("prjPeriodMax"));
        }else {
            viewHolder.period.setText(obj.getString("prjPeriod"));
        }

        viewHolder.periodUnit.setText(obj.getString("prjPeriodUnitName"));
        // canInvest must be non-null. "1" shows prjStatusName with prjCanInvestTime, "2" shows the
        // remaining amount, and any other value shows prjStatusName with prjCollectEndDate.
        String canInvest = obj.getString("prjCanInvest");
        if(canInvest.equals("1")){
            viewHolder.status.setText(obj.getString("prjStatusName"));
            viewHolder.date.setText(obj.getString("prjCanInvestTime"));
        }else if(canInvest.equals("2")){
            // The amount from TextUtil.formatMoney is coloured red and followed by the unit 万元,
            // shrunk by three nested small tags.
            String raw = "<font color=\"#cc2222\">" +TextUtil.formatMoney(obj.getString("surplusAmount")) + "</font>" +
                    "<small><small><small><font>万元</font></small></small></small>";
            // Html.fromHtml turns the markup into styled text for the TextView.
            viewHolder.status.setText(Html.fromHtml(raw));
            viewHolder.date.setText("剩余可投金额");
        }else{
            viewHolder.status.setText(obj.getString("prjStatusName"));
            // The end date is followed by a space and 结束.
            viewHolder.date.setText(obj.getString("prjCollectEndDate") + " 结束");
        }

        // A new listener is set on each bind and replaces the one left from the row's previous
        // project, so a tap always refers to the project now shown.
        view.setOnClickListener(new ProjectItemClickListener(this, obj));

        return view;
    }

}
