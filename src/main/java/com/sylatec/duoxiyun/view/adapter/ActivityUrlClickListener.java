/*
 * When the home tab's activity entry is tapped, asks the dictionary endpoint for the entry with
 * code ACTIVITY_URL. The request is posted through the hosting BaseActivity and the response goes
 * to WebLinkCallback, which is given this listener.
 */
package com.sylatec.duoxiyun.view.adapter;

import android.view.View;

import com.sylatec.duoxiyun.view.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Tab1 活动 点击事件
 */
class ActivityUrlClickListener implements View.OnClickListener {
    final Tab_1Adapter adapter;
    ActivityUrlClickListener(Tab_1Adapter adapter) {
        this.adapter = adapter;
    }

    /** 从字典表读取活动地址 */
    @Override
    public void onClick(View v) {
        Map<String, String> body = new HashMap<String, String>();
        body.put("version", "1");
        body.put("code", "ACTIVITY_URL");

        // The cast requires the adapter's context to be a BaseActivity.
        BaseActivity baseActivity = (BaseActivity) adapter.context;
        baseActivity.m_Post(x.app(), body, new RequestParams("https://api.lending.example/home/dictionary.api"),
                new WebLinkCallback(this));// 网络访问回调
    }
}
