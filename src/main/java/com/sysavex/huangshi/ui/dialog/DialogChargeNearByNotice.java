package com.sysavex.huangshi.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.sysavex.huangshi.R;

/**
 * Tells the user that nearby charging points cannot be shown on the map yet. The map screen
 * restores its parks when this dialog is dismissed, by the button or by back. The context must be
 * an Activity, because onCreate reads its window manager.
 */
public class DialogChargeNearByNotice extends Dialog {

    public Context context;

    public DialogChargeNearByNotice(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_charge_near_by_notice);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Leaves a 120 px gap across the width, as the other notice dialogs do.
        attributes.width = displayMetrics.widthPixels - 120;
        window.setAttributes(attributes);
        // The button only dismisses; the map screen's work runs in its dismiss listener, which
        // back triggers too.
        findViewById(R.id.btn_commit).setOnClickListener(view -> dismiss());
    }
}
