/*
 * Displays a loaded Bitmap by handing it to the ImageView's setImageBitmap, inheriting
 * placeholder, error and animation handling.
 */
package imagetarget;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** An ImageViewTarget for Bitmaps. */
public class BitmapImageViewTarget extends ImageViewTarget<Bitmap> {
  public BitmapImageViewTarget(ImageView view) {
    super(view);
  }

  @Override
  public void setResource(Bitmap resource) {
    view.setImageBitmap(resource);
  }
}
