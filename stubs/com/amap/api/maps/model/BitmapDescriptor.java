// Stand-in for the AMap map SDK's BitmapDescriptor: not the vendor's code.
// A marker image: either a drawable resource id or a bitmap already drawn (from a View).
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDescriptor {
    private final int resourceId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    /** The drawable resource this image comes from, or 0 when it was drawn from a view. */
    public int getResourceId() {
        return resourceId;
    }

    /** The image; a resource image is decoded with the given context. */
    public Bitmap getBitmap(Context context) {
        if (bitmap != null || resourceId == 0 || context == null) {
            return bitmap;
        }
        return BitmapFactory.decodeResource(context.getResources(), resourceId);
    }
}
