package com.sysavex.huangshi.ui.activity;

import android.content.Intent;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;

import app.component.ActivityInjectorImpl;
import app.module.ActivityModule;

import app.util.UserUtils;

/**
 * The user's merchant and owner certifications. They are listed, applied for and shown by
 * RegisterInfoListActivity, so this screen hands over to it (or to login first) and closes.
 */
public class ShopCardActivity extends BaseActivity {

    @Override
    public int getLayout() {
        // A forwarding layout: the screen finishes at once and is only seen while handing over.
        return R.layout.activity_forward;
    }

    @Override
    public void setupActivityComponent() {
        ActivityInjectorImpl.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(getApplicationComponent())
                .build()
                .injectShopCardActivity(this);
    }

    @Override
    public void initUiAndListener() {
        // Without a login, only the login screen opens; this screen does not open the list
        // afterwards.
        if (UserUtils.isLogin(this)) {
            startActivity(new Intent(this, RegisterInfoListActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        // Finished in both cases, so back never returns to this empty screen.
        finish();
    }
}
