package app.util;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * Short haptic signals, used when a spoken parking recommendation asks for an answer.
 */
public final class VibratorUtil {

    /** Length of a single buzz in milliseconds. */
    public static final long DEFAULT_DURATION = 300L;

    private VibratorUtil() {
    }

    public static Vibrator getVibrator(Context context) {
        // getSystemService may return null, so every method here checks for it.
        return (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /** One buzz of {@link #DEFAULT_DURATION} milliseconds. */
    public static void vibrate(Context context) {
        Vibrator vibrator = getVibrator(context);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        // VibrationEffect exists from Android 8.0; older versions take the plain duration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(DEFAULT_DURATION, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(DEFAULT_DURATION);
        }
    }

    /**
     * Plays the pattern once: alternating off and on times in milliseconds, starting with a
     * delay, e.g. {0, 300, 600, 1000}.
     */
    public static void vibrate(Context context, long[] pattern) {
        Vibrator vibrator = getVibrator(context);
        if (vibrator == null || !vibrator.hasVibrator() || pattern == null || pattern.length == 0) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Repeat index -1 plays the pattern once. Example: {0, 300, 600, 1000} waits 0 ms,
            // buzzes 300, pauses 600 and buzzes 1000, 1.9 s in all.
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1));
        } else {
            vibrator.vibrate(pattern, -1);
        }
    }

    /** Same as {@link #vibrate(Context, long[])}: the pattern plays once. */
    public static void vibratePattern(Context context, long[] pattern) {
        vibrate(context, pattern);
    }

    /** Stops any vibration started here. */
    public static void cancel(Context context) {
        Vibrator vibrator = getVibrator(context);
        if (vibrator != null) {
            // Vibrator.cancel stops any vibration of this app, not only the ones started here.
            vibrator.cancel();
        }
    }
}
