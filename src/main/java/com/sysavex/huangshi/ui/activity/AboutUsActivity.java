/*
 * Shows the installed version name and opens the introduction pages; injection goes through an
 * ActivityInjectorImpl built fresh when setupActivityComponent runs.
 */
package com.sysavex.huangshi.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;

import app.component.ActivityInjectorImpl;
import app.module.ActivityModule;

/**
 * About the app: its version, and the introduction pages shown on first start (Aty_Instruction
 * with "show" true, which only closes at the end instead of opening the main screen).
 */
public class AboutUsActivity extends BaseActivity {

    public TextView tv_version;

    @Override
    public int getLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    public void setupActivityComponent() {
        ActivityInjectorImpl.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(getApplicationComponent())
                .build()
                .injectAboutUsActivity(this);
    }

    @Override
    public void initUiAndListener() {
        tv_version = findViewById(R.id.tv_version);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);
        findViewById(R.id.ll_instruction).setOnClickListener(this::onInstructionClicked);
        // The label is 版本号：V followed by the version name, or by nothing when the name can't be
        // read.
        tv_version.setText("版本号：V" + versionName());
    }

    private String versionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onInstructionClicked(View view) {
        Intent intent = new Intent(this, Aty_Instruction.class);
        intent.putExtra("show", true);
        startActivity(intent);
    }
}
