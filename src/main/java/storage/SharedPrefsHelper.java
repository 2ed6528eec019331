package storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Reads and writes string values in a named SharedPreferences file.
 */
public final class SharedPrefsHelper {

    private SharedPrefsHelper() {
    }

    public static String getString(Context context, String fileName, String key, String defaultValue) {
        // MODE_PRIVATE keeps the file to this app; the default is returned when the key is absent.
        SharedPreferences prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return prefs.getString(key, defaultValue);
    }

    /** Writes all entries in one commit, so either all of them are stored or none. */
    public static boolean putStrings(Context context, String fileName, Map<String, String> values) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        // commit writes before returning, on the calling thread, and its result tells whether the
        // write succeeded.
        return editor.commit();
    }
}
