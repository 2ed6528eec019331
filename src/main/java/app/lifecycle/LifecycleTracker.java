package app.lifecycle;

/** Receives the start, stop and destroy events of the activity or fragment it is tied to. */
public interface LifecycleTracker {

  /**
   * Each method mirrors the host's event of the same name.
   */
  void onStart();

  void onStop();

  void onDestroy();
}
