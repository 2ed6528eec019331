package imagetarget;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageTarget;
import request.Request;

/**
 * A target that shows its resource in a view and asks for the view's laid-out size. Until the view
 * has been measured, size callbacks wait for the next pre-draw pass.
 *
 * @param <T> the type of the view
 * @param <Z> the type of the resource
 */
public abstract class ViewTarget<T extends View, Z> implements ImageTarget<Z> {
  public final T view;
  public Request request;
  public final List<SizeCallback> pendingCallbacks = new ArrayList<SizeCallback>();
  public ViewTreeObserver.OnPreDrawListener layoutListener;

  public ViewTarget(T view) {
    if (view == null) {
      throw new NullPointerException("view must not be null");
    }
    this.view = view;
  }

  public T getView() {
    return view;
  }

  @Override
  public void setRequest(Request request) {
    this.request = request;
  }

  @Override
  public Request getRequest() {
    return request;
  }

  @Override
  public void getSize(SizeCallback cb) {
    int width = getTargetWidth();
    int height = getTargetHeight();
    if (isViewStateAndSizeValid(width, height)) {
      cb.onSizeReady(width, height);
      return;
    }
    // A callback that asks twice is answered once.
    if (!pendingCallbacks.contains(cb)) {
      pendingCallbacks.add(cb);
    }
    // Only one pre-draw listener is registered however many callbacks wait; checkCurrentDimens
    // removes it.
    if (layoutListener == null) {
      layoutListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
          checkCurrentDimens();
          // Returning true lets the draw go ahead; the listener only watches the size.
          return true;
        }
      };
      view.getViewTreeObserver().addOnPreDrawListener(layoutListener);
    }
  }

  @Override
  public void removeCallback(SizeCallback cb) {
    pendingCallbacks.remove(cb);
  }

  /**
   * Answers the waiting callbacks once the view has a usable size, then stops listening.
   */
  public final void checkCurrentDimens() {
    // Every waiting callback has been removed, so there is nothing left to wait for.
    if (pendingCallbacks.isEmpty()) {
      removeLayoutListener();
      return;
    }
    int width = getTargetWidth();
    int height = getTargetHeight();
    if (!isViewStateAndSizeValid(width, height)) {
      return;
    }
    // Copied first, so a callback that starts another size request does not disturb the loop.
    List<SizeCallback> callbacks = new ArrayList<SizeCallback>(pendingCallbacks);
    pendingCallbacks.clear();
    removeLayoutListener();
    for (SizeCallback cb : callbacks) {
      cb.onSizeReady(width, height);
    }
  }

  public final void removeLayoutListener() {
    if (layoutListener != null) {
      ViewTreeObserver observer = view.getViewTreeObserver();
      // A dead observer throws when used, and the view may have been given a new one since.
      if (observer.isAlive()) {
        observer.removeOnPreDrawListener(layoutListener);
      }
      layoutListener = null;
    }
  }

  public final int getTargetWidth() {
    int padding = view.getPaddingLeft() + view.getPaddingRight();
    ViewGroup.LayoutParams params = view.getLayoutParams();
    // Missing layout params count as no fixed size.
    int paramSize = params != null ? params.width : 0;
    return getTargetDimen(view.getWidth(), paramSize, padding);
  }

  public final int getTargetHeight() {
    int padding = view.getPaddingTop() + view.getPaddingBottom();
    ViewGroup.LayoutParams params = view.getLayoutParams();
    int paramSize = params != null ? params.height : 0;
    return getTargetDimen(view.getHeight(), paramSize, padding);
  }

  /**
   * A fixed layout size wins over the measured one; a WRAP_CONTENT side asks for the original size.
   * Returns 0 while the size is not known yet.
   */
  public final int getTargetDimen(int viewSize, int paramSize, int paddingSize) {
    // Example: a width of 200 with padding 10 on each side gives 180. MATCH_PARENT (-1) and
    // WRAP_CONTENT (-2) become negative here and fall through.
    int adjustedParamSize = paramSize - paddingSize;
    if (adjustedParamSize > 0) {
      return adjustedParamSize;
    }
    // While a layout is pending, getWidth may be stale, so the answer waits for the next pass.
    if (view.isLayoutRequested()) {
      return 0;
    }
    int adjustedViewSize = viewSize - paddingSize;
    if (adjustedViewSize > 0) {
      return adjustedViewSize;
    }
    // Reached only once layout is done and the view still has no size.
    if (paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
      return SIZE_ORIGINAL;
    }
    return 0;
  }

  public final boolean isViewStateAndSizeValid(int width, int height) {
    return isDimensionValid(width) && isDimensionValid(height);
  }

  public final boolean isDimensionValid(int size) {
    // SIZE_ORIGINAL counts as valid, so a WRAP_CONTENT side is answered without a measured size.
    return size > 0 || size == SIZE_ORIGINAL;
  }

  @Override
  public void onLoadStarted(Drawable placeholder) {
    // Nothing to do here; subclasses show the placeholder.
  }

  @Override
  public void onLoadFailed(Drawable errorDrawable) {
    // Nothing to do here; subclasses show the error drawable.
  }

  @Override
  public void onLoadCleared(Drawable placeholder) {
    // A cleared load no longer needs the size, so waiting callbacks are dropped.
    pendingCallbacks.clear();
    removeLayoutListener();
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onStop() {
  }

  @Override
  public void onDestroy() {
  }

  @Override
  public String toString() {
    return "Target for: " + view;
  }
}
