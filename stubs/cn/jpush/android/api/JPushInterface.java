// Stand-in for the JPush SDK's JPushInterface (the push service): not the vendor's code.
// There is no push server here. The alias is kept by this stand-in in the process and the result
// is reported on the main looper: 0 when set, RESULT_INVALID_ALIAS for a null or over-long alias.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.Set;

public final class JPushInterface {
    /** Broadcast action of a received notification. */
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final int RESULT_INVALID_ALIAS = 6001;
    private static final int MAX_ALIAS_LENGTH = 40;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static String alias;

    private JPushInterface() {
    }

    public static void setAlias(Context context, final String newAlias, final TagAliasCallback callback) {
        final int code;
        if (newAlias == null || newAlias.length() > MAX_ALIAS_LENGTH) {
            code = RESULT_INVALID_ALIAS;
        } else {
            code = 0;
            synchronized (JPushInterface.class) {
                alias = newAlias;
            }
        }
        if (callback != null) {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(code, newAlias, Collections.<String>emptySet());
                }
            });
        }
    }

    /** The alias this device is registered under, or null. */
    public static synchronized String getAlias() {
        return alias;
    }
}
