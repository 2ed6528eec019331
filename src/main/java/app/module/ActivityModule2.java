package app.module;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The navigation screens' module: binds the navigation activity being injected.
 */
public class ActivityModule2 {
    public final AppCompatActivity activity;

    public ActivityModule2(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Always returns the activity passed to the constructor.
     */
    public AppCompatActivity provideActivity() {
        return activity;
    }
}
