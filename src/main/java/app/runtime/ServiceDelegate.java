/*
 * Bridges Android service lifecycle calls to a LocationServiceCore built on the application
 * context. Clients reach the core only through the Messenger returned from onBind, which wraps the
 * core's Handler. Shutdown is likewise sent as a message to that handler. Failures in onCreate and
 * onDestroy are logged and swallowed.
 */
package app.runtime;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Messenger;

import com.loc.LocationServiceCore;
import com.loc.ServiceErrorLog;
import com.loc.ServiceSettings;

public final class ServiceDelegate {
    public LocationServiceCore core = null;
    public Context context = null;
    public Messenger messenger = null;

    public ServiceDelegate(Context context) {
        super();

        // The application context is kept, not the caller's context, so the delegate does not hold
        // on to a shorter-lived component.
        this.context = context.getApplicationContext();
        this.core = new LocationServiceCore(this.context);
    }

    /**
     * The intent is read before the core's onBind, and the Messenger is created afterwards, so the
     * returned binder delivers messages to the core's current handler.
     */
    public final IBinder onBind(Intent intent) {
        this.core.readIntent(intent);
        this.core.onBind(intent);
        this.messenger = new Messenger(this.core.getHandler());

        return this.messenger.getBinder();
    }

    public final void onCreate() {
        try {
            // Static initialization and both settings must be in place before core.onCreate runs.
            LocationServiceCore.initialize();
            this.core.primarySetting = ServiceSettings.getPrimarySetting();
            this.core.secondarySetting = ServiceSettings.getSecondarySetting();
            this.core.onCreate();
        } catch (Throwable th) {
            ServiceErrorLog.log(th, "ApsServiceCore", "onCreate");
        }
    }

    public final void onDestroy() {
        try {
            if (this.core != null) {
                // Shutdown goes through the handler as message code 11 rather than a direct call,
                // so it is queued behind messages already pending.
                this.core.getHandler().sendEmptyMessage(11);
            }
        } catch (Throwable th) {
            ServiceErrorLog.log(th, "ApsServiceCore", "onDestroy");
        }
    }
}
