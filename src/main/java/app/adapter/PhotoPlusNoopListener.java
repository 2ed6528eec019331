package app.adapter;

import android.view.View;

// click handler that does nothing, used on the hidden delete button of the add slot
public final class PhotoPlusNoopListener implements View.OnClickListener {

    /**
     * One shared instance is enough since it holds no state.
     */
    public static final PhotoPlusNoopListener instance = new PhotoPlusNoopListener();

    @Override
    public final void onClick(View it) {
    }
}
