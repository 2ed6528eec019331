/*
 * Offers a choice between two registration types and reports it through OnTypeSelectListener:
 * group_one sends 3, group_two sends 4, and the cancel button only dismisses. Clicks reach onClick
 * through the ButterKnife binding made in onCreate.
 */
package com.sysavex.huangshi.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sysavex.huangshi.R;

public class DialogRegisterTypeSelect extends Dialog {

    public OnTypeSelectListener listener;

    public interface OnTypeSelectListener {
        void onTypeSelected(int type);
    }

    public DialogRegisterTypeSelect(Activity activity, OnTypeSelectListener listener) {
        super(activity, R.style.MyDialog);
        this.listener = listener;
    }

    /**
     * listener must be non-null for the two group ids, while cancel never touches it. Every branch
     * dismisses the dialog.
     */
    @OnClick({R.id.group_one, R.id.group_two, R.id.cancelButton})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.group_one:
                listener.onTypeSelected(3);
                dismiss();
                break;
            case R.id.group_two:
                listener.onTypeSelected(4);
                dismiss();
                break;
            case R.id.cancelButton:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_register_type_select);
        // Binding must follow setContentView so that the three ids can be found.
        ButterKnife.bind(this);
    }
}
