package request;

import android.content.Context;

import app.route.RouteConfigBuilder;

/**
 * Parameters of the spoken answer the charging-station list is waiting for; see
 * {@link RouteConfigBuilder}.
 */
public class PendingRequest extends RouteConfigBuilder {

    /**
     * Adds nothing to RouteConfigBuilder; all state and behaviour come from it.
     */
    public PendingRequest(Context context) {
        super(context);
    }
}
