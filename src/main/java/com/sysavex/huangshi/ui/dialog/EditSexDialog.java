/*
 * Pins its window to the bottom of the screen at the full display width. Male and female each
 * close the dialog and then report their constant to the listener, and cancel closes it without
 * reporting anything.
 */
package com.sysavex.huangshi.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.sysavex.huangshi.R;

/**
 * Bottom sheet for choosing the sex: the listener gets 1 for male and 2 for female, the values
 * user/updateCustPersonBaseInfo takes.
 */
public class EditSexDialog extends Dialog {

    /**
     * These two constants are the only values select ever passes to the listener.
     */
    public static final int MALE = 1;
    public static final int FEMALE = 2;

    public Activity activity;
    public OnSexSelectListener listener;

    public interface OnSexSelectListener {
        void onSexSelected(int select);
    }

    public EditSexDialog(Activity activity, OnSexSelectListener listener, int theme) {
        super(activity, theme);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_sex);

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Uses the width reported by the activity's display, so the sheet spans the screen edge to
        // edge.
        lp.width = dm.widthPixels;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);

        findViewById(R.id.tv_male).setOnClickListener(v -> select(MALE));
        findViewById(R.id.tv_female).setOnClickListener(v -> select(FEMALE));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    private void select(int sex) {
        dismiss();
        // The listener is called with no null check, so the caller must always supply one.
        listener.onSexSelected(sex);
    }
}
