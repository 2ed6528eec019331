// Part of the stand-in for the UnionPay payment plugin (billing): not the vendor's code.
// The plugin's payment screen: with no payment service here it returns at once with the extra
// "pay_result" = "fail" (see UPPayAssistEx). Needs an <activity> entry in the app's manifest.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UPPayActivity extends Activity {
    static final String EXTRA_ORDER = "com.unionpay.order";
    static final String EXTRA_MODE = "com.unionpay.mode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("pay_result", UPPayAssistEx.takeResult());
        setResult(RESULT_OK, result);
        finish();
    }
}
