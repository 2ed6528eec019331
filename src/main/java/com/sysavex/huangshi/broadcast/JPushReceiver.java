package com.sysavex.huangshi.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.sysavex.huangshi.ui.activity.IndexActivity;

/**
 * Receives the push service's broadcasts while the home screen is open. A received notification
 * (usually news of free spaces near the user) asks the screen to reload the nearby map. Declared in
 * the manifest too, for a tapped notification: it opens the home screen marked "frompush", which
 * goes on to the message centre.
 */
public class JPushReceiver extends BroadcastReceiver {

    /** Implemented by the screen that registers the receiver. */
    public interface NotificationCallback {

        /** A push notification arrived: the nearby parking information should be reloaded. */
        void onLocationRefresh();

        /**
         * The position the nearby information is anchored to changed. The screen's own hook; the
         * receiver does not call it.
         */
        void onAnchorChange();
    }

    /**
     * Public and settable; while null, received notifications are ignored, but a tapped
     * notification still opens the home screen.
     */
    public NotificationCallback notificationCallback;

    public void setNotificationCallback(NotificationCallback callback) {
        this.notificationCallback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // With no callback, a received notification falls to the opened check, which does not
        // match, so nothing happens.
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction()) && notificationCallback != null) {
            notificationCallback.onLocationRefresh();
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // NEW_TASK is needed because a receiver's context is not an activity. CLEAR_TOP with
            // SINGLE_TOP hands the intent to an open home screen instead of stacking a new one.
            context.startActivity(new Intent(context, IndexActivity.class).putExtra("frompush", true).addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
    }
}
