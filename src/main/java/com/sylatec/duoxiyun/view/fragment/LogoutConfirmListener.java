/*
 * Logs the user out once the dialog is confirmed. It clears the saved user info, deletes the
 * stored LoginInfo and AppCacheEntity records, and sets the logged-in flag to false. Finally it
 * hides the fragment's logout button and dismisses the dialog.
 */
package com.sylatec.duoxiyun.view.fragment;

import android.content.DialogInterface;
import android.view.View;

import com.sylatec.duoxiyun.db.AppCacheEntity;
import com.sylatec.duoxiyun.db.DbConfig;
import com.sylatec.duoxiyun.db.LoginInfo;
import com.sylatec.duoxiyun.utils.SharedPrefs;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final Tab_4Fragment fragment;

    LogoutConfirmListener(Tab_4Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPrefs.saveUserInfo(x.app(), null);
        // A database error is only printed, so the preference change, the button hiding and the
        // dismissal below still run.
        try {
            DbManager db = x.getDb(DbConfig.getDaoConfig());
            db.delete(LoginInfo.class);
            db.delete(AppCacheEntity.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        SharedPrefs.setLoggedIn(x.app(), false);
        this.fragment.login_out.setVisibility(View.GONE);
        dialog.dismiss();
    }
}
