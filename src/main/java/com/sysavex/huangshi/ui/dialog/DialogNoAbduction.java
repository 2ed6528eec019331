/*
 * Shows a dialog with a parking spot's remaining or total count, name and distance, and starts
 * navigation to it in SimpleNaviActivity. Navigation starts from the ll_navi view, or, once
 * startCountdown has run, automatically when a three-second timer ends while autoNavigate is still
 * true. The navigated flag is shared by every path: the ll_navi click, the cancel button, cancel()
 * and the timer all set it, and the timer acts only if nothing set it first. onCreate must run
 * before startCountdown, because it fills countdownLayout and tvCountdown.
 */
package com.sysavex.huangshi.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sina.weibo.sdk.utils.LogUtil;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.PotInfo;
import com.sysavex.huangshi.ui.navi.SimpleNaviActivity;

import app.config.AppConfig;

public class DialogNoAbduction extends Dialog {

    public Context context;
    public TextView tvLeft, tvPotName, tvDistance, tvCountdown;
    public String tag = DialogNoAbduction.class.getSimpleName();
    /**
     * Bundle.putDouble unboxes these, so both must be non-null before navigation starts or a
     * NullPointerException is thrown.
     */
    public Double userLat, userLng;
    public PotInfo potInfo;
    public LinearLayout countdownLayout;
    /**
     * Defaults to true; setAutoNavigate(false) makes the countdown end without navigating.
     */
    public boolean autoNavigate = true;
    public boolean navigated = false;

    public DialogNoAbduction(Context context, Double locLat, Double locLng, PotInfo info) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.userLat = locLat;
        this.userLng = locLng;
        this.potInfo = info;
    }

    /**
     * The keys locLat, locLng, desLat, desLng, parkName and parkCode are what the navigation
     * screen receives. navigateIfEnabled builds the same extras, so any key change must be made in
     * both places. AppConfig.naviStarted is raised before the activity starts.
     */
    private void onNaviClick(View v) {
        setNavigated(true);
        Intent i = new Intent(context, SimpleNaviActivity.class);
        Bundle bundle = new Bundle();
        bundle.putDouble("locLat", userLat);
        bundle.putDouble("locLng", userLng);
        bundle.putDouble("desLat", potInfo.getLat());
        bundle.putDouble("desLng", potInfo.getLng());
        bundle.putString("parkName", potInfo.getPotName());
        bundle.putString("parkCode", potInfo.getPotCode());
        i.putExtras(bundle);
        AppConfig.naviStarted = true;
        context.startActivity(i);
        dismiss();
    }

    /**
     * Sets navigated so that a running countdown does not start navigation after the user has
     * closed the dialog.
     */
    private void onCancelClick(View v) {
        setNavigated(true);
        dismiss();
    }

    /**
     * Back-press and touch-outside cancels pass through here, so the countdown's onFinish sees
     * navigated and does nothing.
     */
    @Override // android.app.Dialog
    public void cancel() {
        setNavigated(true);
        super.cancel();
    }

    /**
     * Public entry point that the countdown calls. When autoNavigate is false it does nothing, and
     * the dialog stays open.
     */
    public void navigateIfEnabled() {
        if (autoNavigate) {
            setNavigated(true);
            Intent i = new Intent(context, SimpleNaviActivity.class);
            Bundle bundle = new Bundle();
            bundle.putDouble("locLat", userLat);
            bundle.putDouble("locLng", userLng);
            bundle.putDouble("desLat", potInfo.getLat());
            bundle.putDouble("desLng", potInfo.getLng());
            bundle.putString("parkName", potInfo.getPotName());
            bundle.putString("parkCode", potInfo.getPotCode());
            i.putExtras(bundle);
            AppConfig.naviStarted = true;
            context.startActivity(i);
            dismiss();
        }
    }

    public final void initViews() {
        countdownLayout = findViewById(R.id.countdown_layout);
        tvCountdown = findViewById(R.id.tv_countdown);
        tvLeft = findViewById(R.id.tv_left);
        tvPotName = findViewById(R.id.tv_parkname);
        tvDistance = findViewById(R.id.tv_dis);
        TextView textView = findViewById(2131231732);
        
        // 设置字体
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/BebasNeue.ttf");
        // The typeface is loaded from assets on every initViews call, and only the count text uses
        // it.
        tvLeft.setTypeface(typeface);
        
        // 设置点击事件
        findViewById(R.id.ll_navi).setOnClickListener(v -> onNaviClick(v));
        findViewById(R.id.cancelButton).setOnClickListener(v -> onCancelClick(v));
        
        // 设置数据
        if("3".equals(potInfo.getType())){
            // For type "3" the total is shown in place of the remaining count; any other type,
            // including null, falls through to getLeft().
            tvLeft.setText(potInfo.getTotal());
        }else {
            tvLeft.setText(potInfo.getLeft());
        }
        tvPotName.setText(potInfo.getPotName());
        tvDistance.setText(potInfo.getDistanceMsg());
    }

    public boolean getNavigated() {
        return navigated;
    }

    public void setNavigated(boolean navigated) {
        this.navigated = navigated;
    }

    public void setAutoNavigate(boolean autoNavigate) {
        this.autoNavigate = autoNavigate;
    }

    /**
     * Uses a 3000 ms timer that ticks every 1000 ms. onTick shows whole seconds by integer
     * division, so 2600 ms left shows "2s". The timer is not stored, so nothing here can cancel
     * it, and onFinish relies on navigated to decide whether to act.
     */
    public void startCountdown() {
        countdownLayout.setVisibility(View.VISIBLE);
        new CountDownTimer(3000, 1000) {
            public void onTick(long millisUntilFinished) {
                LogUtil.i(tag, "seconds remaining: " + millisUntilFinished / 1000);
                tvCountdown.setText((millisUntilFinished / 1000) + "s");
            }
            public void onFinish() {
                // Setting navigated before calling navigateIfEnabled means the timer acts at most
                // once, even when autoNavigate is false.
                if (!navigated) {
                    navigated = true;
                    navigateIfEnabled();
                }
            }
        }.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_abduction);

        // 设置对话框宽度为屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width comes from the host's display metrics, which requires context to be an
        // Activity; any other Context makes the cast above throw.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = dm.widthPixels;
        dialogWindow.setAttributes(lp);

        // Views are looked up only after setContentView, and potInfo must be non-null because
        // initViews reads it.
        initViews();
    }
}
