/*
 * Shows a screen with a back button and a tappable contact row whose text is the number dialed on
 * a tap. The presenter arrives by injection in setupActivityComponent and must be in place before
 * initUiAndListener attaches this activity as its view. On newer platforms a tap first requests
 * CALL_PHONE at run time and starts the call only once access is granted; on older ones it dials
 * directly.
 */
package com.sysavex.huangshi.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.di.component.ComponentHolder;
import app.module.ActivityModule;
import com.sysavex.huangshi.ui.presenter.TicketPresenter;
import com.sysavex.huangshi.ui.view.TicketView;

import java.util.List;

import javax.inject.Inject;

public class GetTicketActivityNew extends BaseActivity implements TicketView {

    @Inject
    TicketPresenter presenter;

    TextView chifengText;
    LinearLayout chifengLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setupActivityComponent() {
        ComponentHolder.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(getApplicationComponent())
                .build().inject(this);
    }

    @Override
    public void initUiAndListener() {
        presenter.attachView(this);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);

        // The text set here is read back on a tap as the number, so changing the displayed string
        // changes what gets dialed.
        chifengText = (TextView) this.findViewById(R.id.tv_chifeng);
        chifengLayout = (LinearLayout) this.findViewById(R.id.ll_chifeng);
        chifengLayout.setOnClickListener(v -> onCallClicked(v));
        chifengText.setText("0000-0000000");

    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Only CALL_PHONE is needed, because ACTION_CALL places the call without a dialer confirmation
     * step.
     */
    protected String[] permissions = new String[]{Manifest.permission.CALL_PHONE};

    private void onCallClicked(View v) {
        // API levels above 22 grant dangerous permissions at run time, so the call is left to
        // onPermissionGranted instead of being started here.
        if (Build.VERSION.SDK_INT > 22) {
            com.yanzhenjie.permission.AndPermission.with(this)
                    .runtime()
                    .permission(permissions)
                    .onGranted(granted -> onPermissionGranted(granted))
                    .start();
            ActivityCompat.requestPermissions(this, permissions, 1);
        } else {
            // Below API 23 the permission is granted at install, so the number is dialed at once
            // unless the trimmed text is empty.
            if (!TextUtils.isEmpty(chifengText.getText().toString().trim()))
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + chifengText.getText().toString().trim())));
        }
    }

    /**
     * Ignores the granted list, since only one permission was asked for, and reads the number from
     * the text view again at grant time.
     */
    private void onPermissionGranted(List<String> permissions) {
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + chifengText.getText().toString().trim())));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_get_ticket2;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
