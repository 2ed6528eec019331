package logging;

/**
 * Sends error logs to the report service.
 */
public interface LogReporter {

    /**
     * Uploads one log text.
     *
     * @return true if the service accepted it
     */
    boolean report(String log);
}
