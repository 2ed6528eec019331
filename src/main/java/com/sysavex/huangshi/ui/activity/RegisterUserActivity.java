package com.sysavex.huangshi.ui.activity;

import android.content.Intent;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;

import app.component.ActivityInjectorImpl;
import app.module.ActivityModule;

/**
 * Registering a new user account. The registration itself (SMS code, password, agreement) is done
 * by RegisterActivity in registration mode, so this screen hands over to it, passing on a
 * "phone" extra to fill in, and closes.
 */
public class RegisterUserActivity extends BaseActivity {

    @Override
    public int getLayout() {
        // A forwarding layout: the screen finishes in initUiAndListener, so it only shows while
        // handing over.
        return R.layout.activity_forward;
    }

    @Override
    public void setupActivityComponent() {
        ActivityInjectorImpl.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(getApplicationComponent())
                .build()
                .injectRegisterUserActivity(this);
    }

    @Override
    public void initUiAndListener() {
        Intent intent = new Intent(this, RegisterActivity.class);
        // "isRest" false opens RegisterActivity for registering rather than resetting.
        intent.putExtra("isRest", false);
        String phone = getIntent().getStringExtra("phone");
        // The phone is passed only when one was given, so otherwise the target gets no "phone"
        // extra.
        if (phone != null) {
            intent.putExtra("phone", phone);
        }
        startActivity(intent);
        // Closed so that back from registration skips this screen.
        finish();
    }
}
