/*
 * Shows the 资金管理 screen: a tab strip over three fragments for fund flow, recharge records and
 * withdrawal records, built after a member-center request is posted with MobileZjglCallback. Two
 * click handlers start a recharge or a withdrawal by passing the label 充值 or 提现 to
 * JumpToRechargeOrWithdrawals. That method sends a user who is not logged in to login or lock.
 * Otherwise it reads the cached user info and opens StopActivity when real-name certification or
 * the trade password is missing. Only when both are set does getBindCards post the recharge-info
 * request. With no cached info it posts the member-center request instead and hands the label to
 * BindCardsCallback.
 */
package com.sylatec.duoxiyun.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.cache.ScreenUtil;
import com.sylatec.duoxiyun.custom.MyViewPager;
import com.sylatec.duoxiyun.custom.PagerSlidingTabStrip;
import com.sylatec.duoxiyun.utils.LaunchRouter;
import com.sylatec.duoxiyun.utils.RequestUtil;
import com.sylatec.duoxiyun.utils.SharedPrefs;
import com.sylatec.duoxiyun.view.adapter.TabPagerAdapter;
import com.sylatec.duoxiyun.view.fragment.Invest_cz_Fragment;
import com.sylatec.duoxiyun.view.fragment.Invest_tx_Fragment;
import com.sylatec.duoxiyun.view.fragment.Invest_zj_Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_mobile_zjgl)
public class MobileActivity_Zjgl extends BaseActivity implements ViewPager.OnPageChangeListener {
    //选项卡控件
    @ViewInject(R.id.tabs)
    private PagerSlidingTabStrip tabs;
    @ViewInject(R.id.pager)
    private MyViewPager pager;

    @ViewInject(R.id.my_txqs)
    TextView my_txqs;
    @ViewInject(R.id.my_czqs)
    TextView my_czqs;
    @ViewInject(R.id.my_syqs)
    TextView my_syqs;

    /**
     * Set to this activity in initData, before initView runs. JumpToRechargeOrWithdrawals uses it
     * for the login check, the preference reads and the activity launches, so it must be set
     * before any click is handled.
     */
    Context mContext;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setNaviTile("资金管理");
        mContext = this;
        initView();
    }

    private void initView() {
        Map<String, String> map = new HashMap<>();
        map.put("version", "1");

        RequestParams params = new RequestParams("https://api.duoxiyun.com/member/center.api");
        m_Post(x.app(), map, params, new MobileZjglCallback(this));

        tabs.setWidth(ScreenUtil.getScreenWidth(this));

        //初始化ViewPager数据
        initPagerData();
    }

    //初始化数据
    private void initPagerData() {
        ArrayList<Fragment> list = new ArrayList<Fragment>();
        // Titles and fragments reach the adapter side by side, so keep the same order and length
        // here. For example, index 1 is 充值记录 with Invest_cz_Fragment.
        String[] tab_name = {"资金流水", "充值记录", "提现记录"};

        list.add(new Invest_zj_Fragment());
        list.add(new Invest_cz_Fragment());
        list.add(new Invest_tx_Fragment());
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), list, tab_name);
        pager.setAdapter(adapter);
        pager.setScrollble(true);

        //设置缓存页面个数
        pager.setOffscreenPageLimit(4);
        tabs.setOnPageChangeListener(this);
        //设置ViewPager
        tabs.setViewPager(pager);

        //设置选项卡背景颜色
        tabs.setBackgroundColor(Color.WHITE);
        tabs.setIndicatorColor(Color.parseColor("#cc2222"));
        tabs.setIndicatorHeight(8);
        tabs.setTextSize(32);
        tabs.setUnderlineHeight(1);
        tabs.setUnderlineColor(Color.parseColor("#cccccc"));

    }

    /**
     * These page-change callbacks are registered on the tab strip but take no action.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * xUtils binds this handler to the recharge row. Its label string is what finally reaches
     * RechargeEntryCallback or BindCardsCallback.
     */
    @Event(value = R.id.linear_chongzhi, type = View.OnClickListener.class)
    private void linearRecharge(View view) {
        JumpToRechargeOrWithdrawals("充值");

    }

    @Event(value = R.id.linear_tixian, type = View.OnClickListener.class)
    private void linearWithdraw(View view) {
        JumpToRechargeOrWithdrawals("提现");
    }

    public void JumpToRechargeOrWithdrawals(String jump) {
        //是否登录账号
        if (!SharedPrefs.isLoggedIn(mContext)) {
            //登录账号
            LaunchRouter.launchLoginOrLock(mContext);
        } else {
            // The cached user info comes from preferences. Null means nothing is stored, which
            // sends the flow to the request branch at the end.
            JSONObject info = SharedPrefs.getUserInfo(mContext);
            boolean cert = false;
            boolean tran = false;

            // AdAsset holds the two gates, checked in order: certification first, then the trade
            // password. getBooleanValue yields false for an absent key, so a missing flag counts
            // as not set. For example, cert true with tran false opens StopActivity titled 未设密.
            if (info != null) {
                JSONObject adAsset = info.getJSONObject("AdAsset");
                cert = adAsset.getBooleanValue("memberCertificate");
                tran = adAsset.getBooleanValue("dealPass");

                if (!cert) {
                    mContext.startActivity(new Intent(x.app(), StopActivity.class)
                            .putExtra("title", "未实名"));
                } else if (!tran) {
                    mContext.startActivity(new Intent(x.app(), StopActivity.class)
                            .putExtra("title", "未设密"));
                } else {
                    // Both gates passed, so fetch the recharge info, forwarding the same label.
                    getBindCards(jump);
                }
            } else if (info == null) {
                Map<String, String> map = new HashMap<>();
                map.put("version", "1");

                RequestParams params = new RequestParams("https://api.duoxiyun.com/member/center.api");

                // With no cached info, this branch posts the member-center request through
                // RequestUtil instead of m_Post. BindCardsCallback is given this activity and the
                // label together with the request.
                RequestUtil.postRequest(x.app(), map, params, new BindCardsCallback(this, jump));
            }
        }
    }

    /**
     * action carries the label from the click handlers, 充值 or 提现, and is forwarded unchanged to
     * RechargeEntryCallback.
     */
    public void getBindCards(String action) {
        // This request goes to the rechargeinfo endpoint, unlike the member-center calls elsewhere
        // in this class. Its body is again only version 1.
        Map<String, String> map = new HashMap<>();
        map.put("version", "1");

        RequestParams params = new RequestParams("https://api.duoxiyun.com/member/rechargeinfo.api");
        m_Post(x.app(), map, params, new RechargeEntryCallback(this, action));

    }
}
