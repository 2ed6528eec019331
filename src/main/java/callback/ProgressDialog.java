package callback;

import android.content.Context;

import app.route.NavigationRouter;
import app.route.RouteListener;

/**
 * The voice prompt in progress on the charging-station list: a {@link NavigationRouter} whose
 * dismiss ends the session and frees the recogniser.
 */
public class ProgressDialog extends NavigationRouter {

    public ProgressDialog(Context context, RouteListener listener) {
        super(context, listener);
    }

    /**
     * Ends the voice session by releasing the router; callers stop it as they would close a
     * dialog.
     */
    public void dismiss() {
        release();
    }
}
