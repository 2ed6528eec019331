// Stand-in for the UnionPay payment plugin's UPPayAssistEx (billing): not the vendor's code.
// There is no UnionPay plugin or payment server here, so no payment can be made: startPay opens
// UPPayActivity, which returns at once with the extra "pay_result" = "fail" (unpaid) to the
// caller's onActivityResult. Only a test can change the answer, by calling
// forTestOnlyAnswerNextPayment, and only for the next payment.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

public final class UPPayAssistEx {
    public static final int REQUEST_CODE = 10;
    public static final int START_OK = 0;
    public static final int START_BAD_ORDER = -1;

    private static String nextResult;

    private UPPayAssistEx() {
    }

    /** orderInfo is the trade number (tn) from the merchant server; mode "00" is production. */
    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        if (activity == null || TextUtils.isEmpty(orderInfo)) {
            return START_BAD_ORDER;
        }
        Intent intent = new Intent(activity, UPPayActivity.class);
        intent.putExtra(UPPayActivity.EXTRA_ORDER, orderInfo);
        intent.putExtra(UPPayActivity.EXTRA_MODE, mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return START_OK;
    }

    /** For tests only: the next payment answers payResult ("success", "fail" or "cancel"). */
    public static synchronized void forTestOnlyAnswerNextPayment(String payResult) {
        nextResult = payResult;
    }

    static synchronized String takeResult() {
        String result = nextResult != null ? nextResult : "fail";
        nextResult = null;
        return result;
    }
}
