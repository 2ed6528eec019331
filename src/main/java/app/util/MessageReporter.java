package app.util;

/**
 * Reporting is disabled; these calls do nothing.
 */
public class MessageReporter {

    /**
     * Does nothing; any title and content, null included, are dropped and no message is sent.
     */
    public static void sendMessage(String title, String content) {
    }

    /**
     * Like sendMessage, this has an empty body, so callers get no alert and no failure.
     */
    public static void sendAlert(String title, String content) {
    }

    /**
     * Empty body: notices are discarded and the call always returns at once.
     */
    public static void sendNotice(String title, String content) {
    }
}
