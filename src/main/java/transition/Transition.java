package transition;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Moves a view from its current content to a newly loaded resource.
 *
 * @param <R> the type of the resource being shown
 */
public interface Transition<R> {

  /**
   * Animates from the adapter's current drawable to the given resource.
   *
   * @return true if the transition set the resource on the view itself, false if the caller must
   *     set it
   */
  boolean transition(R current, ViewAdapter adapter);

  /** Gives a transition access to the view it animates. */
  interface ViewAdapter {

    /** The view the transition runs on. */
    View getView();

    /** Replaces the drawable shown by the view. */
    void setDrawable(Drawable drawable);
  }
}
