// Part of the stand-in for the app's pay channel (app.pay.PayManager, billing): not the vendor's
// code. What the channel reports back to the screen that registered with setPayCallback.
package payment;

public interface PayCallback {

    /**
     * The pay app finished the payment on its own and left no result to show. No pay app exists
     * here, so the stand-in never reports this.
     */
    void onPayFinished();

    /**
     * The channel's answer to a pay request: resultCode "0000" (PayManager.CODE_PAID) means paid,
     * any other code means not paid, with resultInfo saying why.
     */
    void onUnionPayResult(String resultCode, String resultInfo);
}
