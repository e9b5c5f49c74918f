/*
 * Opens Project_Detail_Activity for the project row it was built for, passing that row's prjCode.
 */
package com.sylatec.duoxiyun.view.adapter;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.view.activity.Project_Detail_Activity;

import org.xutils.x;

class ProjectItemClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so each row needs its own listener instance bound to its own JSON
     * entry.
     */
    private final JSONObject data;
    final ProjectAdapter adapter;

    ProjectItemClickListener(ProjectAdapter adapter, JSONObject data) {
        this.adapter = adapter;
        this.data = data;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(x.app(), Project_Detail_Activity.class);
        // Only prjCode is forwarded; if the entry lacks that key, the extra is null.
        intent.putExtra("prjCode",data.getString("prjCode"));
        adapter.context.startActivity(intent);
    }
}
