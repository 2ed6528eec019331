package app.util3;

import android.content.Context;

/**
 * Keeps the application context for helpers that are called without one, and converts dp to
 * pixels.
 */
public final class ContextInitializer {

    public static Context appContext;

    private ContextInitializer() {
    }

    /** Stores the application context of the given context; later calls replace it. */
    public static void init(Context context) {
        // A null context is ignored, and the stored one stays.
        if (context != null) {
            Context app = context.getApplicationContext();
            // getApplicationContext can return null early on; the given context is then kept
            // instead.
            appContext = app != null ? app : context;
        }
    }

    public static Context getContext() {
        return appContext;
    }

    /** Pixels for the given dp value, rounded to the nearest pixel. */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5 + 0.5, so 28 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
