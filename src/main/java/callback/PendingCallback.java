package callback;

import app.route.RouteListener;

/**
 * Listener of the spoken answer the charging-station list is waiting for; see {@link RouteListener}.
 */
public interface PendingCallback extends RouteListener {
}
