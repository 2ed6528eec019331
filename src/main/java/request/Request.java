package request;

/**
 * A load of a resource into a target. A target keeps the request it shows so that a new load can
 * clear the previous one.
 */
public interface Request {

  /** Starts the load. */
  void begin();

  /** Stops the load and releases what it holds. */
  void clear();

  /** True while the load is in progress. */
  boolean isRunning();

  /** True once the resource has been delivered. */
  boolean isComplete();
}
