package util;

import android.content.Context;

/**
 * Converts between dp and pixels for the context's display.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    /** Pixels for the given dp value, rounded to the nearest pixel. */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest for non-negative values, e.g. 10 dp at
        // density 2.75 is 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
