package com.sysavex.huangshi.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.sysavex.huangshi.SampleApplication;
import com.sysavex.huangshi.ui.activity.LoginActivity;
import com.sysavex.huangshi.ui.dialog.LoadingDialog;

import app.component.AppDependencies;

/**
 * Base of the MVP screens. onCreate sets the layout from getLayout(), binds the ButterKnife views,
 * then lets the screen inject its presenters (setupActivityComponent) before it wires its views
 * (initUiAndListener), so both hooks can use bound views and the second can use the presenters.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private LoadingDialog spotDialog;

    private Handler handler;

    public abstract int getLayout();

    public abstract void setupActivityComponent();

    public abstract void initUiAndListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injected before super.onCreate, so fields are set if the framework restores fragments
        // there.
        getApplicationComponent().injectIntoBaseActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        // Must follow setContentView; binding earlier finds none of the layout's views.
        ButterKnife.bind(this);
        // Presenters are injected before initUiAndListener, which may call them.
        setupActivityComponent();
        initUiAndListener();
    }

    public AppDependencies getApplicationComponent() {
        return SampleApplication.getInstance().applicationComponent;
    }

    public void showToast(String toast) {
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the loading spinner; one dialog is reused until dismissSpotDialog drops it.
     */
    public void showSpotDialog() {
        if (spotDialog == null) {
            spotDialog = new LoadingDialog(this);
        }
        // Set on every show: back cancels the spinner, a touch outside does not.
        spotDialog.setCancelable(true);
        spotDialog.setCanceledOnTouchOutside(false);
        spotDialog.show();
    }

    public void dismissSpotDialog() {
        if (spotDialog != null) {
            spotDialog.dismiss();
            // Dropped, so the next show builds a new dialog.
            spotDialog = null;
        }
    }

    /**
     * Sends the user to the login screen, for example when a request reports the login expired.
     */
    public void tologin() {
        // This screen is not finished, so back from login returns here.
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * A handler on the main thread, for posting delayed work to the screen.
     */
    public Handler getHandler() {
        // Created on first use and kept for the screen's life.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
