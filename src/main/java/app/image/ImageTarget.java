package app.image;

import android.graphics.drawable.Drawable;

import app.lifecycle.LifecycleTracker;
import imagetarget.SizeCallback;
import request.Request;
import transition.Transition;

/**
 * Something an image load can be delivered to. It follows the lifecycle of its host, reports the
 * size it wants and keeps the request that is loading into it.
 *
 * @param <R> the type of resource the target shows
 */
public interface ImageTarget<R> extends LifecycleTracker {

  /** Asks for the original width or height of the resource instead of a scaled one. */
  int SIZE_ORIGINAL = Integer.MIN_VALUE;

  /** Called when a load starts, with the placeholder to show meanwhile (may be null). */
  void onLoadStarted(Drawable placeholder);

  /** Called when a load fails, with the error drawable to show (may be null). */
  void onLoadFailed(Drawable errorDrawable);

  /** Called when the resource is ready. */
  void onResourceReady(R resource, Transition<? super R> transition);

  /** Called when the load is cancelled and its resource freed; the target must stop using it. */
  void onLoadCleared(Drawable placeholder);

  /** Reports the wanted size to the callback, now or once it is known. */
  void getSize(SizeCallback cb);

  /** Forgets a callback given to getSize that has not been answered yet. */
  void removeCallback(SizeCallback cb);

  /**
   * Stores the request loading into this target, replacing any request stored before.
   */
  void setRequest(Request request);

  /**
   * Returns the request last passed to setRequest.
   */
  Request getRequest();
}
