package com.sysavex.huangshi.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pay-password box of the payment screens: the six-digit box of PayPsdInputView, whose
 * password the screen reads back with getPasswordString when it submits the payment.
 */
public class ChargeInputView extends PayPsdInputView {

    /**
     * Passes through so the parent's filters, input type and drawing apply.
     */
    public ChargeInputView(Context context) {
        super(context);
    }

    public ChargeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The digits typed so far; "" when the box is empty.
     */
    public String getPasswordString() {
        // Null text gives "", so callers can test the length without a null check. The parent's
        // filters keep it to at most six digits.
        return getText() == null ? "" : getText().toString();
    }
}
