package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Resolves color resources against the context's theme on every API level.
 */
public final class ContextColors {

    private ContextColors() {
    }

    public static int getColor(Context context, int colorRes) {
        // ContextCompat chooses between the theme-aware lookup and the older resource lookup by
        // API level.
        return ContextCompat.getColor(context, colorRes);
    }
}
