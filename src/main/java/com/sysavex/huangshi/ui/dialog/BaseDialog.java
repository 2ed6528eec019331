package com.sysavex.huangshi.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.sysavex.huangshi.R;

/**
 * A centred dialog without a title (style MyDialog) that shows one layout. Builders such as
 * dialog.PasswordDialogBuilder make one and hand it to their listeners, which may dismiss it.
 */
public class BaseDialog extends Dialog {

    public final int layoutId;

    public BaseDialog(Context context, int layoutId) {
        super(context, R.style.MyDialog);
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set here, so its views exist only after show() or create(). findViewById
        // before that returns null.
        setContentView(layoutId);
    }
}
