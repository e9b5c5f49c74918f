/*
 * Shows the 常规债权 screen: a tab strip over a ViewPager that switches between four fragments for
 * claims that are on sale, sold out, in repayment and finished. initData sets the header and calls
 * initView. initView first posts a member-center request through m_Post, with version 1 as its
 * only parameter and MobileCgzqCallback as the handler. After that call it sizes the tab strip and
 * builds the pager, and the shown code does not use the result of the request.
 */
package com.sylatec.duoxiyun.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.cache.ScreenUtil;
import com.sylatec.duoxiyun.custom.MyViewPager;
import com.sylatec.duoxiyun.custom.PagerSlidingTabStrip;
import com.sylatec.duoxiyun.view.adapter.TabPagerAdapter;
import com.sylatec.duoxiyun.view.fragment.Claim_hk_Fragment;
import com.sylatec.duoxiyun.view.fragment.Claim_rm_Fragment;
import com.sylatec.duoxiyun.view.fragment.Claim_sq_Fragment;
import com.sylatec.duoxiyun.view.fragment.Claim_wc_Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_mobile_cgzq)
public class MobileActivity_Cgzq extends BaseActivity implements ViewPager.OnPageChangeListener {
    //选项卡控件
    @ViewInject(R.id.tabs)
    private PagerSlidingTabStrip tabs;
    @ViewInject(R.id.pager)
    private MyViewPager pager;

    @ViewInject(R.id.my_lsyz)
    TextView my_lsyz;
    @ViewInject(R.id.my_rmbs)
    TextView my_rmbs;
    @ViewInject(R.id.my_sqbs)
    TextView my_sqbs;
    @ViewInject(R.id.my_ljbs)
    TextView my_ljbs;
    @ViewInject(R.id.my_ljqs)
    TextView my_ljqs;
    @ViewInject(R.id.my_zqzc)
    TextView my_zqzc;
    @ViewInject(R.id.my_hkbs)
    TextView my_hkbs;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setNaviTile("常规债权");

        initView();
    }

    private void initView() {

        Map<String, String> map = new HashMap<>();
        map.put("version", "1");
        RequestParams params = new RequestParams("https://api.duoxiyun.com/member/center.api");
        m_Post(x.app(), map, params, new MobileCgzqCallback(this));


        // The tab strip takes its width from ScreenUtil before the pager is attached to it.
        tabs.setWidth(ScreenUtil.getScreenWidth(this));
        //初始化ViewPager数据
        initPagerData();
    }

    //初始化数据
    private void initPagerData() {
        ArrayList<Fragment> list = new ArrayList<Fragment>();
        // The titles and the fragments go to the adapter side by side, so keep this array and the
        // list below in the same order and length. For example, index 2 is 还款中 with
        // Claim_hk_Fragment.
        String[] tab_name = {"热卖中", "已售罄", "还款中", "项目完成"};

        list.add(new Claim_rm_Fragment());
        list.add(new Claim_sq_Fragment());
        list.add(new Claim_hk_Fragment());
        list.add(new Claim_wc_Fragment());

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
        // The indicator is #cc2222 with a #cccccc underline under the tabs. The heights and the
        // text size are plain numbers passed straight to the tab strip.
        tabs.setIndicatorColor(Color.parseColor("#cc2222"));
        tabs.setIndicatorHeight(8);
        tabs.setTextSize(32);
        tabs.setUnderlineHeight(1);
        tabs.setUnderlineColor(Color.parseColor("#cccccc"));
    }

    /**
     * The tab strip forwards page changes to the three callbacks below, and none of them does
     * anything on scroll, selection or state change.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
