package imagetarget;

/** Receives the size a target wants its resource loaded at. */
public interface SizeCallback {

  /**
   * @param width the width in pixels, or Integer.MIN_VALUE for the original width
   * @param height the height in pixels, or Integer.MIN_VALUE for the original height
   */
  void onSizeReady(int width, int height);
}
