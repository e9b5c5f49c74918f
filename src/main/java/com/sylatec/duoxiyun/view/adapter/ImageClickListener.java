/*
 * Opens the link of the banner currently shown in the Tab_1Adapter carousel in WebActivity.
 */
package com.sylatec.duoxiyun.view.adapter;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.sylatec.duoxiyun.view.activity.WebActivity;

import org.xutils.x;

class ImageClickListener implements View.OnClickListener {
    final Tab_1Adapter adapter;

    ImageClickListener(Tab_1Adapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        // The index is read from bannerController at click time, so the link belongs to whichever
        // slide is on screen; that entry's imageUrl field serves as the link.
        String url = ((JSONObject) adapter.bannerList.get(adapter.bannerController.getCurrentIndex())).getString("imageUrl");
        // Null, empty or a lone # means no link, and the tap does nothing.
        if (url != null && !url.equals("#") && url.length() > 0){
            Intent intent = new Intent(x.app(), WebActivity.class);
            intent.putExtra("url",url);
            adapter.context.startActivity(intent);
        }
    }
}
