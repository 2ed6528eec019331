package com.sysavex.huangshi.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.sysavex.huangshi.R;

/**
 * 服务说明 of the card purchase: how the monthly cards work, closed with "我知道了".
 */
public class DialogCardServiceTip extends Dialog {

    public DialogCardServiceTip(Activity activity) {
        super(activity, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_card_service_tip);
        // The button only closes the dialog and reports nothing; back closes it the same way.
        findViewById(R.id.btn_commit).setOnClickListener(v -> dismiss());
    }
}
