package com.sysavex.huangshi.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;

import app.util.UserUtils;

/**
 * Login password entry of the "me" tab. A user whose account has a login password (user info
 * passwordExits "1") changes it with the old one; a user who only ever logged in with SMS codes
 * sets one first.
 */
public class PwdActivity extends BaseActivity {

    public TextView tv_pwd_action;

    public TextView tv_pwd_state;

    public boolean passwordExists;

    @Override
    public int getLayout() {
        return R.layout.activity_pwd;
    }

    @Override
    public void setupActivityComponent() {
    }

    @Override
    public void initUiAndListener() {
        tv_pwd_action = findViewById(R.id.tv_pwd_action);
        tv_pwd_state = findViewById(R.id.tv_pwd_state);
        findViewById(R.id.ll_login_pwd).setOnClickListener(this::onClick);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Read on every return, since setting a password here changes it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Only the exact string "1" counts as having a password. A missing key or any other value
        // shows the set-password path.
        passwordExists = "1".equals(UserUtils.getUserInfo(this).get("passwordExits"));
        if (passwordExists) {
            tv_pwd_action.setText("修改登录密码");
            tv_pwd_state.setText("已设置");
        } else {
            tv_pwd_action.setText("设置登录密码");
            tv_pwd_state.setText("未设置");
        }
    }

    /**
     * Without a login, neither password screen opens; the user is sent to login instead.
     */
    public void onClick(View view) {
        if (!UserUtils.isLogin(this)) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // The choice rests on the flag read in the last onResume, not on a fresh read of the user
        // info.
        if (passwordExists) {
            startActivity(new Intent(this, ModifyLoginPsdActivity.class));
        } else {
            startActivity(new Intent(this, SetLoginPsdForOldUserActivity.class));
        }
    }
}
