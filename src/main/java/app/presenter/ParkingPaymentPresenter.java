/*
 * Drives the parking payment flow for a CarFeeView. It covers fee lookup, order creation,
 * pay-password checks, coupon payment, UnionPay order creation, order status queries, arrears
 * payment and car-info submission. Each public request calls view.onClear, sends the stored token
 * with its arguments, observes on the main thread and adds the subscription to a single
 * CompositeDisposable. detachView clears that set, cancelling requests still in flight, and then
 * nulls the view. attachView must come before any request, because the handlers use view without
 * null checks.
 */
package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.BillQueryResponse;
import com.sysavex.huangshi.bean.CarFee;
import com.sysavex.huangshi.bean.DoOrderCreateBean;
import com.sysavex.huangshi.bean.DoOrderQueryResponse;
import com.sysavex.huangshi.bean.NormalResponse;
import com.sysavex.huangshi.bean.RecordInfo;
import com.sysavex.huangshi.bean.UnionPayResponse;

import app.view.CarFeeView;

import app.util.UserUtils;

import java.util.ArrayList;

import schedulers.RxSchedulers;

import app.base.BaseView;

import api.ApiClient;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * 停车缴费
 */

public class ParkingPaymentPresenter {

    public ApiClient apiService;
    public Context context;

    public CarFeeView view;
    /**
     * Holds every subscription started here. clear() disposes them but leaves the container
     * usable, so requests can start again after a new attachView.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ParkingPaymentPresenter(ApiClient apiService, Context context) {
        this.apiService = apiService;
        this.context = context;
    }

    public void attachView(BaseView view) {
        this.view = (CarFeeView) view;
    }

    /**
     * payType is not sent to the server. The success lambda captures it and hands it back with the
     * new order id.
     */
    public void createOrder(String parkId, String plate, ArrayList<String> cardIds, String payType, String orgId) {
        String token = UserUtils.getToken(context);
        view.onClear();

        disposables.add(apiService.createOrder(context, token, parkId, plate, cardIds, orgId).observeOn(RxSchedulers.mainThread())
                .subscribe(response -> onOrderCreateResponse(payType, response),
                        e -> onOrderCreateError(e)));
    }

    private void onOrderCreateResponse(String payType, DoOrderCreateBean doOrderCreateBean) throws Throwable {
        view.onFinish();
        // On "0" the view gets the order id from the response plus the payType chosen at call
        // time. For example, createOrder(..., "2", ...) that returns order X ends in
        // showPayResult(X, "2").
        if ("0".equals(doOrderCreateBean.getCode())) {
            view.showPayResult(doOrderCreateBean.getData().getRltOrderId(), payType);
        } else if ("-10000".equals(doOrderCreateBean.getCode()) || "-10001".equals(doOrderCreateBean.getCode())) {
            view.showMessage(doOrderCreateBean.getMessage());
            view.onComplete();
        } else {
            view.showMessage(doOrderCreateBean.getMessage());
        }
    }

    private void onOrderCreateError(Throwable e) throws Throwable {
        // On failure only onFinish reaches the view; no message is shown.
        view.onFinish();
        String msg = e.getMessage();
    }

    public void checkPayPassword(String orderId) {
        view.onClear();
        String token = UserUtils.getToken(context);

        // The order id is sent for pay-password verification. The outcome goes through
        // onSimpleResponse or onSimpleError.
        disposables.add(apiService.verifyPettyPayPassword(context, token, orderId)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(response -> onSimpleResponse(response),
                        e -> onSimpleError(e)));
    }

    public void detachView() {
        // Disposing comes before nulling the view, so a cancelled request does not deliver to
        // handlers that use view without a null check.
        disposables.clear();
        this.view = null;
    }

