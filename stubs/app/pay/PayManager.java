// Stand-in for the app's pay channel (PayManager, billing): not the vendor's code.
// There is no pay app (Alipay, WeChat) and no payment service here, so no payment can be made: a
// request opens the pay app's stand-in screen (PayAppActivity), which goes back at once so the
// screen resumes, and answers "not paid" to the PayCallback of the screen that sent it, on the main
// thread, after the call returns. UnionPay requests (channel "25"/"03", or pay data carrying a "tn") go to
// the UnionPay stand-in instead (com.unionpay.UPPayAssistEx), which answers the screen's
// onActivityResult with "pay_result". Only a test can change the answer, by calling
// forTestOnlyAnswerNextPayment, and only for the next payment.
package app.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.unionpay.UPPayAssistEx;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

import payment.PayCallback;

public final class PayManager {

    public static final String CODE_PAID = "0000";
    public static final String CODE_NOT_PAID = "1000";
    public static final String CODE_BAD_REQUEST = "1001";

    /** UnionPay production mode, as the screens pass it to UPPayAssistEx themselves. */
    public static final String UNIONPAY_MODE = "00";

    private static PayManager instance;
    private static Boolean nextAnswerPaid;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WeakReference<Context> current = new WeakReference<>(null);
    private WeakReference<Context> callbackOwner = new WeakReference<>(null);
    private PayCallback callback;

    private PayManager() {
    }

    /** The one channel, now serving the given screen. */
    public static synchronized PayManager getInstance(Context context) {
        if (instance == null) {
            instance = new PayManager();
        }
        instance.current = new WeakReference<>(context);
        return instance;
    }

    /** For tests only: the next payment answers paid (true) or not paid (false). */
    public static synchronized void forTestOnlyAnswerNextPayment(boolean paid) {
        nextAnswerPaid = paid;
    }

    private static synchronized boolean takeAnswer() {
        boolean paid = nextAnswerPaid != null && nextAnswerPaid;
        nextAnswerPaid = null;
        return paid;
    }

    /** Answers go to this callback, for requests the same screen sends. */
    public PayManager setPayCallback(PayCallback payCallback) {
        this.callback = payCallback;
        this.callbackOwner = new WeakReference<>(current.get());
        return this;
    }

    /** The screen goes away: its callback no longer hears answers. */
    public void release() {
        if (callbackOwner.get() == current.get()) {
            callback = null;
            callbackOwner = new WeakReference<>(null);
        }
        current = new WeakReference<>(null);
    }

    public void pay(PayRequest request) {
        sendPayRequest(request);
    }

    public void sendPayRequest(PayRequest request) {
        Context from = current.get();
        String data = request == null ? "" : request.data();
        if (TextUtils.isEmpty(data)) {
            answer(from, CODE_BAD_REQUEST, "获取支付信息失败，请重新发起支付！");
            return;
        }
        String tn = unionPayTradeNumber(request.channel(), data);
        if (tn != null) {
            if (from instanceof Activity
                    && UPPayAssistEx.startPay((Activity) from, null, null, tn, UNIONPAY_MODE) == UPPayAssistEx.START_OK) {
                return;
            }
            answer(from, CODE_BAD_REQUEST, "获取支付信息失败，请重新发起支付！");
            return;
        }
        if (from instanceof Activity) {
            from.startActivity(new Intent(from, PayAppActivity.class));
        }
        if (takeAnswer()) {
            answer(from, CODE_PAID, "支付成功");
        } else {
            answer(from, CODE_NOT_PAID, "支付未完成");
        }
    }

    /** The UnionPay trade number of a UnionPay request, or null for other channels. */
    private static String unionPayTradeNumber(String channel, String data) {
        String tn = null;
        try {
            tn = new JSONObject(data).optString("tn", null);
        } catch (JSONException notJson) {
            // Alipay / WeChat pay data is not a JSON object.
        }
        if (!TextUtils.isEmpty(tn)) {
            return tn;
        }
        return "25".equals(channel) || "03".equals(channel) ? "" : null;
    }

    private void answer(Context from, String code, String info) {
        final PayCallback target = from != null && from == callbackOwner.get() ? callback : null;
        if (target == null) {
            return;
        }
        mainHandler.post(() -> target.onUnionPayResult(code, info));
    }
}
