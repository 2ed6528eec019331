// Stand-in for the JPush SDK's JPushInterface (the push service): not the vendor's code.
// There is no push server here. The alias is kept by this stand-in in the process and the result
// is reported on the main looper: 0 when set, RESULT_INVALID_ALIAS for a null or over-long alias.
// A notification that the push server would send (the host driver's `push`) comes through deliver():
// broadcast to the app's receivers and put in the notification shade; tapping it sends NOTIFICATION_OPENED to the
// app's receiver declared for it, as JPush does, else opens the app.
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.Collections;
import java.util.Set;

public final class JPushInterface {
    /** Broadcast action of a received notification. */
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    /** Broadcast action of a tapped notification, to the receiver the app declares for it. */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final int RESULT_INVALID_ALIAS = 6001;
    private static final String CHANNEL = "jpush";
    private static int lastNotificationId;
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

    /**
     * A notification from the push server: the NOTIFICATION_RECEIVED broadcast to the app, with the alert text and
     * the extras (as JSON), and a notification in the shade whose tap sends NOTIFICATION_OPENED to the app's receiver
     * declared for it, or, with none, starts the app's launcher activity anew with the extras.
     */
    public static void deliver(Context context, String alert, Bundle extras) {
        int id;
        synchronized (JPushInterface.class) {
            id = ++lastNotificationId;
        }
        JSONObject json = new JSONObject();
        try {
            for (String key : extras.keySet()) {
                json.put(key, String.valueOf(extras.get(key)));
            }
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        context.sendBroadcast(new Intent(ACTION_NOTIFICATION_RECEIVED).setPackage(context.getPackageName())
                .putExtra(EXTRA_ALERT, alert).putExtra(EXTRA_EXTRA, json.toString()).putExtra(EXTRA_NOTIFICATION_ID, id));
        Intent open = new Intent().setComponent(context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName()).getComponent());
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtras(extras).putExtra(EXTRA_ALERT, alert);
        Intent opened = new Intent(ACTION_NOTIFICATION_OPENED).setPackage(context.getPackageName())
                .addCategory(context.getPackageName()).putExtra(EXTRA_ALERT, alert).putExtra(EXTRA_EXTRA, json.toString())
                .putExtra(EXTRA_NOTIFICATION_ID, id);
        PendingIntent tap = context.getPackageManager().queryBroadcastReceivers(opened, 0).isEmpty()
                ? PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_IMMUTABLE)
                : PendingIntent.getBroadcast(context, id, opened, PendingIntent.FLAG_IMMUTABLE);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.createNotificationChannel(new NotificationChannel(CHANNEL, "JPush", NotificationManager.IMPORTANCE_DEFAULT));
        nm.notify(id, new Notification.Builder(context, CHANNEL)
                .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(alert)
                .setAutoCancel(true)
                .setContentIntent(tap)
                .build());
    }
}
