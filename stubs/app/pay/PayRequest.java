// Part of the stand-in for the app's pay channel (app.pay.PayManager, billing): not the vendor's
// code. One pay request: the channel code and the pay data the backend's unionpay/doPay returned
// (appPayRequest). The screens fill it under different field names, so each has two spellings.
package app.pay;

import android.text.TextUtils;

public class PayRequest {

    /** Channel code, e.g. "01" WeChat, "02" Alipay, "25" UnionPay (also "2", "1"). */
    public String payChannel;
    public String payType;
    public String type;

    /** The pay data: for UnionPay a JSON object with the trade number "tn". */
    public String payData;
    public String appPayRequest;
    public String payInfo;

    public PayRequest() {
    }

    /** The channel code, whichever field holds it; "" when none does. */
    public String channel() {
        return firstSet(payChannel, payType, type);
    }

    /** The pay data, whichever field holds it; "" when none does. */
    public String data() {
        return firstSet(payData, appPayRequest, payInfo);
    }

    private static String firstSet(String... values) {
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }
}
