/*
 * Shows one reviewed certification application that is passed in through the intent. The examine
 * state picks the result icon and text, then the type name, car number and creation time are
 * filled in. No server call is made; everything shown comes from the passed bean.
 */
package com.sysavex.huangshi.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.QueryTdCCustBusinessForPage;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The outcome of a reviewed certification application (extra "data"): passed (examine state 2)
 * or rejected (3), with its type, car and date.
 */
public class RegisterShopOkActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_register_shop_ok;
    }

    @Override
    public void setupActivityComponent() {
    }

    @Override
    public void initUiAndListener() {
        // Both buttons are wired before the extra is read, so they still work when the screen
        // returns early with no data.
        findViewById(R.id.iv_back).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.btn_commit).setOnClickListener(view -> finish());
        QueryTdCCustBusinessForPage.DataBean.DataListBean data =
                (QueryTdCCustBusinessForPage.DataBean.DataListBean) getIntent().getSerializableExtra("data");
        // With no "data" extra, the layout stays as inflated, with none of the application's
        // fields filled in.
        if (data == null) {
            return;
        }
        ImageView icon = findViewById(R.id.img_icon);
        TextView tvState = findViewById(R.id.tv_state);
        // Only state 2 counts as passed; 3 and every other value take the rejected branch.
        if (data.getExamineState() == 2) {
            icon.setImageResource(R.mipmap.icon_pay_free_order_sucess);
            tvState.setText("审核通过");
        } else {
            icon.setImageResource(R.mipmap.icon_pay_free_order_error);
            tvState.setText("审核未通过");
        }
        ((TextView) findViewById(R.id.tv_type)).setText(typeName(data.getBusinessType()));
        ((TextView) findViewById(R.id.tv_car)).setText(data.getBusinessCarNumber());
        ((TextView) findViewById(R.id.tv_date)).setText(
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(data.getCreateDate())));
    }

    /**
     * The same names as the application list: 3 owner, 4 merchant, 2 silver, others gold.
     */
    private static String typeName(int businessType) {
        // A type of 1, or any value not listed here, falls through to the gold name. For example,
        // 4 gives the merchant name and 0 gives the gold one.
        if (businessType == 3) {
            return "业主认证";
        } else if (businessType == 4) {
            return "商户认证";
        } else if (businessType == 2) {
            return "银牌客户认证";
        }
        return "金牌客户户认证";
    }
}
