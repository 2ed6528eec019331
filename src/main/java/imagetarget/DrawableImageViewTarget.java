/*
 * Displays a loaded Drawable through setImageDrawable; if it is Animatable, the inherited
 * showResource also starts its animation.
 */
package imagetarget;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** An ImageViewTarget for Drawables. */
public class DrawableImageViewTarget extends ImageViewTarget<Drawable> {
  public DrawableImageViewTarget(ImageView view) {
    super(view);
  }

  @Override
  public void setResource(Drawable resource) {
    view.setImageDrawable(resource);
  }
}
