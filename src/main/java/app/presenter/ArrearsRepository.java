/*
 * Drives the arrears back-payment screen through an ArrearageView: each public method clears the
 * view, reads the login token with UserUtils, calls one ApiClient endpoint and routes the reply,
 * observed on the main thread, to a private success handler and a private error handler. Every
 * handler starts with onFinish, ending the state that onClear began, whichever branch follows.
 * Success handlers branch on the response code as a string: "0" passes data on, "-10000" and
 * "-10001" get extra handling in four flows, and any other code shows the server's message. All
 * handlers read the shared view field at reply time.
 */
package app.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.sysavex.huangshi.bean.DoOrderCreateBean;
import com.sysavex.huangshi.bean.DoOrderQueryResponse;
import com.sysavex.huangshi.bean.NormalResponse;
import com.sysavex.huangshi.bean.QueryArrearageStaBean;
import com.sysavex.huangshi.bean.RecordInfo;
import com.sysavex.huangshi.bean.UnionPayResponse;

import api.ApiClient;

import app.base.BaseView;

import app.util.UserUtils;

import app.view.ArrearageView;

import schedulers.RxSchedulers;

import java.util.ArrayList;

/**
 * 欠费补缴仓库层
 * 功能：
 * 1. 查询欠费记录
 * 2. 创建补缴订单
 * 3. 提交补缴
 * 4. 查询订单
 * 5. 取消/关闭订单
 */
public class ArrearsRepository {

    /**
     * Every request goes through this client, with context and the current token as the first two
     * arguments.
     */
    public ApiClient api;
    public ArrearageView view;
    /**
     * Needed twice per request: to read the token from UserUtils and as the first argument to the
     * api call.
     */
    public Context context;

    /**
     * The view is not set here. Every public method uses view, so attachView must come first.
     */
    public ArrearsRepository(ApiClient api, Context context) {
        this.api = api;
        this.context = context;
    }

    /**
     * Handlers read view when a reply arrives, so replacing it here redirects replies to requests
     * already in flight.
     */
    public void attachView(BaseView v) {
        // Throws ClassCastException unless v is an ArrearageView.
        view = (ArrearageView) v;
    }

    /**
     * Leaves the view reference in place, so callbacks that arrive later still reach it.
     */
    public void detachView() {
    }

