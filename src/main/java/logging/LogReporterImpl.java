package logging;

import android.content.Context;

import org.json.JSONException;

import app.report.ReportApi;
import app.report.ReportClientImpl;

/**
 * Log reporter that uploads through the shared report client of the given product.
 */
public final class LogReporterImpl implements LogReporter {

    public final ReportApi client;

    public LogReporterImpl(ReportApi client) {
        this.client = client;
    }

    public static LogReporter create(Context context, String productId) {
        // The client comes from ReportClientImpl.getInstance for that product.
        return new LogReporterImpl(ReportClientImpl.getInstance(context, productId));
    }

    /** A reply the service cannot parse counts as not accepted. */
    @Override
    public boolean report(String log) {
        try {
            // Only JSONException is turned into false; any other exception from collectLog reaches
            // the caller.
            return client.collectLog(log);
        } catch (JSONException e) {
            return false;
        }
    }
}
