// Stand-in for the location service core inside the AMap location SDK (com.loc): not the vendor's
// code. It answers over a Messenger: any message with a replyTo gets back a message of the same
// 'what' whose data Bundle is the fix (primarySetting) plus its address (secondarySetting);
// message 11 shuts the core down, after which requests are ignored.
package com.loc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

public class LocationServiceCore {
    public static final int MSG_DESTROY = 11;

    public Bundle primarySetting = new Bundle();
    public Bundle secondarySetting = new Bundle();

    private final Context context;
    private String clientPackage = "";
    private boolean running;
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_DESTROY) {
                running = false;
                return;
            }
            if (running && msg.replyTo != null) {
                Message reply = Message.obtain(null, msg.what);
                Bundle fix = new Bundle(primarySetting);
                fix.putAll(secondarySetting);
                fix.putLong("time", System.currentTimeMillis());
                reply.setData(fix);
                try {
                    msg.replyTo.send(reply);
                } catch (RemoteException e) {
                    ServiceErrorLog.log(e, "LocationServiceCore", "reply");
                }
            }
        }
    };

    public LocationServiceCore(Context context) {
        this.context = context;
    }

    /** Process-wide set-up; nothing is needed beyond the settings read in onCreate. */
    public static void initialize() {
    }

    public void onCreate() {
        running = true;
    }

    /** Remembers which application bound the service. */
    public void readIntent(Intent intent) {
        String pkg = intent != null ? intent.getStringExtra("packageName") : null;
        clientPackage = pkg != null ? pkg : context.getPackageName();
    }

    public void onBind(Intent intent) {
        running = true;
    }

    public String getClientPackage() {
        return clientPackage;
    }

    public Handler getHandler() {
        return handler;
    }
}
