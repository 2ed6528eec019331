package app.util;

import android.content.Context;

/**
 * Haptic feedback for the map screen; plays patterns through {@link VibratorUtil}.
 */
public final class VibrateUtils {

    private VibrateUtils() {
    }

    /** Plays the on/off pattern (milliseconds) once. */
    public static void vibrate(Context context, long[] pattern) {
        // Plays the pattern once; the null, empty and no-vibrator checks are in VibratorUtil.
        VibratorUtil.vibrate(context, pattern);
    }
}
