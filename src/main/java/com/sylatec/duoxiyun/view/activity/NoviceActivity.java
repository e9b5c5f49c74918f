/*
 * Shows the 新手引导 guide screen, whose image button opens RegisterActivity.
 */
package com.sylatec.duoxiyun.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sylatec.duoxiyun.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.x;

@ContentView(R.layout.activity_novice)
public class NoviceActivity extends BaseActivity {

    @Override
    protected void initData(Bundle savedInstanceState) {
        setNaviTile("新手引导");
    }

    @Event(value = {R.id.novice_img_toReg})
    private void toRegister(View view) {
        Intent intent = new Intent(x.app(), RegisterActivity.class);
        startActivity(intent);
    }

}
