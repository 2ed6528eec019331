/*
 * Drives an ImageView through a load's lifecycle: placeholder and error drawables are set on the
 * view, then the final resource, and an Animatable resource is started or stopped along with it.
 * Subclasses supply setResource, and showResource pairs it with animateResource so the animatable
 * field follows the shown resource. Lifecycle onStart and onStop restart or pause that animation.
 */
package imagetarget;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import transition.Transition;

public abstract class ImageViewTarget<Z> extends ViewTarget<ImageView, Z>
    implements Transition.ViewAdapter {
  public Animatable animatable;

  public ImageViewTarget(ImageView view) {
    super(view);
  }

  @Override
  public void onResourceReady(Z resource, Transition<? super Z> transition) {
    // A null transition, or one whose transition call returns false, means the resource is set
    // directly; otherwise the transition has handled display and only animation is started.
    if (transition == null || !transition.transition(resource, this)) {
      showResource(resource);
    } else {
      animateResource(resource);
    }
  }

  @Override
  public void onLoadStarted(Drawable placeholder) {
    super.onLoadStarted(placeholder);
    showResource(null);
    setDrawable(placeholder);
  }

  @Override
  public void onLoadFailed(Drawable errorDrawable) {
    super.onLoadFailed(errorDrawable);
    showResource(null);
    setDrawable(errorDrawable);
  }

  @Override
  public void onLoadCleared(Drawable placeholder) {
    super.onLoadCleared(placeholder);
    // Stopping comes first because showResource(null) replaces the field with null, losing the
    // reference to a running animation.
    if (animatable != null) {
      animatable.stop();
    }
    showResource(null);
    setDrawable(placeholder);
  }

  /**
   * Sets the given resource on the view.
   */
  public abstract void setResource(Z resource);

  public final void animateResource(Z resource) {
    if (resource instanceof Animatable) {
      animatable = (Animatable) resource;
      animatable.start();
    } else {
      animatable = null;
    }
  }

  /**
   * Sets the given {@link Drawable} on the view using the
   * {@link ImageView#setImageDrawable(Drawable)} method.
   *
   * @param drawable The {@link Drawable} to display in the view.
   */
  public void setDrawable(Drawable drawable) {
    view.setImageDrawable(drawable);
  }

  @Override
  public void onStart() {
    if (animatable != null) {
      animatable.start();
    }
  }

  @Override
  public void onStop() {
    if (animatable != null) {
      animatable.stop();
    }
  }

  public final void showResource(Z resource) {
    setResource(resource);
    animateResource(resource);
  }
}
