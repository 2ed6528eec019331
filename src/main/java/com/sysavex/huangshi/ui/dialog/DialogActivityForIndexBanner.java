/*
 * Shows a banner of activity entries in a dialog styled MyDialog. A tapped entry with a jump URL
 * opens that URL in WebViewActivityWithTitle. An entry without one is handed to JumpUtils with its
 * app mapped address, and the dialog closes either way. The banner is sized from the screen width
 * and registered with the given lifecycle owner, and the cancel image closes the dialog.
 */
package com.sysavex.huangshi.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;

import app.adapter.ActivityBannerAdapter;
import app.util3.ContextInitializer;
import util.JumpUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.ActivityListByJumpType;
import com.sysavex.huangshi.ui.activity.WebViewActivityWithTitle;

import java.util.ArrayList;

public class DialogActivityForIndexBanner extends Dialog {
    public ArrayList<ActivityListByJumpType.DataBean> bannerList;
    @BindView(R.id.btn_cancle)
    public ImageView btn_cancle;
    @BindView(R.id.container)
    public LinearLayout container;
    @BindView(R.id.convenientBanner)
    public Banner convenientBanner;
    public Context context;
    public LifecycleOwner lifecycleOwner;

    public DialogActivityForIndexBanner(Context context, LifecycleOwner lifecycleOwner, ArrayList<ActivityListByJumpType.DataBean> arrayList) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        this.bannerList = arrayList;
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_activity_for_index_banner);
        ButterKnife.bind(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int dp2px = ContextInitializer.dp2px(this.context, 15.0f);
        // Banner width is the screen width less twice the dp2px result, and height is 70 percent
        // of that width. For example, 1080 minus 2 × 45 gives 990 wide by 693 high.
        int i = displayMetrics.widthPixels - (dp2px * 2);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(i, (i * 7) / 10);
        // 1 is Gravity.CENTER_HORIZONTAL, which centres the banner in its LinearLayout parent.
        layoutParams.gravity = 1;
        this.convenientBanner.setLayoutParams(layoutParams);
        // The lifecycle observer ties the banner to the owner's lifecycle, and the adapter draws
        // bannerList. Each click passes the entry's data object and position to onBannerClick.
        this.convenientBanner.addBannerLifecycleObserver(this.lifecycleOwner).setAdapter(new ActivityBannerAdapter(this.bannerList))
                .setOnBannerListener((obj, i2) -> onBannerClick(obj, i2)).setIndicator(new CircleIndicator(getContext())).start();
    }

    @OnClick({R.id.btn_cancle})
    public void onViewClicked(View view) {
        if (view.getId() != R.id.btn_cancle) {
            return;
        }
        dismiss();
    }

    private void onBannerClick(Object obj, int i) {
        // The click object is cast back to the bean, so the adapter must supply
        // ActivityListByJumpType.DataBean items.
        ActivityListByJumpType.DataBean dataBean = (ActivityListByJumpType.DataBean) obj;
        if (!TextUtils.isEmpty(dataBean.getJumpUrl())) {
            Intent intent = new Intent(this.context, WebViewActivityWithTitle.class);
            intent.putExtra("path", dataBean.getJumpUrl());
            this.context.startActivity(intent);
        } else {
            // This branch is reached only when jumpUrl is null or empty, so JumpUtils receives
            // that empty value along with the mapped address.
            JumpUtils.jump(this.context, dataBean.getJumpUrl(), dataBean.getAppMappedAddress());
        }
        dismiss();
    }
}
