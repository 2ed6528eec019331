package com.sysavex.huangshi.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.UserPersoGetCouponAndOpenBean;
import com.sysavex.huangshi.ui.activity.CertificateMyActivity;
import com.sysavex.huangshi.ui.adapter.HomeActivityAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Account-opening activity, user already has an account: lists the coupons the activity put into
 * the account (name, kind, rule, validity, value). Tapping a coupon's value opens the user's
 * coupons and closes the popup.
 */
public class DialogActivityLogin extends Dialog {

    public Context context;
    public List<UserPersoGetCouponAndOpenBean.DataBean.TdCCouponRuleDTOsBean> coupons;
    public RecyclerView rvCoupon;
    public HomeActivityAdapter adapter;

    /**
     * Every comment row's value tap ends in openMyCoupons, which leaves the popup for the coupon
     * screen.
     */
    public DialogActivityLogin(Context context, int themeResId, List<UserPersoGetCouponAndOpenBean.DataBean.TdCCouponRuleDTOsBean> coupons) {
        super(context, themeResId);
        this.context = context;
        // The reply may carry no list; the popup then shows the title only.
        this.coupons = coupons == null ? new ArrayList<>() : coupons;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_activity_login);
        // Touching outside does not close the popup; only the cancel button or back does.
        setCanceledOnTouchOutside(false);

        // 85% of the screen width.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The multiply comes before the divide so that integer division cuts only once: 1080
            // px gives 1080 * 85 / 100 = 918 px.
            lp.width = dm.widthPixels * 85 / 100;
            dialogWindow.setAttributes(lp);
        }

        rvCoupon = findViewById(R.id.rv_coupon);
        rvCoupon.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HomeActivityAdapter(context, this::openMyCoupons);
        rvCoupon.setAdapter(adapter);
        // The list is never null here, because the constructor swaps null for an empty list.
        adapter.setItems(coupons);

        findViewById(R.id.btn_cancle).setOnClickListener(this::onCancelClick);
    }

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, so the context must be an Activity for this start to
     * work.
     */
    private void openMyCoupons() {
        context.startActivity(new Intent(context, CertificateMyActivity.class));
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }
}
