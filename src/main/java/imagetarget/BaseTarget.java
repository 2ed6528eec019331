package imagetarget;

import android.graphics.drawable.Drawable;

import app.image.ImageTarget;
import request.Request;

import app.util.ListUtil;

/**
 * A target with a fixed size. getSize answers immediately from the constructor values and no view
 * is measured.
 */
public abstract class BaseTarget<T> implements ImageTarget<T> {
  public final int width;
  public final int height;

  /**
   * Kept only so getRequest can return it. setRequest overwrites it without any check.
   */
  public Request request;

  public BaseTarget() {
    this(Integer.MIN_VALUE, Integer.MIN_VALUE);
  }

  /**
   * @param width The desired width, or {@code Integer.MIN_VALUE} if the original width is desired.
   * @param height The desired height, or {@code Integer.MIN_VALUE} if the original height is desired.
   */
  public BaseTarget(int width, int height) {
    // An invalid pair is rejected here, so width and height only ever hold values that passed this
    // check.
    if (!ListUtil.isValidSize(width, height)) {
      throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL,"
              + " but given width: " + width + " and height: " + height);
    }
    this.width = width;
    this.height = height;
  }

  @Override
  public final void setRequest(Request request) {
    this.request = request;
  }

  @Override
  public final void getSize(SizeCallback cb) {
    // Answers synchronously on the caller's thread and keeps no reference to cb.
    cb.onSizeReady(width, height);
  }

  @Override
  public final void removeCallback(SizeCallback cb) {
    // Do nothing, this class does not retain size callbacks and so does not need to remove them.
  }

  @Override
  public void onLoadStarted(Drawable placeholder) {
    // Do nothing.
  }

  @Override
  public void onLoadFailed(Drawable errorDrawable) {
    // Do nothing.
  }

  @Override
  public void onDestroy() {
    // Do nothing.
  }

  @Override
  public void onStart() {
    // Do nothing.
  }

  @Override
  public void onStop() {
    // Do nothing.
  }

  @Override
  public final Request getRequest() {
    return request;
  }
}
