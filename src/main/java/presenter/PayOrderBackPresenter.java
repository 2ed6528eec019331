package presenter;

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

import java.util.ArrayList;

import schedulers.RxSchedulers;

/**
 * 欠费补缴 (PayOrderBackActivity): pays the arrears of several parking orders at once.
 * 1. queryArrearageStatus: the amounts of the chosen orders (queryParkOrder/queryArrearageSta).
 * 2a. balance: checkPayPassword (pettyPayment/checkPettyPayPass), then payArrearage
 *     (appAccountPay/accountPay).
 * 2b. Alipay / WeChat / UnionPay: createPayOrder (unionpay/doOrderCreate), requestPay
 *     (unionpay/doPay) whose pay data the screen hands to the pay SDK, and doOrderQuery
 *     (unionpay/doOrderQuery) once the user is back.
 * A lost login ("-10000"/"-10001") is cleared and reported through onComplete.
 */
public class PayOrderBackPresenter {

    public static final String NETWORK_BUSY = "网络繁忙，请稍后再试";

    public ApiClient api;
    public Context context;
    public ArrearageView view;

    public PayOrderBackPresenter(ApiClient api, Context context) {
        this.api = api;
        this.context = context;
    }

    public void attachView(BaseView view) {
        this.view = (ArrearageView) view;
    }

    public void detachView() {
        // Requests here are not kept or cancelled. Every handler checks for a null view instead,
        // so a reply arriving after detachView is dropped.
        this.view = null;
    }

