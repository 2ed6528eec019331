package com.sysavex.huangshi.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.sysavex.huangshi.R;

/**
 * Bottom sheet for getting a picture: take one with the camera or choose one from the gallery.
 * The dialog closes before the listener is called; the host starts the camera or gallery itself.
 */
public class PhotoDialog extends Dialog {

    public Activity activity;
    public PhotoDialogListener listener;

    /**
     * Hosts override onTakePhoto and one of the two choose callbacks: onChoosePhoto hands over to
     * onPickPhoto when a host only knows that name.
     */
    public interface PhotoDialogListener {
        void onTakePhoto();

        /**
         * A host that overrides neither choose callback gets no action on "choose".
         */
        default void onChoosePhoto() {
            onPickPhoto();
        }

        default void onPickPhoto() {
        }
    }

    public PhotoDialog(Activity activity, PhotoDialogListener listener, int theme) {
        super(activity, theme);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_photo);

        // Full screen width, at the bottom.
        DisplayMetrics dm = new DisplayMetrics();
        // The width comes from the activity's display, so the activity given to the constructor
        // must not be null.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = dm.widthPixels;
        // Sits at the bottom of the screen and spans its full width.
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);

        findViewById(R.id.tv_take_photo).setOnClickListener(this::onTakePhotoClicked);
        findViewById(R.id.tv_choose_photo).setOnClickListener(this::onChoosePhotoClicked);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    private void onTakePhotoClicked(View view) {
        // The sheet closes before the listener runs, so a screen the host starts does not open
        // under a showing dialog.
        dismiss();
        listener.onTakePhoto();
    }

    private void onChoosePhotoClicked(View view) {
        dismiss();
        listener.onChoosePhoto();
    }
}
