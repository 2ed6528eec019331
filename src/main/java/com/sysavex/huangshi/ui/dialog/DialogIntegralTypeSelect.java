/*
 * Shows six choices in a dialog and turns the tapped view into a label and value pair for the
 * caller. Each of the six ids calls the listener with a fixed pair and then closes the dialog. The
 * listener comes from the constructor and is not checked, so a null listener throws on the first
 * matching tap. Click wiring exists only after onCreate has inflated the layout and bound it.
 */
package com.sysavex.huangshi.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sysavex.huangshi.R;

public class DialogIntegralTypeSelect extends Dialog {

    public OnTypeSelectListener listener;

    public DialogIntegralTypeSelect(Activity context, OnTypeSelectListener listener) {
        super(context, R.style.MyDialog);
        this.listener = listener;
    }

    public interface OnTypeSelectListener {
        void onTypeSelected(String text, String value);
    }

    /**
     * Each id maps to one fixed value code. For example, tv_five sends "900", tv_one sends "-100"
     * and tv_six sends "0" with its label. The caller gets both strings, and the dialog is
     * dismissed only after the listener returns.
     */
    @OnClick({R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four, R.id.tv_five, R.id.tv_six})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_one:
                listener.onTypeSelected("兑换消耗", "-100");
                dismiss();
                break;
            case R.id.tv_two:
                listener.onTypeSelected("停车赠送", "100");
                dismiss();
                break;
            case R.id.tv_three:
                listener.onTypeSelected("充值赠送", "200");
                dismiss();
                break;
            case R.id.tv_four:
                listener.onTypeSelected("会员卡赠送", "300");
                dismiss();
                break;
            case R.id.tv_five:
                listener.onTypeSelected("签到赠送", "900");
                dismiss();
                break;
            case R.id.tv_six:
                listener.onTypeSelected("全部", "0");
                dismiss();
                break;
            // Other ids reach here and leave the dialog open without calling the listener.
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_card_integral_type_select);
        // bind must come after setContentView because it looks the six ids up in the inflated
        // layout.
        ButterKnife.bind(this);
    }
}
