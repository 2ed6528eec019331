/*
 * Shows a result screen that reports RESULT_OK to its caller as soon as it is set up. It titles
 * itself with the account name taken from the intent and wires back and rule links. The commit
 * button finishes the screen. The rule link opens UserRuleActivity, passing a string resource id.
 */
package com.sysavex.huangshi.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;

public class AddPayOkActivity extends BaseActivity{

    @BindView(R.id.btn_commit)
    public Button mBtnCommit;
    @BindView(R.id.activity_setting)
    public LinearLayout mActivitySetting;
    @BindView(R.id.img_type)
    public ImageView mImgType;
    @BindView(R.id.text_title)
    public TextView mTextTitle;

    public String accountName = "";

    @Override
    public void initUiAndListener() {

        // The result is set before anything else, so the caller receives RESULT_OK whether the
        // user leaves by the commit button or by back.
        setResult(RESULT_OK);

        accountName = getIntent().getStringExtra("acctName");
        getIntent().getIntExtra("acctType",-1);

        // If the intent has no acctName extra, accountName is null and the title begins with the
        // text "null".
        mTextTitle.setText(accountName + "无感支付");

        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);
        findViewById(R.id.ll_rule).setOnClickListener(this::onRuleClicked);
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    @Override
    public void setupActivityComponent() {
    }

    @OnClick({R.id.btn_commit, R.id.activity_setting})
    public void onViewClicked(View view) {
        // activity_setting is also routed here but matches no branch, so clicking it does nothing.
        if (view.getId() == R.id.btn_commit) {
            finish();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_add_pay_ok;
    }

    private void onRuleClicked(View view) {
        Intent intent = new Intent(this, UserRuleActivity.class);
        // The extra is the int resource id itself, not the resolved text.
        intent.putExtra("rule", R.string.rule_yue);
        startActivity(intent);
    }
}
