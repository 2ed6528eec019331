package util;

import app.util.Logger;

/**
 * Debug logging for the charging-station screens; writes through {@link Logger}.
 */
public final class AppLogger {

    private AppLogger() {
    }

    /**
     * Forwards msg unchanged to Logger.log.
     */
    public static void log(String msg) {
        Logger.log(msg);
    }
}
