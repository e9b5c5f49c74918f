/*
 * Unlock screen that asks for the saved gesture pattern before reusing a stored login. initData
 * opens the xUtils database, greets the stored mobile in masked form and calls init. init prepares
 * a shake animation, loads the pattern saved under gesture_key into GestureLockView and attaches
 * CheckoutResultCallback. gestOk posts the stored mobile and password to the login endpoint under
 * a loading dialog, and UnlockCallback receives the reply. If no pattern is saved, or forgetGest
 * is tapped, the stored login and cache records are deleted and another screen is opened.
 */
package com.sylatec.duoxiyun.view.gesturelock;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.sylatec.duoxiyun.R;
import com.sylatec.duoxiyun.custom.dialog.LoadingDialog;
import com.sylatec.duoxiyun.db.AppCacheEntity;
import com.sylatec.duoxiyun.db.DbConfig;
import com.sylatec.duoxiyun.db.LoginInfo;
import com.sylatec.duoxiyun.utils.SharedPrefs;
import com.sylatec.duoxiyun.utils.TextUtil;
import com.sylatec.duoxiyun.view.MainActivity;
import com.sylatec.duoxiyun.view.activity.BaseActivity;
import com.sylatec.duoxiyun.view.activity.LoginActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_checkout_gesturelock)
public class CheckoutGestureLockActivity extends BaseActivity {
    Animation animation;
    private DbManager db;
    int errorNum;
    @ViewInject(R.id.gestureLockView)
    private GestureLockView gestureLockView;
    int limitErrorNum = 5;
    @ViewInject(R.id.login_user)
    private TextView login_user;
    String mobile;
    @ViewInject(R.id.textview)
    TextView textview;

    @Event(type = View.OnClickListener.class, value = {R.id.forgetGest})
    private void forgetGest(View v) {
        try {
            this.db.delete(LoginInfo.class);
            this.db.delete(AppCacheEntity.class);
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first LoginInfo row is used. With no stored row, nothing is sent and no dialog
     * appears, and a database error is only printed.
     */
    final void gestOk() {
        try {
            List<LoginInfo> objs = this.db.selector(LoginInfo.class).findAll();
            if (objs != null) {
                System.out.println(objs.size());
            }
            if (objs != null && objs.size() > 0) {
                System.out.println(objs.size());
                LoginInfo info = objs.get(0);
                LoadingDialog loDialog = showDialog("登录中,请稍后...");
                Map<String, String> paramsMap = new HashMap<>();
                paramsMap.put("version", "1");
                paramsMap.put("mobile", info.getMobile());
                paramsMap.put("password", info.getPassword());
                m_Post(x.app(), paramsMap, new RequestParams("https://api.service.example/home/login.api"), new UnlockCallback(this, loDialog));
            }
        } catch (DbException e) {
            System.out.println("数据查询出现异常,请稍后再试");
        }
    }

    public void init() {
        // Shakes sideways between -20 and +20 pixels at 50 ms per pass; a repeat count of 2 in
        // reverse mode gives three passes, about 150 ms in all.
        this.animation = new TranslateAnimation(-20.0f, 20.0f, 0.0f, 0.0f);
        this.animation.setDuration(50);
        this.animation.setRepeatCount(2);
        this.animation.setRepeatMode(Animation.REVERSE);
        String pwd = SharedPrefs.getStringPref(this, "gesture_key");
        // With no saved pattern there is nothing to check against, so the stored login and cache
        // are wiped and MainActivity opens instead.
        if (TextUtils.isEmpty(pwd)) {
            try {
                this.db.delete(LoginInfo.class);
                this.db.delete(AppCacheEntity.class);
            } catch (DbException e) {
                e.printStackTrace();
            }
            startActivity(new Intent(x.app(), MainActivity.class));
            finish();
        } else {
            this.gestureLockView.setPassword(pwd);
        }
        // The listener is attached on both paths, including the one that has already called
        // finish.
        this.gestureLockView.setOnGestureFinishedListener(new CheckoutResultCallback(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // db is assigned here before init runs; init, gestOk and forgetGest all read it.
        this.db = x.getDb(DbConfig.getDaoConfig());
        try {
            List<LoginInfo> objs = this.db.selector(LoginInfo.class).findAll();
            if (objs != null) {
                System.out.println(objs.size());
            }
            if (objs != null && objs.size() > 0) {
                System.out.println(objs.size());
                LoginInfo info = objs.get(0);
                System.out.println(info.getMobile());
                this.mobile = info.getMobile();
                // The greeting shows the mobile through TextUtil.maskPhone. With no stored row,
                // mobile stays null and the text keeps its layout value.
                this.login_user.setText("欢迎，" + TextUtil.maskPhone(this.mobile));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        init();
    }
}
