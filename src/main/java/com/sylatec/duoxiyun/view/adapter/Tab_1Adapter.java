/*
 * Renders the home tab as a single list row holding a banner, a grid of shortcut entries and one
 * card per project. On each bind, getView builds banner image URLs from bannerList and creates the
 * BannerController once, then feeds it the URLs. It also attaches a new click listener to every
 * shortcut and rebuilds the project cards through createProjectView. The listeners receive the
 * adapter and reach its package-visible context. verifyAndRecharge checks login and the cached
 * AdAsset certification and deal-password flags, then either calls loadRechargeInfo or, when no
 * user info is cached, requests the member center with CertifiedCallback.
 */
package com.sylatec.duoxiyun.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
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
import com.sylatec.duoxiyun.custom.banner.BannerController;
import com.sylatec.duoxiyun.custom.progress.NumberProgressBar;
import com.sylatec.duoxiyun.utils.LaunchRouter;
import com.sylatec.duoxiyun.utils.RequestUtil;
import com.sylatec.duoxiyun.utils.SharedPrefs;
import com.sylatec.duoxiyun.utils.TextUtil;
import com.sylatec.duoxiyun.view.activity.StopActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class Tab_1Adapter extends BaseAdapter {

    /**
     * Package-private so the click listeners in this package can use it through the adapter, as
     * AccountCardClickListener does.
     */
    Context context;
    /**
     * Read again on every bind to rebuild the banner URLs.
     */
    JSONArray bannerList;
    private JSONArray projectList;
    /**
     * Reused across binds; it is cleared and refilled from bannerList each time.
     */
    private List<String> imageUrls = new ArrayList<String>();
    /**
     * Created lazily on the first bind and kept afterwards.
     */
    BannerController bannerController;

    public Tab_1Adapter(Context context, JSONArray bannerList, JSONArray projectList){
        this.context = context;
        this.bannerList = bannerList;
        this.projectList = projectList;
    }

    @Override
    public int getCount() {
        // The whole home page is one row, so the list always holds exactly one item.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        // A fixed 0; no data object is looked up for the row.
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {

        Tab1Holder tab1Holder = null;
        if(null == convertView){
            tab1Holder = new Tab1Holder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tab_1,parent,false);
            tab1Holder.viewPager = (ViewPager) convertView.findViewById(R.id.actv_ViewPage);
            tab1Holder.indicatorLayout = (LinearLayout) convertView.findViewById(R.id.actv_preference);
            tab1Holder.cardLayout = (LinearLayout) convertView.findViewById(R.id.prj_linear);
            tab1Holder.rechargeLayout = (LinearLayout) convertView.findViewById(R.id.grid_cz);
            tab1Holder.withdrawLayout = (LinearLayout) convertView.findViewById(R.id.grid_tx);
            tab1Holder.fundLayout = (LinearLayout) convertView.findViewById(R.id.grid_zjgl);
            tab1Holder.bankCardLayout = (LinearLayout) convertView.findViewById(R.id.grid_yhk);
            tab1Holder.noticeLayout = (LinearLayout) convertView.findViewById(R.id.grid_gg);
            tab1Holder.activityLayout = (LinearLayout) convertView.findViewById(R.id.grid_hd);
            tab1Holder.helpLayout = (LinearLayout) convertView.findViewById(R.id.grid_bzzx);
            tab1Holder.noviceLayout = (LinearLayout) convertView.findViewById(R.id.grid_xsyd);
            convertView.setTag(tab1Holder);
            // xUtils injection runs after the manual lookups, on the same holder.
            x.view().inject(tab1Holder, convertView);
            AutoLayoutUtil.autoSize(convertView);
        }else {
            tab1Holder = (Tab1Holder) convertView.getTag();
        }

        // Cleared first so that repeated binds do not add the banners a second time.
        imageUrls.clear();
        for(int k=0; k<bannerList.size(); k++){
            JSONObject obj = bannerList.getJSONObject(k);
            // imageSrc is appended as the id query value, so banner k maps to entry k of
            // imageUrls.
            String imageStr = "https://m.lending.example/image.html?id="+obj.getString("imageSrc");
            imageUrls.add(imageStr);
        }
        // Only the first bind creates it, so it stays tied to the ViewPager and indicator of the
        // row inflated then; later binds only pass new data.
        if(bannerController == null){
            bannerController = new BannerController(tab1Holder.viewPager, tab1Holder.indicatorLayout, context);
        }
        // The same imageUrls instance is passed on every bind, after it has been refilled.
        bannerController.setData(imageUrls);
        // Each bind creates new listeners that replace the previous ones; every listener receives
        // this adapter.
        bannerController.setOnItemClickListener(new ImageClickListener(this));// Banner 点击侦听器
        tab1Holder.rechargeLayout.setOnClickListener(new Tab1RechargeClickListener(this));// 我要充值 点击侦听器
        tab1Holder.withdrawLayout.setOnClickListener(new WithdrawClickListener(this));// 我要提现 点击侦听器
        tab1Holder.fundLayout.setOnClickListener(new MobileClickListener(this));// 资金管理 点击侦听器
        tab1Holder.bankCardLayout.setOnClickListener(new AccountCardClickListener(this));// 银行卡 点击侦听器
        tab1Holder.noticeLayout.setOnClickListener(new NoticeClickListener(this));// 公告 点击侦听器
        tab1Holder.activityLayout.setOnClickListener(new ActivityUrlClickListener(this));// 活动 点击侦听器
        tab1Holder.helpLayout.setOnClickListener(new HelpClickListener(this));// 帮助中心 点击侦听器
        tab1Holder.noviceLayout.setOnClickListener(new NoviceClickListener(this));// 新手引导 点击侦听器

        // One card per project is added to the emptied cardLayout. These cards are not list rows
        // and are never recycled.
        tab1Holder.cardLayout.removeAllViews();
        for(int j=0; j<projectList.size(); j++){
            JSONObject obj = projectList.getJSONObject(j);
            // createProjectView inflates fresh views, so each bind inflates one new card per
            // project.
            tab1Holder.cardLayout.addView(createProjectView(obj));
        }

        return convertView;
    }

    /**
     * Builds one card for a project. It inflates item_project without a parent, gives it full
     * width and wrapped height for cardLayout, binds the same fields as ProjectAdapter.getView and
     * attaches a Tab1ProjectClickListener for the project. The view is always new, so unlike
     * ProjectAdapter nothing is reset or hidden first.
     */
    @SuppressLint("InflateParams")
    private View createProjectView(JSONObject obj) {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // With a null root the layout's own root parameters are dropped, which is why LayoutParams
        // are set on the next line and InflateParams is suppressed.
        View view = LayoutInflater.from(context).inflate(R.layout.item_project, null);
        view.setLayoutParams(params);

        NumberProgressBar progressBar = (NumberProgressBar) view.findViewById(R.id.progress);
        LinearLayout detailLayout = (LinearLayout) view.findViewById(R.id.linear_tx);
        TextView bonusRate = (TextView) view.findViewById(R.id.prj_tx);
        ImageView icon = (ImageView) view.findViewById(R.id.prj_xs);
        ImageView typeIcon = (ImageView) view.findViewById(R.id.prj_icon);
        TextView title = (TextView) view.findViewById(R.id.prj_name);
        TextView subtitle = (TextView) view.findViewById(R.id.prj_nhlv);
        TextView period = (TextView) view.findViewById(R.id.prj_qx);
        TextView periodUnit = (TextView) view.findViewById(R.id.prj_qx_unit);
        TextView status = (TextView) view.findViewById(R.id.prj_txt_1);
        TextView date = (TextView) view.findViewById(R.id.prj_txt_2);

        String category = obj.getString("prjCategory");
        String type = obj.getString("prjType");
        // category and type must be non-null. Category "10" overrides the type, shows the badge
        // and sets icon_new; otherwise types "10" to "40" each choose a drawable, and any other
        // type keeps the layout's default.
        if(category.equals("10")) {
            icon.setVisibility(View.VISIBLE);
            typeIcon.setBackgroundResource(R.drawable.icon_new);
        }else {
            if(type.equals("10"))
                typeIcon.setBackgroundResource(R.drawable.icon_bl);
            if(type.equals("20"))
                typeIcon.setBackgroundResource(R.drawable.icon_zl);
            if(type.equals("30"))
                typeIcon.setBackgroundResource(R.drawable.icon_sf);
            if(type.equals("40"))
                typeIcon.setBackgroundResource(R.drawable.icon_yx);
        }

        // getIntValue gives 0 for a missing schedule, which leaves the bar empty.
        int progress = obj.getIntValue("schedule");
        progressBar.setProgress(progress);
        title.setText(obj.getString("prjName"));
        subtitle.setText(obj.getString("prjInterestRateBasic"));
        // The bonus block is only ever made visible here; when there is no bonus rate, the
        // layout's own visibility stays.
        if(obj.getString("prjInterestRateActive") != null){
            detailLayout.setVisibility(View.VISIBLE);
            bonusRate.setText(" +" + obj.getString("prjInterestRateActive") + "%");
        }
        // prjPeriod 3 with prjPeriodMax 6 shows "3-6"; without a maximum only prjPeriod is shown.
        if (obj.getString("prjPeriodMax") != null) {
            period.setText(obj.getString("prjPeriod") + "-" + obj.getString("prjPeriodMax"));
        }else {
            period.setText(obj.getString("prjPeriod"));
        }
        periodUnit.setText(obj.getString("prjPeriodUnitName"));
        // canInvest must be non-null. "1" shows prjStatusName with prjCanInvestTime, "2" shows the
        // remaining amount in red followed by a small 万元, and anything else shows prjStatusName
        // with prjCollectEndDate and 结束.
        String canInvest = obj.getString("prjCanInvest");
        if(canInvest.equals("1")){
            status.setText(obj.getString("prjStatusName"));
            date.setText(obj.getString("prjCanInvestTime"));
        }else if(canInvest.equals("2")){
            String raw = "<font color=\"#cc2222\">" + TextUtil.formatMoney(obj.getString("surplusAmount")) + "</font>" +
                    "<small><small><small><font>万元</font></small></small></small>";
            status.setText(Html.fromHtml(raw));
            date.setText("剩余可投金额");
        }else{
            status.setText(obj.getString("prjStatusName"));
            date.setText(obj.getString("prjCollectEndDate") + " 结束");
        }

        view.setOnClickListener(new Tab1ProjectClickListener(this, obj));

        return view;
    }

    /**
     * Posts the recharge-info request through RequestUtil.postRequest, which needs no Activity
     * cast, and passes type to WithdrawRechargeCallback together with the adapter.
     */
    public void loadRechargeInfo(String type) {
        Map<String, String> body = new HashMap<String, String>();
        body.put("version", "1");
        // url
        RequestParams params = new RequestParams("https://api.lending.example/member/rechargeinfo.api");
        RequestUtil.postRequest(x.app(), body, params, new WithdrawRechargeCallback(this, type));
    }

    /** 校验帐户 */
    public void verifyAndRecharge(String type) {

        // 判断是否登录
        if (!SharedPrefs.isLoggedIn(context)) {
            // A logged-out user is routed away, and no check or request follows.
            LaunchRouter.launchLoginOrLock(context);
            return;
        }

        JSONObject userInfo = SharedPrefs.getUserInfo(context);
        if (userInfo != null) {
            JSONObject assetInfo = userInfo.getJSONObject("AdAsset");
            // getBooleanValue returns false for a missing flag, so absent data counts as not
            // certified or no password set.
            boolean certified = assetInfo.getBooleanValue("memberCertificate");// 是否实名认证
            boolean dealPassed = assetInfo.getBooleanValue("dealPass");// 是否设置交易密码
            // Certification is checked first, so a user lacking both sees only the 未实名 screen.
            if (!certified) {
                context.startActivity(new Intent(x.app(), StopActivity.class)
                        .putExtra("title", "未实名"));
                return;
            }
            if (!dealPassed) {
                context.startActivity(new Intent(x.app(), StopActivity.class)
                        .putExtra("title", "未设密"));
                return;
            }
            // Reached only when the user is logged in, certified and has a deal password.
            loadRechargeInfo(type);
        } else if (userInfo == null){// 没有用户数据则载入用户数据
            Map<String, String> body = new HashMap<String, String>();
            body.put("version", "1");
            RequestParams params = new RequestParams("https://api.lending.example/member/center.api");// 用户中心接口
            // CertifiedCallback receives the adapter and type, so the requested type is carried
            // through the member-center request.
            RequestUtil.postRequest(x.app(), body, params, new CertifiedCallback(this, type));
        }
    }

}
