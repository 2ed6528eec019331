package com.sysavex.huangshi.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.sysavex.huangshi.R;

/**
 * New-version prompt of the main screen. The caller shows it and then fills it: the update notes
 * into tv_remark, and the actions of btn_cancel (later) and btn_confirm (download).
 */
public class DialogUpdate extends Dialog {

    public Context context;

    public DialogUpdate(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content exists only once onCreate has run during the first show(), which is why the
        // caller must fill tv_remark and the buttons after showing.
        setContentView(R.layout.dialog_update);
        // 85% of the screen width.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The multiply comes first, so integer division cuts once: 720 px gives 612 px.
            lp.width = dm.widthPixels * 85 / 100;
            dialogWindow.setAttributes(lp);
        }
    }
}
