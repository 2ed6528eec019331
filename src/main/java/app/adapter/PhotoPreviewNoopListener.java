package app.adapter;

import android.view.View;

// click handler that does nothing, used on a selected photo
public final class PhotoPreviewNoopListener implements View.OnClickListener {

    /**
     * Stateless, so a single shared instance serves every row.
     */
    public static final PhotoPreviewNoopListener instance = new PhotoPreviewNoopListener();

    @Override
    public final void onClick(View it) {
    }
}
