/*
 * Does what ProjectItemClickListener does, but is owned by Tab_1Adapter: it opens
 * Project_Detail_Activity with the bound entry's prjCode.
 */
package com.sylatec.duoxiyun.view.adapter;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.view.activity.Project_Detail_Activity;

import org.xutils.x;

class Tab1ProjectClickListener implements View.OnClickListener {
    final Tab_1Adapter adapter;
    /**
     * Captured per listener, so each project entry shown on the tab needs its own instance.
     */
    private final JSONObject data;

    Tab1ProjectClickListener(Tab_1Adapter adapter, JSONObject data) {
        this.adapter = adapter;
        this.data = data;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(x.app(), Project_Detail_Activity.class);
        intent.putExtra("prjCode",data.getString("prjCode"));
        adapter.context.startActivity(intent);
    }
}
