package com.sysavex.huangshi;

import android.app.Application;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;

import app.component.AppComponent;
import app.component.AppDependencies;
import app.module.AppModule;

/**
 * The application: builds the app graph that every screen injects from, and sets up the SDKs the
 * screens use (Umeng analytics for MobclickAgent, the X5 web core for the WebViews).
 */
public class SampleApplication extends Application {
    private static final String TAG = "SampleApplication";

    public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";

    public static final String UMENG_CHANNEL = "official";

    private static SampleApplication instance;

    /**
     * The app graph. The base screens read it here; AppDependencies extends ApplicationComponent, so
     * it serves NormalActivity, BaseFragment and BaseSingleActivity2 alike.
     */
    public AppDependencies applicationComponent;

    /**
     * True while the app runs; IndexActivity clears it when a second back press leaves the app.
     */
    public boolean running;

    public static SampleApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance is valid by the time the graph and the SDKs are set up.
        instance = this;
        running = true;
        // Built here, before any screen starts, because every base screen reads
        // applicationComponent in its own onCreate and would fail on null.
        applicationComponent = AppComponent.builder()
                .setAppModule(new AppModule(this))
                .build();
        applicationComponent.injectIntoApplication(this);
        initUmeng();
        initX5();
    }

    private void initUmeng() {
        // The null last argument is the push secret, which is not set.
        UMConfigure.init(this, UMENG_APP_KEY, UMENG_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    /**
     * Loads the X5 core in the background; until it is ready (or when it fails) the X5 WebViews fall
     * back to the system WebView.
     */
    private void initX5() {
        // Nothing waits on this callback, so startup goes on without the X5 core.
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5Core) {
                // isX5Core false means the system WebView serves the pages.
                Log.d(TAG, "X5 core loaded: " + isX5Core);
            }
        });
    }
}