    public void queryCarFee(String plate, String carNumber, String orgId, String cityId, String carColor, String orderId) {

        // Only this request wraps its setup in try/catch. An exception while reading the token or
        // building the request is printed and swallowed, and no handler runs.
        try {
            String token = UserUtils.getToken(context);
            view.onClear();

            disposables.add(apiService.queryBill(context, token, plate, carNumber, orgId, cityId, carColor, orderId).observeOn(RxSchedulers.mainThread())
                    .subscribe(response -> onCarFeeResponse(response),
                            e -> onCarFeeError(e)));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies the bill response into a DataBean and passes the bean, together with the raw data, to
     * the view.
     */
    private void onBillQueryResponse(BillQueryResponse response) throws Throwable {
        view.onFinish();
        if ("0".equals(response.getCode())) {
            CarFee.QYERYPARKCARFEERESPONSEBean.DataBean bean = new CarFee.QYERYPARKCARFEERESPONSEBean.DataBean();
            bean.setInparktime(response.getData().getInparktime());
            bean.setOrderFee(response.getData().getOrderFee());
            bean.setOrderId(response.getData().getOrderId());
            bean.setOuttime(response.getData().getOuttime());
            bean.setParkName(response.getData().getParkName());
            // staytime arrives as a string and is parsed here. "35" becomes 35, but a null or
            // non-numeric value such as "35min" throws NumberFormatException. RxJava catches that
            // throw inside the consumer and routes it to onBillQueryError.
            bean.setStaytime(Integer.parseInt(response.getData().getStaytime()));
            bean.setDiscountType(response.getData().getDiscountType());
            bean.setDiscountFee(response.getData().getDiscountFee());
            bean.setDiscountDesc(response.getData().getDiscountDesc());
            bean.setDue(response.getData().getDue());
            bean.setOrgId(response.getData().getOrgId());
            // The response's plateno becomes the bean's carNumber.
            bean.setCarNumber(response.getData().getPlateno());
            bean.setCarType(response.getData().getCarType());
            bean.setBillQueryArrearageIsDiscount(response.getData().getBillQueryArrearageIsDiscount());
            view.showFeeDetail(bean, response.getData());
        } else if ("-10000".equals(response.getCode()) || "-10001".equals(response.getCode())) {
            // For -10000 or -10001 only onComplete runs, with no message.
            view.onComplete();
        } else {
            // For any other code the server message is shown and onPaySuccess is still called.
            view.showMessage(response.getMessage());
            view.onPaySuccess();
        }
    }

    private void onBillQueryError(Throwable e) throws Throwable {
        // Failure calls onCancel, not onFinish.
        view.onCancel();

        String msg = e.getMessage();
    }

    /**
     * Same request as queryCarFee, but success goes to showFeeDetail instead of showFeeBill.
     * Exceptions while subscribing are not caught here.
     */
    public void queryBillDetail(String plate, String carNumber, String orgId, String cityId, String carType, String orderId) {
        String token = UserUtils.getToken(context);
        view.onClear();

        disposables.add(apiService.queryBill(context, token, plate, carNumber, orgId, cityId, carType, orderId)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(response -> onBillQueryResponse(response),
                        e -> onBillQueryError(e)));
    }

    /**
     * Builds the same DataBean as onBillQueryResponse with the same fields. Success differs in the
     * view method it calls.
     */
    private void onCarFeeResponse(BillQueryResponse response) throws Throwable {
        view.onFinish();
        if ("0".equals(response.getCode())) {
            CarFee.QYERYPARKCARFEERESPONSEBean.DataBean bean = new CarFee.QYERYPARKCARFEERESPONSEBean.DataBean();
            bean.setInparktime(response.getData().getInparktime());
            bean.setOrderFee(response.getData().getOrderFee());
            bean.setOrderId(response.getData().getOrderId());
            bean.setOuttime(response.getData().getOuttime());
            bean.setParkName(response.getData().getParkName());
            // This parse has the same NumberFormatException path, which here leads to
            // onCarFeeError.
            bean.setStaytime(Integer.parseInt(response.getData().getStaytime()));
            bean.setDiscountType(response.getData().getDiscountType());
            bean.setDiscountFee(response.getData().getDiscountFee());
            bean.setDiscountDesc(response.getData().getDiscountDesc());
            bean.setOrgId(response.getData().getOrgId());
            bean.setDue(response.getData().getDue());
            bean.setCarNumber(response.getData().getPlateno());
            bean.setCarType(response.getData().getCarType());
            bean.setBillQueryArrearageIsDiscount(response.getData().getBillQueryArrearageIsDiscount());
            view.showFeeBill(bean, response.getData());
        } else if ("-10000".equals(response.getCode()) || "-10001".equals(response.getCode())) {
            view.onComplete();
        } else {
            view.showMessage(response.getMessage());
            view.onPaySuccess();
        }
    }

    private void onCarFeeError(Throwable e) throws Throwable {
        view.onCancel();

        String msg = e.getMessage();
    }

    /**
     * parkOrderId is not sent with the UnionPay request. The lambda carries it to the handler. The
     * other arguments are passed through in the given order.
     */
    public void payByUnionPay(String merId, String orderId, String transTime, String transAmt, String transType, String bizType, String channel, String accessType, String parkOrderId, String currencyCode) {
        String token = UserUtils.getToken(context);
        view.onClear();

        disposables.add(apiService.createUnionPayOrder(context, token, merId, orderId, transTime, transAmt, transType, bizType, channel, accessType, currencyCode)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(response -> onUnionPayResponse(parkOrderId, response),
                        e -> onUnionPayError(e)));
    }

    private void onUnionPayResponse(String parkingOrderId, UnionPayResponse response) throws Throwable {
        view.onFinish();
        if ("0".equals(response.getCode())) {
            // On "0" the view receives the app pay request and the new payOrderId from the
            // response, plus the parking order id given to payByUnionPay.
            view.queryOrder(response.getData().getAppPayRequest(), response.getData().getPayOrderId(), parkingOrderId);
        } else if ("-10000".equals(response.getCode()) || "-10001".equals(response.getCode())) {
            view.showMessage(response.getMessage());
            view.onComplete();
        } else {
            view.showMessage(response.getMessage());
        }
    }

    private void onUnionPayError(Throwable e) throws Throwable {
        view.onFinish();
        String msg = e.getMessage();
    }

    public void queryOrderStatus(String orderId) {
        String token = UserUtils.getToken(context);
        view.onClear();

        // Handled like createOrder: "0" shows the order data, -10000 or -10001 shows the message
        // and then calls onComplete, and other codes show the message.
        disposables.add(apiService.queryOrderStatus(context, token, orderId).observeOn(RxSchedulers.mainThread())
                .subscribe(response -> onOrderQueryResponse(response),
                        e -> onOrderQueryError(e)));
    }

    private void onOrderQueryResponse(DoOrderQueryResponse response) throws Throwable {
        view.onFinish();
        if ("0".equals(response.getCode())) {
            view.showOrderQuery(response.getData());
        } else if ("-10000".equals(response.getCode()) || "-10001".equals(response.getCode())) {
            view.showMessage(response.getMessage());
            view.onComplete();
        } else {
            view.showMessage(response.getMessage());
        }
    }

    private void onOrderQueryError(Throwable e) throws Throwable {
        view.onFinish();
        String msg = e.getMessage();
    }

    public void confirmPayment(String orderId, String parkingOrderId, String payType) {
        view.onClear();
        String token = UserUtils.getToken(context);

        // The coupon-payment call sends the order id, the parking order id and the pay type. On
        // "0" the view gets onPayFinished, and otherwise the server message.
        disposables.add(apiService.payOrderWithCoupon(context, token, orderId, parkingOrderId, payType).observeOn(RxSchedulers.mainThread())
                .subscribe(response -> onConfirmResponse(response),
                        e -> onConfirmError(e)));
    }

    private void onConfirmResponse(NormalResponse response) throws Throwable {
        view.onFinish();
        if ("0".equals(response.getCode())) {
            view.onPayFinished();
        } else {
            view.showMessage(response.getMessage());
        }
    }

    private void onConfirmError(Throwable e) throws Throwable {
        // Here the busy message is shown before onFinish, and failure is reported to the user.
        view.showMessage("网络繁忙，请稍后再试");
        view.onFinish();
    }


    public void payArrears(String plateNo, String plateColor, String cardNo, String fee, String orderTimeIn, ArrayList<RecordInfo> recordList, String orderId, String orgId) {
        view.onClear();
        String token = UserUtils.getToken(context);
        // recordList goes to the request as given. On "0" the view gets onEmpty, and any other
        // code shows the server message.
        disposables.add(apiService.payArrears(context, token, plateNo, plateColor, cardNo, fee, orderTimeIn, recordList, orderId, orgId).observeOn(RxSchedulers.mainThread())
                .subscribe(response -> onRecordSubmitResponse(response),
                        e -> onRecordSubmitError(e)))
        ;
    }

    private void onRecordSubmitResponse(NormalResponse response) throws Throwable {
        view.onFinish();
        String msg = response.getMessage();

        if ("0".equals(response.getCode())) {
            view.onEmpty();
        } else {
            view.showMessage(response.getMessage());
        }
    }

    private void onRecordSubmitError(Throwable e) throws Throwable {
        // On failure the view only gets onFinish.
        view.onFinish();
    }

    public void submitCarFeeInfo(String plateno, String carType, String orgId, String parkId, String plateColor, String unused, String carNumber) {
        view.onClear();
        String token = UserUtils.getToken(context);
        // carType, orgId, parkId, plateColor and carNumber are passed in that order. Success ends
        // in onEmpty, the same as payArrears.
        disposables.add(apiService.accountPayRequest(context, token, plateno, carType, orgId, parkId, plateColor, carNumber).observeOn(RxSchedulers.mainThread())
                .subscribe(response -> onCarInfoSubmitResponse(response),
                        e -> onCarInfoSubmitError(e)));
    }

    private void onCarInfoSubmitResponse(NormalResponse response) throws Throwable {
        view.onFinish();
        String msg = response.getMessage();
        if ("0".equals(response.getCode())) {
            view.onEmpty();
        } else {
            view.showMessage(response.getMessage());
        }
    }

    private void onCarInfoSubmitError(Throwable e) throws Throwable {
        view.onFinish();
    }

    /**
     * Shared by checkPayPassword. onFinish always runs first.
     */
    private void onSimpleResponse(NormalResponse response) throws Throwable {
        view.onFinish();
        if ("0".equals(response.getCode())) {
            // On "0" the view is asked to refresh.
            view.onRefresh();
        } else if ("-10000".equals(response.getCode()) || "-10001".equals(response.getCode())) {
            view.onComplete();
        } else {
            view.showMessage(response.getMessage());
        }
    }

    private void onSimpleError(Throwable e) throws Throwable {
        view.onFinish();
        // A failed password check always shows the fixed busy-network message after onFinish.
        view.showMessage("网络繁忙，请稍后再试");
    }

}
