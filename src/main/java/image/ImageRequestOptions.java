package image;

import com.bumptech.glide.request.RequestOptions;

/**
 * Glide request options with a shorthand for cropping the image to fill its view.
 */
public class ImageRequestOptions extends RequestOptions {

    /** Scales the image to fill the view and crops what overflows (centre crop). */
    public RequestOptions crop() {
        // Returns the options from centerCrop, so further settings can be chained.
        return centerCrop();
    }
}
