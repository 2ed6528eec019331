/*
 * Drives payment and VIP card flows through an attached VipCardView with five independent
 * requests: paying from the account, checking an order id, querying order status for a car,
 * creating a UnionPay order, and listing VIP cards for a plate in a region. Each request that is
 * sent calls onClear first, and each handler calls onFinish first, so the view brackets every
 * call. Results branch on string codes with "0" as success. In three handlers, -10000 or -10001
 * lead to onComplete. detachView leaves the view reference in place.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.sysavex.huangshi.bean.DoOrderQueryResponse;
import com.sysavex.huangshi.bean.NormalResponse;
import com.sysavex.huangshi.bean.UnionPayResponse;
import com.sysavex.huangshi.bean.VipCardInfoByPlNoBean;

import app.view.VipCardView;

import app.util.UserUtils;

import schedulers.RxSchedulers;

import app.base.BaseView;

import api.ApiClient;

public class PaymentPresenter2 {

    public ApiClient api;
    public Context context;
    public VipCardView view;

    public PaymentPresenter2(ApiClient api, Context context){
        this.api=api;
        this.context=context;
    }

    public void attachView(BaseView view){
        this.view= (VipCardView) view;
    }

    public void detachView(){

    }


    public void submitOrder(String plateNumberId, String plateNumber, String paymentDuration, String total, String vipCardId){
        view.onClear();
        // The last argument is sent as an empty string; vipCardId and the other fields are
        // forwarded unchecked.
        api.accountPayRequest(context,UserUtils.getToken(context),plateNumberId,plateNumber,paymentDuration,total,vipCardId,"")
                .observeOn(RxSchedulers.mainThread())
                .subscribe(MBrespons -> onPayResult(MBrespons),this::onPayError);
    }
    private void onPayResult(NormalResponse getAcctNoSecretResponse) throws Throwable {
        view.onFinish();
        getAcctNoSecretResponse.getMessage();
        if("0".equals(getAcctNoSecretResponse.getCode())){
            view.onPaySuccess();
        }else{
            view.showMessage(getAcctNoSecretResponse.getMessage());
        }

    }
    /**
     * A failed payment only calls onFinish; no message is shown.
     */
    private void onPayError(Throwable throwable) throws Throwable {
        view.onFinish();
    }



    /**
     * orderId is sent through verifyPettyPayPassword, and the result goes to the cancel handlers
     * below.
     */
    public void queryOrder(String orderId){
        view.onClear();
        api.verifyPettyPayPassword(context,UserUtils.getToken(context),orderId)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(MBrespons -> onCancelResult(MBrespons),this::onCancelError);
    }
    /**
     * Code 0 refreshes the view, and -10000 or -10001 complete it. Any other code passes the
     * message to showCode instead of showMessage.
     */
    private void onCancelResult(NormalResponse getAcctNoSecretResponse) throws Throwable {
        view.onFinish();
        if("0".equals(getAcctNoSecretResponse.getCode())){
            view.onRefresh();
        }else if("-10000".equals(getAcctNoSecretResponse.getCode())||"-10001".equals(getAcctNoSecretResponse.getCode())){
            view.onComplete();
        }else {
            view.showCode(getAcctNoSecretResponse.getMessage());
        }
    }
    private void onCancelError(Throwable throwable) throws Throwable {
        view.onFinish();
        view.showMessage("网络繁忙，请稍后再试");
    }



    /**
     * The token is read into a local before onClear; carId is forwarded unchanged.
     */
    public void queryOrderStatus(String carId){
        String token=UserUtils.getToken(context);
        view.onClear();
        api.queryOrderStatus(context,token,carId)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(DoOrderQueryResponse -> onOrderQueryResult(DoOrderQueryResponse),this::onOrderQueryError);
    }
    private void onOrderQueryResult(DoOrderQueryResponse getAcctNoSecretResponse) throws Throwable {
        view.onFinish();
        if("0".equals(getAcctNoSecretResponse.getCode())){
            view.showOrderQuery(getAcctNoSecretResponse.getData());
        }else if("-10000".equals(getAcctNoSecretResponse.getCode())||"-10001".equals(getAcctNoSecretResponse.getCode())){
            view.showMessage(getAcctNoSecretResponse.getMessage());
            view.onComplete();
        }else{
            view.showMessage(getAcctNoSecretResponse.getMessage());
        }
    }
    /**
     * Errors only call onFinish, so the screen gets no message.
     */
    private void onOrderQueryError(Throwable throwable) throws Throwable {
        view.onFinish();
        throwable.getMessage();

    }

    /**
     * payType is not sent to the server. The lambda captures it and hands it back with the pay
     * request and order id on success. The last two request arguments are empty strings.
     */
    public void payByUnionPay(String subject, String currency, String totalFee, String body, String carId, String orderId, String notify, String payType){
        String token=UserUtils.getToken(context);
        view.onClear();
        api.createUnionPayOrder(context, token,subject,currency,totalFee, body,carId,orderId,notify,"","")
                .observeOn(RxSchedulers.mainThread())
                .subscribe(MBrespons -> onUnionPayResult(payType,MBrespons), this::onUnionPayError);
    }

    private void onUnionPayResult(String payType, UnionPayResponse getAcctNoSecretResponse) throws Throwable {
        view.onFinish();
        if("0".equals(getAcctNoSecretResponse.getCode())){

            // The app pay request and the pay order id both come from the same data object, so
            // null data on code 0 throws here.
            view.queryOrder(getAcctNoSecretResponse.getData().getAppPayRequest(),getAcctNoSecretResponse.getData().getPayOrderId(),payType);
        }else if("-10000".equals(getAcctNoSecretResponse.getCode())||"-10001".equals(getAcctNoSecretResponse.getCode())){
            view.showMessage(getAcctNoSecretResponse.getMessage());
            view.onComplete();
        }else{
            view.showMessage(getAcctNoSecretResponse.getMessage());
        }
    }
    /**
     * As with order status, a failed request only calls onFinish and shows nothing.
     */
    private void onUnionPayError(Throwable throwable) throws Throwable {
        view.onFinish();
        throwable.getMessage();

    }


    public void queryVipCard(String numberId, String regionId){
        // If either id is null or empty, nothing happens: no onClear, no request, no message.
        if(!TextUtils.isEmpty(numberId)&&!TextUtils.isEmpty(regionId)){
            view.onClear();
            api.queryVipCardInfoByPlNo(context,UserUtils.getToken(context),numberId,regionId)
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(VipCardInfoByPlNoBean -> onVipCardResult(VipCardInfoByPlNoBean),this::onVipCardError);
        }

    }
    private void onVipCardResult(VipCardInfoByPlNoBean getAcctNoSecretResponse) throws Throwable {
        view.onFinish();
        if("0".equals(getAcctNoSecretResponse.getCode())){
            // Only the card list inside data reaches the view.
            view.showVipCards(getAcctNoSecretResponse.getData().getVipCardList());
        }else{
            view.showMessage(getAcctNoSecretResponse.getMessage());
        }
    }
    private void onVipCardError(Throwable throwable) throws Throwable {
        view.onFinish();
        view.showMessage("网络繁忙，请稍后再试");

    }

}
