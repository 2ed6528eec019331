/*
 * Dialog whose content layout and window size come from public fields that the caller sets before
 * showing it. Each ratio scales the matching screen dimension, and a ratio of 0 keeps the window's
 * default for that side.
 */
package com.sysavex.huangshi.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

public class DialogPhoto extends Dialog {
    public Context context;
    public int layoutId;
    public double heightRatio;
    public double widthRatio;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // For example, heightRatio 0.5 on a 1920-pixel-tall screen gives 960; the cast drops any
        // fraction.
        if (heightRatio != 0)
            lp.height = (int) (dm.heightPixels * heightRatio);
        if (widthRatio != 0)
            lp.width = (int) (dm.widthPixels * widthRatio);
        dialogWindow.setAttributes(lp);
    }

    /**
     * context must be an Activity, because onCreate casts it to read display metrics.
     */
    protected DialogPhoto(Context context) {
        super(context);
        this.context = context;
    }
}