    /**
     * orderIds go as one JSON array; an empty list asks for all of the user's arrears.
     */
    public void queryArrearageStatus(String payType, ArrayList<String> orderIds) {
        // Every request opens with onClear. Every reply, network errors included, closes with
        // onFinish while the view is still attached.
        view.onClear();
        String token = UserUtils.getToken(context);
        // The ids go as one JSON array text, for example ["A1","B2"]. An empty list is sent as
        // "[]".
        api.queryArrearageStatus(context, token, payType, new Gson().toJson(orderIds))
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::handleArrearageStatus, this::handleNetworkError);
    }

    private void handleArrearageStatus(QueryArrearageStaBean response) throws Throwable {
        if (view == null) {
            return;
        }
        view.onFinish();
        if ("0".equals(response.getCode())) {
            view.showArrearageStatus(response.getData());
        } else if (isLoginLost(response.getCode())) {
            loginLost(response.getMessage());
        } else {
            view.showCode(response.getMessage());
        }
    }

    /**
     * The balance path: checks the pay password; a right one calls the view's onRefresh, which
     * then pays with payArrearage.
     */
    public void checkPayPassword(String password) {
        view.onClear();
        String token = UserUtils.getToken(context);
        api.verifyPettyPayPassword(context, token, password)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::handlePasswordChecked, this::handleNetworkError);
    }

    private void handlePasswordChecked(NormalResponse response) throws Throwable {
        if (view == null) {
            return;
        }
        view.onFinish();
        if ("0".equals(response.getCode())) {
            view.onRefresh();
        } else if (isLoginLost(response.getCode())) {
            loginLost(response.getMessage());
        } else {
            view.showMessage(response.getMessage());
        }
    }

    /**
     * Pays the arrears from the balance. actFee is what is paid, totalFee the arrears before
     * discounts; success calls onEmpty.
     */
    public void payArrearage(String totalFee, String actFee, ArrayList<RecordInfo> records, String appId,
                             String backType, String backDeveloperCode) {
        view.onClear();
        String token = UserUtils.getToken(context);
        // The service takes actFee before totalFee, the reverse of this method's parameter order.
        api.payBackArrears(context, token, actFee, totalFee, records, appId, backType, backDeveloperCode)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::handleBalancePaid, this::handleNetworkError);
    }

    private void handleBalancePaid(NormalResponse response) throws Throwable {
        if (view == null) {
            return;
        }
        view.onFinish();
        if ("0".equals(response.getCode())) {
            view.onEmpty();
        } else if (isLoginLost(response.getCode())) {
            loginLost(response.getMessage());
        } else {
            view.showMessage(response.getMessage());
        }
    }

    /**
     * Creates the payment order of the chosen parking orders. channel ("02" Alipay, "01" WeChat,
     * "25" UnionPay) is not sent; it comes back with the created order id in showPayResult.
     */
    public void createPayOrder(String orderBigType, String payOrderType, ArrayList<String> orderIds, String backType,
                               String channel, String backDeveloperCode) {
        view.onClear();
        String token = UserUtils.getToken(context);
        // channel is only captured by the lambda below; it never reaches the server.
        api.createRefundOrder(context, token, orderBigType, payOrderType, orderIds, backType, backDeveloperCode)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(response -> handleOrderCreated(channel, response), this::handleNetworkError);
    }

    private void handleOrderCreated(String channel, DoOrderCreateBean response) throws Throwable {
        if (view == null) {
            return;
        }
        view.onFinish();
        if ("0".equals(response.getCode())) {
            // A "0" reply must carry data, because its rltOrderId is read without a check.
            view.showPayResult(response.getData().getRltOrderId(), channel);
        } else if (isLoginLost(response.getCode())) {
            loginLost(response.getMessage());
        } else {
            view.showMessage(response.getMessage());
        }
    }

    /**
     * Asks for the pay data of a created order (payType "1" Alipay, "2" WeChat, "25" UnionPay).
     * channel is not sent; it comes back with the pay data and the payment order id in queryOrder.
     */
    public void requestPay(String orderBigType, String payType, String payOrderType, String rltOrderId,
                           String orderTotalFee, String orderActFee, String couponType, String couponCode,
                           String channel) {
        view.onClear();
        String token = UserUtils.getToken(context);
        api.createUnionPayOrder(context, token, orderBigType, payType, payOrderType, rltOrderId, orderTotalFee,
                        orderActFee, couponType, couponCode, "")
                .observeOn(RxSchedulers.mainThread())
                .subscribe(response -> handlePayData(channel, response), this::handleNetworkError);
    }

    private void handlePayData(String channel, UnionPayResponse response) throws Throwable {
        if (view == null) {
            return;
        }
        view.onFinish();
        if ("0".equals(response.getCode())) {
            // A "0" reply must carry data. appPayRequest is what the screen hands to the pay SDK,
            // and payOrderId is what doOrderQuery later asks about.
            view.queryOrder(response.getData().getAppPayRequest(), response.getData().getPayOrderId(), channel);
        } else if (isLoginLost(response.getCode())) {
            loginLost(response.getMessage());
        } else {
            view.showMessage(response.getMessage());
        }
    }

    /**
     * The state of a payment order, asked when the user comes back from the pay app.
     */
    public void doOrderQuery(String payOrderId) {
        view.onClear();
        String token = UserUtils.getToken(context);
        api.queryOrderStatus(context, token, payOrderId)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::handleOrderQuery, this::handleNetworkError);
    }

    private void handleOrderQuery(DoOrderQueryResponse response) throws Throwable {
        if (view == null) {
            return;
        }
        view.onFinish();
        if ("0".equals(response.getCode())) {
            view.showOrderQuery(response.getData());
        } else if (isLoginLost(response.getCode())) {
            loginLost(response.getMessage());
        } else {
            view.showMessage(response.getMessage());
        }
    }

    /**
     * Every failed request, of any of the five kinds, ends here with the one busy text.
     */
    private void handleNetworkError(Throwable throwable) throws Throwable {
        if (view == null) {
            return;
        }
        view.onFinish();
        view.showMessage(NETWORK_BUSY);
    }

    /**
     * Both codes mean the same thing here: the login is no longer valid.
     */
    private static boolean isLoginLost(String code) {
        return "-10000".equals(code) || "-10001".equals(code);
    }

    /**
     * Only called from handlers that have already checked the view, so view is not null here.
     */
    private void loginLost(String message) {
        // The stored login is cleared before the view is told, so by onComplete the user is
        // already logged out.
        UserUtils.clearLogin(context);
        view.showMessage(message);
        view.onComplete();
    }
}
