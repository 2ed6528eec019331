package com.sysavex.huangshi.base;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.sysavex.huangshi.SampleApplication;
import com.sysavex.huangshi.ui.dialog.LoadingDialog;

import app.component.AppDependencies;

/**
 * Base of the single-screen FragmentActivity pages (the Java twin of BaseSingleActivity2): injects
 * from the app graph, sets getLayout(), binds the ButterKnife views, then runs the screen's
 * setupActivityComponent and initUiAndListener hooks in that order.
 */
public abstract class BaseSingleActivity extends FragmentActivity {

    private LoadingDialog spotDialog;

    public abstract int getLayout();

    public abstract void setupActivityComponent();

    public abstract void initUiAndListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injected before super.onCreate, as in BaseActivity.
        getApplicationComponent().injectIntoBaseSingleActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        // After setContentView, so the layout's views exist to bind.
        ButterKnife.bind(this);
        // Presenters exist before initUiAndListener runs.
        setupActivityComponent();
        initUiAndListener();
    }

    public AppDependencies getApplicationComponent() {
        return SampleApplication.getInstance().applicationComponent;
    }

    public void showSpotDialog() {
        if (spotDialog == null) {
            spotDialog = new LoadingDialog(this);
        }
        // Reset on every show: back cancels, an outside touch does not.
        spotDialog.setCancelable(true);
        spotDialog.setCanceledOnTouchOutside(false);
        spotDialog.show();
    }

    public void dismissSpotDialog() {
        if (spotDialog != null) {
            spotDialog.dismiss();
            // Cleared so the next show makes a new dialog.
            spotDialog = null;
        }
    }

    public void showToast(String toast) {
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
    }
}
