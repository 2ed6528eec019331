package app.module;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Binds the screen being injected, for the presenters and pager adapters that need the activity
 * itself (its fragment manager) rather than a context.
 */
public class ActivityModule {
    public final AppCompatActivity activity;

    public ActivityModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the constructor's activity. A null one is rejected in
     * ActivityModuleProviders.provideActivity.
     */
    public AppCompatActivity provideActivity() {
        return activity;
    }
}
