/*
 * Offers the user two parking destinations, a pot described by PotInfo and a free space from
 * FreeParkingSpace, each shown with its remaining count, name and distance. Choosing one starts
 * SimpleNaviActivity with the user's position and the destination packed into a Bundle. After
 * startCountdown is called, a ten-second timer navigates to the pot by itself unless the dialog
 * has already been decided. timedOut is the shared guard: cancelling, the cancel button and each
 * navigation path set it so the timer does nothing later. autoNavi separately blocks navigateToPot
 * once navigateToFreeSpace has run.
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
import com.sysavex.huangshi.bean.FreeParkingSpace;
import com.sysavex.huangshi.bean.PotInfo;
import com.sysavex.huangshi.ui.navi.SimpleNaviActivity;

import app.config.AppConfig;

public class DialogAbduction extends Dialog {
    /**
     * Checked only by navigateToPot. It is cleared by navigateToFreeSpace or by
     * setAutoNavi(false), so a late timer or call cannot switch the destination to the pot.
     */
    public boolean autoNavi = true;
    public TextView countdownView;
    public LinearLayout countdownLayout;
    public Context context;
    public FreeParkingSpace.DataBean freeSpace;
    public PotInfo potInfo;
    public TextView tvDistance;
    public TextView tvDistance2;
    public TextView tvLeft;
    public TextView tvLeft2;
    public TextView tvParkName;
    public TextView tvPotName;
    public Double userLat;
    public Double userLng;
    public String tag = "DialogAbduction";
    /**
     * Set once the dialog has been decided. The countdown's onFinish navigates only while this is
     * still false, and navigateToFreeSpace does nothing once it is true.
     */
    public boolean timedOut = false;

    public DialogAbduction(Context context, Double userLat, Double userLng, PotInfo potInfo, FreeParkingSpace.DataBean dataBean) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.userLat = userLat;
        this.userLng = userLng;
        this.potInfo = potInfo;
        this.freeSpace = dataBean;
    }

    public final void initViews() {
        // These lookups need dialog_abduction to be set as content in onCreate first.
        // startCountdown later uses countdownLayout and countdownView, so it must not be called
        // before onCreate has run.
        this.countdownLayout = (LinearLayout) findViewById(R.id.countdown);
        this.tvLeft = (TextView) findViewById(R.id.tv_left);
        this.tvLeft2 = (TextView) findViewById(R.id.tv_left2);
        this.tvPotName = (TextView) findViewById(R.id.tv_content);
        this.tvParkName = (TextView) findViewById(R.id.tv_park_name);
        this.countdownView = (TextView) findViewById(R.id.tv_count_down);
        this.tvDistance = (TextView) findViewById(R.id.tv_dis);
        this.tvDistance2 = (TextView) findViewById(R.id.tv_dis2);
        // One typeface is loaded from the app's assets and applied to both count views.
        Typeface createFromAsset = Typeface.createFromAsset(this.context.getAssets(), "fonts/BebasNeue.ttf");
        this.tvLeft.setTypeface(createFromAsset);
        this.tvLeft2.setTypeface(createFromAsset);
        findViewById(R.id.cancelButton).setOnClickListener(view -> onCloseClick(view));
        findViewById(R.id.ll_navi).setOnClickListener(view -> onPotNaviClick(view));
        findViewById(R.id.cancelButton).setOnClickListener(view -> onCancelClick(view));
        this.tvLeft.setText(this.potInfo.getLeft());
        this.tvPotName.setText(this.potInfo.getPotName());
        this.tvDistance.setText(this.potInfo.getDistanceMsg());
        this.tvLeft2.setText(this.freeSpace.getIdleberths());
        this.tvParkName.setText(this.freeSpace.getParkName());
        this.tvDistance2.setText(this.freeSpace.getDistanceMsg());
        findViewById(R.id.ll_navi2).setOnClickListener(view -> onFreeSpaceNaviClick(view));
    }

    public boolean isTimedOut() {
        return this.timedOut;
    }

    private void onCancelClick(View view) {
        setTimedOut(true);
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Back presses and outside touches reach cancel. Marking timedOut here stops a running
     * countdown from starting navigation after the dialog has gone.
     */
    @Override // android.app.Dialog
    public void cancel() {
        setTimedOut(true);
        super.cancel();
    }

    private void onFreeSpaceNaviClick(View view) {
        setTimedOut(true);
        Intent intent = new Intent(this.context, SimpleNaviActivity.class);
        Bundle bundle = new Bundle();
        bundle.putDouble("locLat", this.userLat.doubleValue());
        bundle.putDouble("locLng", this.userLng.doubleValue());
        // The free space's coordinates arrive as strings and are parsed here, so a missing or
        // non-numeric latitude or longitude throws instead of navigating. userLat and userLng are
        // unboxed and must not be null.
        bundle.putDouble("desLat", Double.parseDouble(this.freeSpace.getLatitude()));
        bundle.putDouble("desLng", Double.parseDouble(this.freeSpace.getLongitude()));
        bundle.putString("parkName", this.freeSpace.getParkName());
        bundle.putString("parkCode", this.freeSpace.getParkCode());
        intent.putExtras(bundle);
        this.context.startActivity(intent);
        dismiss();
    }

    private void onPotNaviClick(View view) {
        setTimedOut(true);
        Intent intent = new Intent(this.context, SimpleNaviActivity.class);
        Bundle bundle = new Bundle();
        bundle.putDouble("locLat", this.userLat.doubleValue());
        bundle.putDouble("locLng", this.userLng.doubleValue());
        bundle.putDouble("desLat", this.potInfo.getLat());
        bundle.putDouble("desLng", this.potInfo.getLng());
        bundle.putString("parkName", this.potInfo.getPotName());
        bundle.putString("parkCode", this.potInfo.getPotCode());
        intent.putExtras(bundle);
        // Of the navigation paths here, only a tap on the pot row sets AppConfig.naviAbducted
        // before navigation starts.
        AppConfig.naviAbducted = true;
        this.context.startActivity(intent);
        dismiss();
    }

    public void setAutoNavi(boolean autoNavi) {
        this.autoNavi = autoNavi;
    }

    public void setTimedOut(boolean timedOut) {
        this.timedOut = timedOut;
    }

    /**
     * Turns off autoNavi as well as setting timedOut, so neither the timer nor a direct
     * navigateToPot call can redirect afterwards. Does nothing once timedOut is set, so a spoken
     * answer that comes after the dialog was closed or has navigated starts no navigation.
     */
    public void navigateToFreeSpace() {
        if (this.timedOut) {
            return;
        }
        this.autoNavi = false;
        setTimedOut(true);
        Intent intent = new Intent(this.context, SimpleNaviActivity.class);
        Bundle bundle = new Bundle();
        bundle.putDouble("locLat", this.userLat.doubleValue());
        bundle.putDouble("locLng", this.userLng.doubleValue());
        bundle.putDouble("desLat", Double.parseDouble(this.freeSpace.getLatitude()));
        bundle.putDouble("desLng", Double.parseDouble(this.freeSpace.getLongitude()));
        bundle.putString("parkName", this.freeSpace.getParkName());
        bundle.putString("parkCode", this.freeSpace.getParkCode());
        intent.putExtras(bundle);
        this.context.startActivity(intent);
        dismiss();
    }

    public void navigateToPot() {
        // This guard checks only autoNavi, not timedOut. It therefore runs even after the
        // countdown's onFinish has set timedOut just before calling it, and stays blocked once
        // navigateToFreeSpace or setAutoNavi(false) has cleared autoNavi.
        if (!this.autoNavi) {
            return;
        }
        setTimedOut(true);
        Intent intent = new Intent(this.context, SimpleNaviActivity.class);
        Bundle bundle = new Bundle();
        bundle.putDouble("locLat", this.userLat.doubleValue());
        bundle.putDouble("locLng", this.userLng.doubleValue());
        bundle.putDouble("desLat", this.potInfo.getLat());
        bundle.putDouble("desLng", this.potInfo.getLng());
        bundle.putString("parkName", this.potInfo.getPotName());
        bundle.putString("parkCode", this.potInfo.getPotCode());
        intent.putExtras(bundle);
        this.context.startActivity(intent);
        dismiss();
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_abduction);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The window spans the whole screen width.
        attributes.width = displayMetrics.widthPixels;
        window.setAttributes(attributes);
        initViews();
    }

    public void startCountdown() {
        this.countdownLayout.setVisibility(View.VISIBLE);
        // The timer runs 10000 ms with a tick every 1000 ms. No reference to it is kept, so it
        // cannot be cancelled, and onFinish instead relies on timedOut to do nothing after the
        // dialog was closed or used.
        new CountDownTimer(10000, 1000) {
            @Override // android.os.CountDownTimer
            public void onFinish() {
                // Setting timedOut before calling navigateToPot does not block it, since
                // navigateToPot checks autoNavi. If autoNavi is already false, nothing happens and
                // the dialog stays open.
                if (!DialogAbduction.this.timedOut) {
                    DialogAbduction.this.timedOut = true;
                    DialogAbduction.this.navigateToPot();
                }
            }

            @Override // android.os.CountDownTimer
            public void onTick(long millisUntilFinished) {
                LogUtil.i(DialogAbduction.this.tag, "seconds remaining: " + (millisUntilFinished / 1000));
                // Integer division truncates the value, so 9870 ms remaining shows as 9s.
                DialogAbduction.this.countdownView.setText((millisUntilFinished / 1000) + "s");
            }
        }.start();
    }
}