    // ======================== 1. 查询欠费记录 ========================
    public void queryArrearage(String plateNo, ArrayList<String> parkCodes) {
        // onClear is called before the request is made; handleArrearageResponse or
        // handleArrearageError later calls onFinish.
        view.onClear();

        // The token is read on every call rather than stored, so a changed login is used by the
        // next request.
        String token = UserUtils.getToken(context);

        // Park codes are sent as one JSON array string, for example ["A1","B2"]. A null list
        // becomes "null".
        api.queryArrearageStatus(context, token, plateNo, new Gson().toJson(parkCodes))
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::handleArrearageResponse,
                        this::handleArrearageError);
    }

    // ======================== 2. 查询状态成功回调 ========================
    private void handleArrearageResponse(QueryArrearageStaBean response) throws Throwable {
        view.onFinish();
        // Code "0" passes the status data on. Other codes go to showCode rather than showMessage.
        if ("0".equals(response.getCode())) {
            view.showArrearageStatus(response.getData());
        } else {
            // showCode receives the message text, not the code value.
            view.showCode(response.getMessage());
        }
    }

    // ======================== 3. 查询状态异常回调 ========================
    private void handleArrearageError(Throwable throwable) throws Throwable {
        view.onFinish();
        // Every kind of failure gets the same fixed message; the throwable is not read.
        view.showMessage("\u7f51\u7edc\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
    }

    // ======================== 4. 创建补缴订单 ========================
    public void createOrder(String plateNo, String parkCode, ArrayList<String> records,
                            String money, String parkName, String payKey) {

        // parkName is not sent to createRefundOrder; the success lambda captures it and
        // handleOrderCreated passes it to showPayResult as the title.
        String token = UserUtils.getToken(context);
        view.onClear();

        // 调用接口：创建欠费补缴订单
        api.createRefundOrder(context, token, plateNo, parkCode, records, money, payKey)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(response -> handleOrderCreated(parkName, response),
                        this::handleOrderCreateError);
    }

    // ======================== 5. 创建订单成功回调 ========================
    private void handleOrderCreated(String title, DoOrderCreateBean response) throws Throwable {
        view.onFinish();

        // Codes are compared as exact strings, so a code of "00" or " 0" would fall through to the
        // last branch and show the message.
        if ("0".equals(response.getCode())) {
            // Success passes the created order id together with the park name.
            view.showPayResult(response.getData().getRltOrderId(), title);
        } else if ("-10000".equals(response.getCode()) ||
                "-10001".equals(response.getCode())) {
            // For these two codes the message is shown before onComplete, so the view gets both
            // calls in that order.
            view.showMessage(response.getMessage());
            view.onComplete();
        } else {
            view.showMessage(response.getMessage());
        }
    }

    // ======================== 6. 创建订单异常回调 ========================
    private void handleOrderCreateError(Throwable throwable) throws Throwable {
        view.onFinish();
        // Same fixed message as the other error handlers.
        view.showMessage("\u7f51\u7edc\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
    }

    // ======================== 7. 提交补缴 ========================
    public void submitRecords(String plateNo, String parkCode, ArrayList<RecordInfo> records,
                              String payKey, String money, String parkName) {

        view.onClear();
        // records here is a list of RecordInfo objects, while createOrder sends a list of strings.
        String token = UserUtils.getToken(context);

        // The argument order differs from createRefundOrder: parkCode comes before plateNo, and
        // parkName is sent.
        api.payBackArrears(context, token, parkCode, plateNo, records, payKey, money, parkName)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::handleSubmitResponse,
                        this::handleSubmitError);
    }

    // ======================== 8. 提交补缴成功回调 ========================
    private void handleSubmitResponse(NormalResponse response) throws Throwable {
        // onFinish runs before the code check, and on the error path too, so progress always ends
        // for this flow.
        view.onFinish();
        response.getMessage();
        // Code "0" calls onEmpty. Other codes show the server's message.
        if ("0".equals(response.getCode())) {
            // Success reads nothing but the code; onEmpty is the only signal the view gets.
            view.onEmpty();
        } else {
            view.showMessage(response.getMessage());
        }
    }

    // ======================== 9. 提交补缴异常回调 ========================
    private void handleSubmitError(Throwable throwable) throws Throwable {
        // Only ends the progress state. No message is shown on this path.
        view.onFinish();
    }

    // ======================== 10. 查询订单 ========================
    public void queryOrder(String orderId) {
        String token = UserUtils.getToken(context);

        view.onClear();
        // The order id is not captured for the handler; handleOrderQuery relies on the response
        // data alone.
        api.queryOrderStatus(context, token, orderId)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::handleOrderQuery,
                        this::handleOrderQueryError);
    }

    // ======================== 11. 查询订单成功回调 ========================
    private void handleOrderQuery(DoOrderQueryResponse response) throws Throwable {
        // onFinish comes first here too, so progress ends even when the code is not one of the
        // handled values.
        view.onFinish();

        // Same code handling as handleOrderCreated, with showOrderQuery on success.
        if ("0".equals(response.getCode())) {
            view.showOrderQuery(response.getData());
        } else if ("-10000".equals(response.getCode()) || "-10001".equals(response.getCode())) {
            view.showMessage(response.getMessage());
            view.onComplete();
        } else {
            view.showMessage(response.getMessage());
        }
    }

    // ======================== 12. 查询订单异常回调 ========================
    private void handleOrderQueryError(Throwable throwable) throws Throwable {
        view.onFinish();
        view.showMessage("\u7f51\u7edc\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
    }

    // ======================== 13. 取消订单 ========================
    public void cancelOrder(String orderId) {
        // cancelOrder and queryOrder take only the order id; no plate or park code is sent.
        view.onClear();

        String token = UserUtils.getToken(context);
        // Cancellation goes through verifyPettyPayPassword with the order id.
        api.verifyPettyPayPassword(context, token, orderId)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::handleCancelResponse,
                        this::handleCancelError);
    }

    // ======================== 14. 取消订单成功回调 ========================
    private void handleCancelResponse(NormalResponse response) throws Throwable {
        view.onFinish();
        // Cancellation success is reported by onRefresh, not by a message.
        if ("0".equals(response.getCode())) {
            view.onRefresh();
        } else if ("-10000".equals(response.getCode()) || "-10001".equals(response.getCode())) {
            // Unlike the other flows, these two codes call onComplete without showing the server
            // message.
            view.onComplete();
        } else {
            // Other failures use showCode, not showMessage.
            view.showCode(response.getMessage());
        }
    }

    // ======================== 15. 取消订单异常回调 ========================
    private void handleCancelError(Throwable throwable) throws Throwable {
        view.onFinish();
        view.showMessage("\u7f51\u7edc\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
    }

    // ======================== 16. 银联结算 ========================
    public void payUnionPay(String bankNo, String balance, String remark,
                            String plateNo, String parkCode, String records,
                            String payKey, String orderIds, String title) {

        // bankNo, balance, remark and payKey are forwarded as given; none is checked here.
        String token = UserUtils.getToken(context);
        // records is a single String here, unlike the lists taken by createOrder and
        // submitRecords.
        view.onClear();

        // The trailing empty string is passed unchanged. title is not sent and goes only to the
        // success handler.
        api.createUnionPayOrder(context, token, bankNo, balance, remark, plateNo, parkCode, records, payKey, orderIds, "")
                .observeOn(RxSchedulers.mainThread())
                .subscribe(response -> handleUnionPayResponse(title, response),
                        this::handleUnionPayError);
    }

    // ======================== 17. 银联结算成功回调 ========================
    private void handleUnionPayResponse(String orderId, UnionPayResponse response) throws Throwable {
        // The parameter named orderId receives the title given to payUnionPay.
        view.onFinish();

        if ("0".equals(response.getCode())) {
            // Success hands the app pay request, the pay order id and that title to the view.
            view.queryOrder(
                    response.getData().getAppPayRequest(),
                    response.getData().getPayOrderId(),
                    orderId
            );
        } else if ("-10000".equals(response.getCode()) || "-10001".equals(response.getCode())) {
            // -10000 and -10001 show the message and then call onComplete. Other failures only
            // show it.
            view.showMessage(response.getMessage());
            view.onComplete();
        } else {
            view.showMessage(response.getMessage());
        }
    }

    // ======================== 18. 银联结算异常回调 ========================
    private void handleUnionPayError(Throwable throwable) throws Throwable {
        view.onFinish();
        // The same fixed message is shown on every failure path except handleSubmitError.
        view.showMessage("\u7f51\u7edc\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
    }
}
