/*
 * Screen where the user sets a gesture lock after logging in. initData opens the database, reads
 * mobile and password from the launching intent and wires the lock view to SetGestureCallback,
 * which calls saveGest once a pattern is confirmed. Skipping instead clears the stored login and
 * cache rows but still marks the session logged in. gest_prompt, animation, limitNum and isSetting
 * are package-visible so the callback can read and change them.
 */
package com.sylatec.duoxiyun.view.gesturelock;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.db.AppCacheEntity;
import com.sylatec.duoxiyun.db.DbConfig;
import com.sylatec.duoxiyun.db.LoginInfo;
import com.sylatec.duoxiyun.utils.SharedPrefs;
import com.sylatec.duoxiyun.utils.ToastUtil;
import com.sylatec.duoxiyun.view.activity.BaseActivity;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_set_gesturelock)
public class SetGestureLockActivity extends BaseActivity {

    @ViewInject(R.id.gestureLockView)
    GestureLockView gestureLockView;

    @ViewInject(R.id.gest_prompt)
    TextView gest_prompt;

    TranslateAnimation animation;

    /**
     * Minimum point count, passed to the view and used by the callback to word its errors. The
     * initial prompt text repeats the same 4.
     */
    int limitNum = 4;

    boolean isSetting;
    private DbManager db;
    private String mobile;
    private String password;

    @Override
    protected void initData(Bundle savedInstanceState) {
        db = x.getDb(DbConfig.getDaoConfig());
        mobile = getIntent().getStringExtra("mobile");
        password = getIntent().getStringExtra("password");
        gest_prompt.setText("请至少连接4个点");
        gest_prompt.setVisibility(View.VISIBLE);
        gest_prompt.setTextColor(getResources().getColor(R.color.white));
        gestureLockView.setLimitNum(limitNum);
        addListener();
    }

    private void addListener() {
        // Horizontal shake of 50 ms per pass, repeated twice in reverse, so the prompt moves back
        // and forth over three passes.
        animation = new TranslateAnimation(-20, 20, 0, 0);
        animation.setDuration(50);
        animation.setRepeatCount(2);
        animation.setRepeatMode(Animation.REVERSE);
        gestureLockView.setOnGestureFinishedListener(new SetGestureCallback(this));
    }

    @Event(value = {R.id.tiaoguo}, type = View.OnClickListener.class)
    private void tiaoGuo(View view) {
        try {
            db.delete(LoginInfo.class);
            db.delete(AppCacheEntity.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        SharedPrefs.setLoggedIn(x.app(), true);
        SharedPrefs.setRefreshFlag(x.app(), true);
        finish();
    }

    public void saveGest() {
        // Existing LoginInfo and AppCacheEntity rows are cleared first, so only this account's
        // credentials and one gesture-enabled entry remain.
        try {
            db.delete(LoginInfo.class);
            db.delete(AppCacheEntity.class);
            LoginInfo loginInfo = new LoginInfo();
            loginInfo.setMobile(mobile);
            loginInfo.setPassword(password);
            db.saveOrUpdate(loginInfo);
            AppCacheEntity appCache = new AppCacheEntity();
            appCache.setName("手势");
            appCache.setWitch(true);
            db.saveOrUpdate(appCache);
        } catch (DbException e) {
            e.printStackTrace();
            ToastUtil.showToast(x.app(), "手势密码设置失败");
            return;
        }
        ToastUtil.showToast(x.app(), "手势密码设置成功");
        SharedPrefs.setLoggedIn(x.app(), true);
        SharedPrefs.setRefreshFlag(x.app(), true);
        finish();
    }
}
