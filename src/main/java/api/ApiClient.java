/*
 * Builds requests for the parking service's server and returns them as RxJava Observables from a
 * Retrofit proxy. The constructor turns a caller-supplied OkHttpClient into one ApiService2 proxy,
 * which is kept in the service field that every request method calls. Most methods follow the same
 * steps: start from AppConfig.commonParams, add their own fields, put a sign computed by
 * signParams over the finished map, and return the service call with
 * subscribeOn(RxSchedulers.io()). The multipart upload and the three order methods built on
 * commonParamsObject send no sign. Each parameter map is built and signed on the caller's thread
 * when the method runs, and the network call happens only when the Observable is subscribed.
 */
package api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sysavex.huangshi.bean.AccountBalanceResponse;
import com.sysavex.huangshi.bean.AccountDetailResponse;
import com.sysavex.huangshi.bean.AccountRechargeByParkCardResponse;
import com.sysavex.huangshi.bean.AcctNoSecretBean;
import com.sysavex.huangshi.bean.ActivityListByJumpType;
import com.sysavex.huangshi.bean.AppNewsForPageResponse;
import com.sysavex.huangshi.bean.BalanceChargeResponse;
import com.sysavex.huangshi.bean.BillQueryResponse;
import com.sysavex.huangshi.bean.CCustSuggestDetail;
import com.sysavex.huangshi.bean.CarQueryResponse;
import com.sysavex.huangshi.bean.CardBuyBean;
import com.sysavex.huangshi.bean.CertificateMyBean;
import com.sysavex.huangshi.bean.CertificateMyDeleteBean;
import com.sysavex.huangshi.bean.CreateCardCoupons;
import com.sysavex.huangshi.bean.CustPersonBaseInfo;
import com.sysavex.huangshi.bean.CustSuggestForAPP;
import com.sysavex.huangshi.bean.DeleteMessageResponse;
import com.sysavex.huangshi.bean.DirectDebitOpenOrCloseBean;
import com.sysavex.huangshi.bean.DoOrderCreateBean;
import com.sysavex.huangshi.bean.DoOrderQueryResponse;
import com.sysavex.huangshi.bean.FreeParkingSpace;
import com.sysavex.huangshi.bean.GetCouponByScoreDetailResponseBean;
import com.sysavex.huangshi.bean.GetCustSignBean;
import com.sysavex.huangshi.bean.GetTicketResponse;
import com.sysavex.huangshi.bean.MessageDetialsListResponse;
import com.sysavex.huangshi.bean.MessageListResponse;
import com.sysavex.huangshi.bean.NoCarQRcodeInOutPark;
import com.sysavex.huangshi.bean.NormalResponse;
import com.sysavex.huangshi.bean.ParkCardByParkCardTResponse;
import com.sysavex.huangshi.bean.ParkInfoResponse;
import com.sysavex.huangshi.bean.ParkListForVipCardBean;
import com.sysavex.huangshi.bean.ParkingRecordResponse2;
import com.sysavex.huangshi.bean.PaySuccessPresentIntegralResponse;
import com.sysavex.huangshi.bean.PettyPayAmountAndDescResponse;
import com.sysavex.huangshi.bean.PotInfoDetials;
import com.sysavex.huangshi.bean.QueryActivityByOrgIdRespnse;
import com.sysavex.huangshi.bean.QueryArrearageIsExistBean;
import com.sysavex.huangshi.bean.QueryArrearageStaBean;
import com.sysavex.huangshi.bean.QueryBerthByBerthForPageBean;
import com.sysavex.huangshi.bean.QueryCouponRuleListResponseBean;
import com.sysavex.huangshi.bean.QueryCustInvoiceHistoryListBean;
import com.sysavex.huangshi.bean.QueryCustInvoiceInfoListBean;
import com.sysavex.huangshi.bean.QueryCustScoreDetailResponse;
import com.sysavex.huangshi.bean.QueryCustScoreDetailResponseBean;
import com.sysavex.huangshi.bean.QueryParkingLotsByParkNameResponse;
import com.sysavex.huangshi.bean.QueryRntPayOrderForInvoiceBean;
import com.sysavex.huangshi.bean.QuerySignInfoResponse;
import com.sysavex.huangshi.bean.QueryTdCCustBusinessForPage;
import com.sysavex.huangshi.bean.QueryUserVipCardsResponse;
import com.sysavex.huangshi.bean.QueryVipCardMsgByCardNo;
import com.sysavex.huangshi.bean.QuickLoginResponse;
import com.sysavex.huangshi.bean.RecordInfo;
import com.sysavex.huangshi.bean.RegisterSopPicBean;
import com.sysavex.huangshi.bean.SaveCustSignBean;
import com.sysavex.huangshi.bean.SaveFeedbackAndSuggestResponse;
import com.sysavex.huangshi.bean.ShareInfoResponse;
import com.sysavex.huangshi.bean.SortAcctNoSecretBean;
import com.sysavex.huangshi.bean.SortAcctNoSecretListBean;
import com.sysavex.huangshi.bean.SuggestResponse;
import com.sysavex.huangshi.bean.TradeIntegral4CouponResponseBean;
import com.sysavex.huangshi.bean.UnionPayResponse;
import com.sysavex.huangshi.bean.UpdateApkResponse;
import com.sysavex.huangshi.bean.UploadHeadBean;
import com.sysavex.huangshi.bean.UserCarsInfoEditResponse;
import com.sysavex.huangshi.bean.UserInfoNowResponse;
import com.sysavex.huangshi.bean.UserPersoGetCouponAndOpenBean;
import com.sysavex.huangshi.bean.VipCardInfoByPlNoBean;
import com.sysavex.huangshi.util.ResponseConverterFactory;
import com.sysavex.huangshi.util.SignUtil;

import app.util.UserUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import schedulers.RxSchedulers;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import app.config.ApiUrls;
import app.config.AppConfig;

public class ApiClient {
    
    /**
     * Retrofit proxy built once in the constructor. It is public and not final, so code that
     * assigns a different proxy here changes where every method below sends its requests.
     */
    public ApiService2 service;

    /**
     * Builds the proxy from the caller's OkHttpClient, which supplies timeouts, interceptors and
     * connection reuse. ApiUrls.BASE_URL is the root that every ApiService2 path resolves against,
     * and Retrofit's builder throws IllegalArgumentException if that URL's path does not end with
     * a slash.
     */
    public ApiClient(OkHttpClient okHttpClient) {
        // Retrofit asks converter factories in the order they are added and uses the first one
        // that returns a converter, so the Gson factory, with its custom type adapter factory, is
        // asked before ResponseConverterFactory. RxJava3CallAdapterFactory.create() makes
        // synchronous calls, so the thread that runs each request is set only by the subscribeOn
        // in each method.
        service = new Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create()))
            .addConverterFactory(new ResponseConverterFactory())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .client(okHttpClient)
            .baseUrl(ApiUrls.BASE_URL)
            .build()
            .create(ApiService2.class);
    }

    // 用于将参数 Map 签名的方法
    public final String signParams(Map<String, String> allParams) {
        // Starts empty so the method still returns a value when signing fails. On IOException the
        // stack trace is printed, the empty string is returned, and the request is still sent with
        // that as its sign.
        String sign = "";
        try {
            // SignUtil sees the map exactly as it is at this moment, which is why every caller
            // adds the sign entry after all its other fields. It uses the app-wide
            // AppConfig.signKey and the algorithm name md5.
            sign = SignUtil.sign(allParams, AppConfig.signKey, "md5");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sign;
    }

    /**
     * Shows the pattern most methods below repeat. Each put after commonParams replaces any common
     * entry with the same key, and sign is put last so that it is computed over every other field.
     * A field added after the sign put would travel without being covered by it. Posts to
     * insertCustInvoiceInfo.
     */
    public Observable<NormalResponse> addInvoiceTitle(Context context, String token, String name, String invoiceType, String taxid, String bankName, String cardNo, String address, String phone, String email, String remark, String isDefault) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("name", name);
        allParams.put("invoiceType", invoiceType);
        allParams.put("taxid", taxid);
        allParams.put("bankName", bankName);
        allParams.put("cardNo", cardNo);
        allParams.put("address", address);
        allParams.put("phone", phone);
        allParams.put("email", email);
        allParams.put("remark", remark);
        allParams.put("isDefault", isDefault);
        allParams.put("sign", signParams(allParams));
        // subscribeOn only moves the Retrofit call. The map building and signing above have
        // already run on the calling thread by the time this returns.
        return service.insertCustInvoiceInfo(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * A fresh Gson serialises the whole list into one JSON string under sortList, so the list
     * order is the order the server receives. For example, a null list becomes the text null and
     * an empty list becomes [].
     */
    public Observable<SortAcctNoSecretBean> sortAcctNoSecret(Context context, String token, final List<SortAcctNoSecretListBean> list) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("sortList", new Gson().toJson(list));
        allParams.put("sign", signParams(allParams));
        return service.sortAcctNoSecret(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Sends only the token with the common parameters, and calls service.logout. The logout method
     * below calls updateUserOrgId instead.
     */
    public Observable<NormalResponse> queryMessageSetting(Context context, String token) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("sign", signParams(allParams));
        return service.logout(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Arguments are sent under different keys: custPersonRightId as cardNo, cardId as tradeNum and
     * originalOrderId as custId. Callers must match argument positions to these keys, not to the
     * parameter names.
     */
    public Observable<TradeIntegral4CouponResponseBean> exchangeIntegralForCoupon(Context context, String token, String custPersonRightId, String cardId, String originalOrderId) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("cardNo", custPersonRightId);
        allParams.put("tradeNum", cardId);
        allParams.put("custId", originalOrderId);
        allParams.put("sign", signParams(allParams));
        return service.tradeIntegralForCoupon(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Posts the phone and token to checkMessageCodeBeforeVerify with deivceType fixed to 1. The
     * key is sent exactly as spelled here.
     */
    public Observable<NormalResponse> sendVerifyCode(Context context, String token, String userPhone) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("userPhone", userPhone);
        allParams.put("deivceType", "1");
        allParams.put("sign", signParams(allParams));
        return service.checkMessageCodeBeforeVerify(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Takes the same fields as addInvoiceTitle plus the id of the stored title, and posts them to
     * updateCustInvoiceInfo.
     */
    public Observable<NormalResponse> updateInvoiceTitle(Context context, String token, String id, String name, String invoiceType, String taxid, String bankName, String cardNo, String address, String phone, String email, String remark, String isDefault) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("id", id);
        allParams.put("name", name);
        allParams.put("invoiceType", invoiceType);
        allParams.put("taxid", taxid);
        allParams.put("bankName", bankName);
        allParams.put("cardNo", cardNo);
        allParams.put("address", address);
        allParams.put("phone", phone);
        allParams.put("email", email);
        allParams.put("remark", remark);
        allParams.put("isDefault", isDefault);
        allParams.put("sign", signParams(allParams));
        return service.updateCustInvoiceInfo(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * The verificode argument is sent as oldPassWord and userPassword as newPassWord. deivceType
     * is fixed to 1.
     */
    public Observable<NormalResponse> changePassword(Context context, String token, String userPhone, String verificode, String userPassword) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("userPhone", userPhone);
        allParams.put("oldPassWord", verificode);
        allParams.put("newPassWord", userPassword);
        allParams.put("deivceType", "1");
        allParams.put("sign", signParams(allParams));
        return service.changePassword(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Renames the profile fields for the server: nickName becomes custNickname, birth becomes
     * birthDate and nickImgUrl becomes headPicUrl. They are posted to updateCustPersonBaseInfo.
     */
    public Observable<NormalResponse> updateCustInfo(Context context, String token, String nickName, String sex, String birth, String nickImgUrl) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("custNickname", nickName);
        allParams.put("sex", sex);
        allParams.put("birthDate", birth);
        allParams.put("headPicUrl", nickImgUrl);
        allParams.put("sign", signParams(allParams));
        return service.updateCustPersonBaseInfo(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * The single state argument is sent as msgPushState to openOrCloseMessagePush.
     */
    public Observable<NormalResponse> setMessagePushState(Context context, String token, String pettyPayStatusState) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("msgPushState", pettyPayStatusState);
        allParams.put("sign", signParams(allParams));
        return service.openOrCloseMessagePush(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * The customerId argument is sent as directDebitState to updateDirectDebitOpenOrClose.
     * queryDirectDebitState reads the value back through a different endpoint.
     */
    public Observable<NormalResponse> setDirectDebitState(Context context, String token, String customerId) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("directDebitState", customerId);
        allParams.put("sign", signParams(allParams));
        return service.updateDirectDebitOpenOrClose(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Fills and signs the caller's own map instead of a new one, so that map is changed after the
     * call and must accept put. An unmodifiable map throws UnsupportedOperationException here.
     */
    public Observable<NoCarQRcodeInOutPark> queryNoCarQrCodeInOutPark(Context context, String token, Map<String, String> params) {
        // putAll overwrites any caller entry that shares a key with the common parameters. token
        // and terminalSource then overwrite again, so the caller cannot set those keys.
        params.putAll(AppConfig.commonParams(context));
        params.put("token", token);
        params.put("terminalSource", "1");
        // The sign covers the caller's own entries as well as the common ones, because they are
        // all in the same map by now.
        params.put("sign", signParams(params));
        return service.noCarQrCodeInOutPark(params).subscribeOn(RxSchedulers.io());
    }

    /**
     * Sends only the token and calls updateUserOrgId.
     */
    public Observable<NormalResponse> logout(Context context, String token) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("sign", signParams(allParams));
        return service.updateUserOrgId(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * The verificationId argument is sent as acctType to saveAcctNoSecretBindAcctType. deleteAcct
     * uses the same key to remove a binding.
     */
    public Observable<NormalResponse> changeAcctType(Context context, String token, String verificationId) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("acctType", verificationId);
        allParams.put("sign", signParams(allParams));
        return service.saveAcctNoSecretBindAcctType(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Sends a multipart form with no common parameters and no sign: only token, fileType and the
     * file part. A null imgFile throws here at getName. OkHttp reads the file when it writes the
     * body, so the file must still exist when the Observable is subscribed. A missing file then
     * surfaces through onError.
     */
    public Observable<UploadHeadBean> uploadHeadPic(Context context, String token, File imgFile, String imgType) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // MultipartBody.FORM gives multipart/form-data. The second setType call sets the same type
        // again, which leaves it unchanged.
        MediaType type = MultipartBody.FORM;
        builder.setType(type).addFormDataPart("token", token);
        builder.setType(type).addFormDataPart("fileType", imgType);
        builder.addFormDataPart("picFile", imgFile.getName(), RequestBody.create(MediaType.parse("*/*"), imgFile));
        return service.uploadPic(builder.build()).subscribeOn(RxSchedulers.io());
    }

    /**
     * Sends the selected orders as one JSON string under orderList, with invoiceKind fixed to 0
     * and the caller's total as invoiceTotalFee. custTaxNo is sent as custTaxid. Posts to
     * openTicketForInvoiceHistory.
     */
    public Observable<NormalResponse> applyInvoice(Context context, String token, String custName, String invoiceType, String custTaxNo, String custBankName, String custCardNo, String custAddress, String custPhone, String custEmail, String remark, ArrayList<QueryRntPayOrderForInvoiceBean.DataBean> list, String total) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("orderList", new Gson().toJson(list));
        allParams.put("custName", custName);
        allParams.put("invoiceType", invoiceType);
        allParams.put("custTaxid", custTaxNo);
        allParams.put("custBankName", custBankName);
        allParams.put("custCardNo", custCardNo);
        allParams.put("remark", remark);
        allParams.put("custAddress", custAddress);
        allParams.put("custPhone", custPhone);
        allParams.put("custEmail", custEmail);
        allParams.put("invoiceKind", "0");
        allParams.put("invoiceTotalFee", total);
        allParams.put("sign", signParams(allParams));
        return service.openTicketForInvoiceHistory(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * changeType is sent as optType, and the whole car list is serialised to JSON under
     * carNumbers. Its element type is the DataBean that queryCarList returns.
     */
    public Observable<UserCarsInfoEditResponse> updateUserCars(Context context, String token, String changeType, List<CarQueryResponse.DataBean> list) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("optType", changeType);
        allParams.put("carNumbers", new Gson().toJson(list));
        allParams.put("sign", signParams(allParams));
        return service.editUserCarsInfo(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Shares the queryParkingLots endpoint with queryNearbyParkingSpots. This method fixes type to
     * 01 and limit to 2000, and sends carType as plType. No token is sent, so it can run before
     * login.
     */
    public Observable<ParkInfoResponse> queryNearbyParkingLots(Context context, String longitude, String latitude, String carType) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("longitude", longitude);
        allParams.put("latitude", latitude);
        allParams.put("type", "01");
        allParams.put("plType", carType);
        allParams.put("limit", "2000");
        allParams.put("isShowOther", "1");
        allParams.put("sign", signParams(allParams));
        return service.queryParkingLots(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Sends the token alone to queryUserInfo.
     */
    public Observable<UserInfoNowResponse> getUserInfo(Context context, String token) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("sign", signParams(allParams));
        return service.queryUserInfo(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Uses the same endpoint and keys as queryNearbyParkingLots, but with type 02 and limit 3. For
     * the same position this asks for at most 3 results instead of 2000.
     */
    public Observable<ParkInfoResponse> queryNearbyParkingSpots(Context context, String longitude, String latitude, String plType) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("longitude", longitude);
        allParams.put("latitude", latitude);
        allParams.put("type", "02");
        allParams.put("plType", plType);
        allParams.put("limit", "3");
        allParams.put("isShowOther", "1");
        allParams.put("sign", signParams(allParams));
        return service.queryParkingLots(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Sends the token with the common parameters to getCouponAndOpen.
     */
    public Observable<UserPersoGetCouponAndOpenBean> queryUserCouponAndOpen(Context context, String token, String longitude) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("sign", signParams(allParams));
        return service.getCouponAndOpen(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Sends no token. The verificode argument goes into deivceType, so this is the one login
     * helper here whose deivceType value comes from the caller. Posts to passwordLogin.
     */
    public Observable<QuickLoginResponse> loginByPhone(Context context, String userPhone, String userPassword, String verificode) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("userPhone", userPhone);
        allParams.put("userPassword", userPassword);
        allParams.put("deivceType", verificode);
        allParams.put("sign", signParams(allParams));
        return service.passwordLogin(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Sends no token. verificationCode is sent as verificode beside the new password, deivceType
     * is fixed to 1, and the request goes to checkRecoverPassword.
     */
    public Observable<NormalResponse> resetPassword(Context context, String userPhone, String newPassword, String verificationCode) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("userPhone", userPhone);
        allParams.put("verificode", verificationCode);
        allParams.put("userPassword", newPassword);
        allParams.put("deivceType", "1");
        allParams.put("sign", signParams(allParams));
        return service.checkRecoverPassword(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * payOrderType is sent as payType next to payOrderId, and the request goes to
     * paySuccessPresentIntegral.
     */
    public Observable<PaySuccessPresentIntegralResponse> queryPaySuccessIntegral(Context context, String token, String payOrderId, String payOrderType) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("payOrderId", payOrderId);
        allParams.put("payType", payOrderType);
        allParams.put("sign", signParams(allParams));
        return service.paySuccessPresentIntegral(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Sends no token. The phone, password and verification code go to registerUser, with
     * deivceType fixed to 1.
     */
    public Observable<QuickLoginResponse> loginByPasswordAndVerifyCode(Context context, String userPhone, String userPassword, String verificode) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("userPhone", userPhone);
        allParams.put("userPassword", userPassword);
        allParams.put("verificode", verificode);
        allParams.put("deivceType", "1");
        allParams.put("sign", signParams(allParams));
        return service.registerUser(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Sends state as pettyPayState and autoAmount as pettyPayAmount in one request to
     * openOrClosePettyPay.
     */
    public Observable<NormalResponse> updatePettyPayState(Context context, String token, String state, String autoAmount) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("pettyPayState", state);
        allParams.put("pettyPayAmount", autoAmount);
        allParams.put("sign", signParams(allParams));
        return service.openOrClosePettyPay(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Sends the number under the key phone, not userPhone as the login methods use. Needs no token
     * and posts to sendVerificationCode.
     */
    public Observable<NormalResponse> checkPhoneRegistered(Context context, String userPhone) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("phone", userPhone);
        allParams.put("sign", signParams(allParams));
        return service.sendVerificationCode(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Sends jumpType with the token to queryActivityListByJumpType.
     */
    public Observable<ActivityListByJumpType> queryActivityByJumpType(Context context, String token, String jumpType) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("jumpType", jumpType);
        allParams.put("sign", signParams(allParams));
        return service.queryActivityListByJumpType(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Posts to zeroPay with the order, the chosen coupon and terminalSource fixed to 1.
     */
    public Observable<NormalResponse> payOrderWithCoupon(Context context, String token, String orderId, String couponPersonId, String payOrderType) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("orderId", orderId);
        allParams.put("payOrderType", payOrderType);
        allParams.put("couponPersonId", couponPersonId);
        allParams.put("terminalSource", "1");
        allParams.put("sign", signParams(allParams));
        return service.zeroPay(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Several arguments are sent under other keys: depositFee as payFee, retryCount as carNumber,
     * isVip as couponPersonId and betaCode as backDeveloperCode. The arrears records go as one
     * JSON string under recordArreaInfos. Posts to accountPay, the same endpoint payBackArrears
     * uses.
     */
    public Observable<NormalResponse> payArrears(Context context, String token, String payType, String orderId, String depositFee, String paySrcType, String retryCount, ArrayList<RecordInfo> list, String isVip, String betaCode) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("payType", payType);
        allParams.put("orderId", orderId);
        allParams.put("payFee", depositFee);
        allParams.put("recordArreaInfos", new Gson().toJson(list));
        allParams.put("backDeveloperCode", betaCode);
        allParams.put("carNumber", retryCount);
        allParams.put("terminalSource", "1");
        allParams.put("paySrcType", paySrcType);
        allParams.put("couponPersonId", isVip);
        allParams.put("sign", signParams(allParams));
        return service.accountPay(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Sends activityType to queryActivityListByOrgId.
     */
    public Observable<QueryActivityByOrgIdRespnse> queryActivityByType(Context context, String token, String activityType) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("activityType", activityType);
        allParams.put("sign", signParams(allParams));
        return service.queryActivityListByOrgId(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Posts to the same accountPay endpoint as payArrears. Here payType is fixed to 5, paySrcType
     * to 103 and carNumber to the empty string, and backType, backTotalFee and appId are added. A
     * null list serialises to the text null in recordArreaInfos.
     */
    public Observable<NormalResponse> payBackArrears(Context context, String token, String payFee, String backTotalFee, ArrayList<RecordInfo> list, String appId, String backType, String backDeveloperCode) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("payType", "5");
        allParams.put("recordArreaInfos", new Gson().toJson(list));
        allParams.put("backDeveloperCode", backDeveloperCode);
        allParams.put("payFee", payFee);
        allParams.put("backType", backType);
        allParams.put("backTotalFee", backTotalFee);
        allParams.put("carNumber", "");
        allParams.put("paySrcType", "103");
        allParams.put("appId", appId);
        allParams.put("terminalSource", "1");
        allParams.put("sign", signParams(allParams));
        return service.accountPay(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Paging values pass through unchanged as strings. For example, pageNum "2" and pageSize "10"
     * are sent exactly like that to queryAppNewsForPage.
     */
    public Observable<AppNewsForPageResponse> queryAppNewsPage(Context context, String token, String pageNum, String pageSize) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("pageNum", pageNum);
        allParams.put("pageSize", pageSize);
        allParams.put("sign", signParams(allParams));
        return service.queryAppNewsForPage(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Takes the same payment fields as payArrears but no arrears record list, and posts them to
     * the accountPayRequest endpoint. terminalSource is fixed to 1.
     */
    public Observable<NormalResponse> accountPayRequest(Context context, String token, String payType, String orderId, String payFee, String paySrcType, String couponPersonId, String backDeveloperCode) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("payType", payType);
        allParams.put("orderId", orderId);
        allParams.put("payFee", payFee);
        allParams.put("backDeveloperCode", backDeveloperCode);
        allParams.put("paySrcType", paySrcType);
        allParams.put("terminalSource", "1");
        allParams.put("couponPersonId", couponPersonId);
        allParams.put("sign", signParams(allParams));
        return service.accountPayRequest(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Sends the token alone to queryArrearageExists.
     */
    public Observable<QueryArrearageIsExistBean> checkArrearageExist(Context context, String token) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("sign", signParams(allParams));
        return service.queryArrearageExists(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * The card number and its secret are both placed in the signed map and sent to
     * accountRechargeByRechargeCard.
     */
    public Observable<AccountRechargeByParkCardResponse> rechargeByParkCard(Context context, String token, String cardNo, String cardSecret) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("cardNo", cardNo);
        allParams.put("cardSecret", cardSecret);
        allParams.put("sign", signParams(allParams));
        return service.accountRechargeByRechargeCard(allParams).subscribeOn(RxSchedulers.io());
    }

    // 获取停车记录列表
    public Observable<ParkingRecordResponse2> queryParkingRecord(Context context, String token, String pageNum, String pageSize) {
        // Paging values are passed through as given, for example pageNum "1" and pageSize "20".
        // The request goes to queryParkingRecordPageForNewVersion.
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("pageNum", pageNum);
        allParams.put("pageSize", pageSize);
        allParams.put("sign", signParams(allParams));
        return service.queryParkingRecordPageForNewVersion(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * accountType is sent as acctType to getAccountBalance.
     */
    public Observable<AccountBalanceResponse> queryAccountBalance(Context context, String token, String accountType) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("acctType", accountType);
        allParams.put("sign", signParams(allParams));
        return service.getAccountBalance(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * orderIds is sent as one string in whatever format the caller built. terminalSource is fixed
     * to 1, and the request goes to queryArrearageStatistics.
     */
    public Observable<QueryArrearageStaBean> queryArrearageStatus(Context context, String token, String payType, String orderIds) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("terminalSource", "1");
        allParams.put("orderIds", orderIds);
        allParams.put("payType", payType);
        allParams.put("sign", signParams(allParams));
        return service.queryArrearageStatistics(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Sends alias with the token to updateAlias.
     */
    public Observable<NormalResponse> setPushAlias(Context context, String token, String alias) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("alias", alias);
        allParams.put("sign", signParams(allParams));
        return service.updateAlias(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * parknode is sent as plNo next to the paging values, and the request goes to
     * queryParkBerthMessage.
     */
    public Observable<QueryBerthByBerthForPageBean> queryBerthByPage(Context context, String token, String pageNum, String pageSize, String parknode) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("pageNum", pageNum);
        allParams.put("pageSize", pageSize);
        allParams.put("plNo", parknode);
        allParams.put("sign", signParams(allParams));
        return service.queryParkBerthMessage(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Sends a single order under orderId. paySrcType is sent as delType. deleteOrders uses the
     * same deleteParkOrder endpoint with orderIds instead.
     */
    public Observable<NormalResponse> deleteOrder(Context context, String token, String orderId, String paySrcType) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("orderId", orderId);
        allParams.put("delType", paySrcType);
        allParams.put("sign", signParams(allParams));
        return service.deleteParkOrder(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * vipCardId is sent as cardNo to queryVipCardMessageByCardNo.
     */
    public Observable<QueryVipCardMsgByCardNo> queryVipCardByCardNo(Context context, String token, String vipCardId) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("cardNo", vipCardId);
        allParams.put("sign", signParams(allParams));
        return service.queryVipCardMessageByCardNo(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Sends several orders as one orderIds string to deleteParkOrder. depositFee is sent as
     * delType.
     */
    public Observable<NormalResponse> deleteOrders(Context context, String token, String orderIds, String depositFee) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("orderIds", orderIds);
        allParams.put("delType", depositFee);
        allParams.put("sign", signParams(allParams));
        return service.deleteParkOrder(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Only cardType is added to the token before signing. The request goes to queryCouponRuleList.
     */
    public Observable<QueryCouponRuleListResponseBean> queryCouponRules(Context context, String token, String parkId, String shareType, String cardType) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("cardType", cardType);
        allParams.put("sign", signParams(allParams));
        return service.queryCouponRuleList(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * appId is fixed to the empty string and terminalSource to 1. The coupon fields couponType and
     * disValue travel with the park, car and order, and the request goes to queryBill.
     */
    public Observable<BillQueryResponse> queryBill(Context context, String token, String parkCode, String carNumber, String orderId, String cardNo, String couponType, String disValue) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("parkCode", parkCode);
        allParams.put("carNumber", carNumber);
        allParams.put("orderId", orderId);
        allParams.put("terminalSource", "1");
        allParams.put("appId", "");
        allParams.put("cardNo", cardNo);
        allParams.put("couponType", couponType);
        allParams.put("disValue", disValue);
        allParams.put("sign", signParams(allParams));
        return service.queryBill(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Sends the token alone to queryInvoiceHistoryList.
     */
    public Observable<QueryCustInvoiceHistoryListBean> queryInvoiceHistory(Context context, String token) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("sign", signParams(allParams));
        return service.queryInvoiceHistoryList(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Arguments are sent under other keys: userId as openid, shareType as bindingType, loginType
     * as phoneNum and shareUserId as verifyCode. Callers must match positions, not parameter
     * names. Posts to bindCustByOpenId.
     */
    public Observable<QuickLoginResponse> bindOpenIdWithPhone(Context context, String token, String userId, String shareType, String loginType, String shareUserId) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("openid", userId);
        allParams.put("bindingType", shareType);
        allParams.put("phoneNum", loginType);
        allParams.put("verifyCode", shareUserId);
        allParams.put("sign", signParams(allParams));
        return service.bindCustByOpenId(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Sends the token alone to queryInvoiceInfoList. It returns the saved titles that
     * addInvoiceTitle, updateInvoiceTitle and deleteRecord change.
     */
    public Observable<QueryCustInvoiceInfoListBean> queryInvoiceInfoList(Context context, String token) {

        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("sign", signParams(allParams));
        return service.queryInvoiceInfoList(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Sends only cardNo, with no secret, to bindPersonCoupon. It returns the same response type as
     * rechargeByParkCard.
     */
    public Observable<AccountRechargeByParkCardResponse> rechargeByCardNo(Context context, String token, String cardNo) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("cardNo", cardNo);
        allParams.put("sign", signParams(allParams));
        return service.bindPersonCoupon(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Sends the token alone to queryCustPersonBaseInfo.
     */
    public Observable<CustPersonBaseInfo> getCustBaseInfo(Context context, String token) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("sign", signParams(allParams));
        return service.queryCustPersonBaseInfo(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Sends the entered password under pettyPayPass, exactly as given, to checkPettyPayPassword.
     */
    public Observable<NormalResponse> verifyPettyPayPassword(Context context, String token, String inputPettyPayPassword) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("pettyPayPass", inputPettyPayPassword);
        allParams.put("sign", signParams(allParams));
        return service.checkPettyPayPassword(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * intRuleType is sent as timeType to queryCustScoreDetail.
     */
    public Observable<QueryCustScoreDetailResponseBean> queryScoreDetail(Context context, String token, String intRuleType) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("timeType", intRuleType);
        allParams.put("sign", signParams(allParams));
        return service.queryCustScoreDetail(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Adds only verificode and the token to the common parameters, and posts them to
     * checkVerificationCode.
     */
    public Observable<QuickLoginResponse> verifyAndLogin(Context context, String token,String verifyCode, String thirdCode) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("verificode", verifyCode);
        allParams.put("token", token);
        allParams.put("sign", signParams(allParams));
        return service.checkVerificationCode(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * pageIndex is turned into text by concatenation, so 3 becomes "3". pageSize is fixed to "20",
     * and the time range and resourceBigType pass through unchanged.
     */
    public Observable<QueryCustScoreDetailResponse> queryScoreDetailPage(Context context, String token, int pageIndex, String resourceBigType, String beginTime, String endTime) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("pageNum", pageIndex+"");
        allParams.put("pageSize", "20");
        allParams.put("resourceBigType", resourceBigType);
        allParams.put("beginTime", beginTime);
        allParams.put("endTime", endTime);
        allParams.put("sign", signParams(allParams));
        return service.queryCustScoreDetailNewVersion(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Sends no token, so it can run before login. carCp is sent as appType to checkVersion.
     */
    public Observable<UpdateApkResponse> checkAppUpdate(Context context, String carCp) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("appType", carCp);
        allParams.put("sign", signParams(allParams));
        return service.checkVersion(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Sends the token alone to queryOrgInfoByOrgId.
     */
    public Observable<GetTicketResponse> getTicket(Context context, String token) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("sign", signParams(allParams));
        return service.queryOrgInfoByOrgId(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Copies ten fields from the CardBuyBean, so a null bean throws NullPointerException before
     * anything is sent. type is sent as optType, couponId as cardCouponsId, and the request goes
     * to createVipCardOrder.
     */
    public Observable<CreateCardCoupons> buyParkCard(Context context, CardBuyBean currCardBuyBean, String token,String type, String couponId) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("plNo", currCardBuyBean.getParkId());
        allParams.put("cardNo", currCardBuyBean.getParkCardId());
        allParams.put("cardType", currCardBuyBean.getCardType());
        allParams.put("carType", currCardBuyBean.getCarType());
        allParams.put("price", currCardBuyBean.getCardPrice());
        allParams.put("totalAmount", currCardBuyBean.getCardTotalAmount());
        allParams.put("num", currCardBuyBean.getCardNum());
        allParams.put("effDate", currCardBuyBean.getEffDate());
        allParams.put("expDate", currCardBuyBean.getExpDate());
        allParams.put("carNumber", currCardBuyBean.getCarNumber());
        allParams.put("optType", type);
        // Both branches put forceBuy to 1, so the value sent does not depend on type.
        if ("1".equalsIgnoreCase(type)) {
            allParams.put("forceBuy", "1");
        } else {
            allParams.put("forceBuy", "1");
        }
        allParams.put("cardCouponsId", couponId);
        allParams.put("sign", signParams(allParams));
        return service.createVipCardOrder(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * expDate is sent as the empty string next to the park name filter.
     */
    public Observable<ParkListForVipCardBean> queryParkListForVipCard(Context context, String token, String parkName) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("plName", parkName);
        allParams.put("expDate", "");
        allParams.put("sign", signParams(allParams));
        return service.queryParkListForVipCard(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * acctType selects which binding deleteAcctNoSecretBindAcctType removes.
     */
    public Observable<NormalResponse> deleteAcct(Context context, String token, String acctType) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("acctType", acctType);
        allParams.put("sign", signParams(allParams));
        return service.deleteAcctNoSecretBindAcctType(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * parkingLotId is sent as plNo with the caller's coordinates, and the request goes to
     * queryParkingLotByPlNo.
     */
    public Observable<PotInfoDetials> queryParkingPotInfo(Context context, String token,String parkingLotId, String longitude, String latitude) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("plNo", parkingLotId);
        allParams.put("longitude", longitude);
        allParams.put("latitude", latitude);
        allParams.put("sign", signParams(allParams));
        return service.queryParkingLotByPlNo(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * certificateId is sent as cardNo and certificateCardsId as id to deleteCouponPerson.
     */
    public Observable<CertificateMyDeleteBean> deleteCertificate(Context context, String token, String certificateId, String certificateCardsId) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("cardNo", certificateId);
        allParams.put("id", certificateCardsId);
        allParams.put("sign", signParams(allParams));
        return service.deleteCouponPerson(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Sends no token, so it can run before login. Posts parkName to queryParkingLotsByParkName.
     */
    public Observable<QueryParkingLotsByParkNameResponse> queryParkingLotsByName(Context context, String parkName) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("parkName", parkName);
        allParams.put("sign", signParams(allParams));
        return service.queryParkingLotsByParkName(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Sends the given id to deleteCustInvoiceInfo.
     */
    public Observable<NormalResponse> deleteRecord(Context context, String token, String id) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("id", id);
        allParams.put("sign", signParams(allParams));
        return service.deleteCustInvoiceInfo(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Uses the same queryArrearageRecordPageByCarNumbers endpoint as queryParkingRecordByOrg but
     * sends no orgId. Plate number and colour are passed as given.
     */
    public Observable<ParkingRecordResponse2> queryParkingRecordByCarNumberColor(Context context, String token, String pageNum, String pageSize, String parkState, String showType, String carNumber, String carNumberColor) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("pageNum", pageNum);
        allParams.put("pageSize", pageSize);
        allParams.put("showType", showType);
        allParams.put("parkState", parkState);
        allParams.put("carNumber", carNumber);
        allParams.put("carNumberColor", carNumberColor);
        allParams.put("sign", signParams(allParams));
        return service.queryArrearageRecordPageByCarNumbers(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * msgType is passed to deletePushedMessageDetails.
     */
    public Observable<DeleteMessageResponse> deleteMessages(Context context, String token, String msgType) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("msgType", msgType);
        allParams.put("sign", signParams(allParams));
        return service.deletePushedMessageDetails(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Takes the same fields as queryParkingRecordByCarNumberColor plus an orgId, and always sends
     * an orgId to the same endpoint.
     */
    public Observable<ParkingRecordResponse2> queryParkingRecordByOrg(Context context, String token, String pageNum, String pageSize, String parkState, String showType, String carNumber, String orgId, String carNumberColor) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("pageNum", pageNum);
        allParams.put("pageSize", pageSize);
        allParams.put("showType", showType);
        allParams.put("parkState", parkState);
        allParams.put("carNumber", carNumber);
        allParams.put("carNumberColor", carNumberColor);
        // without an explicit orgId the user's own one is used
        if (TextUtils.isEmpty(orgId)) {
            // TextUtils.isEmpty is true for both null and the empty string, so an empty orgId
            // takes this branch too.
            allParams.put("orgId", UserUtils.getOrgId(context));
        } else {
            allParams.put("orgId", orgId);
        }
        allParams.put("sign", signParams(allParams));
        return service.queryArrearageRecordPageByCarNumbers(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Builds an object map from commonParamsObject, so parkOrderIds is stored as the list itself,
     * not as JSON text. No sign is added. When logged in, the stored operCode and phone identify
     * the operator. Otherwise operCode is android and operName is a fixed label meaning not logged
     * in. sysCode is fixed.
     */
    public Observable<DoOrderCreateBean> createOrder(Context context, String token, String orderType, String payOrderType, ArrayList<String> parkingIds, String totalMount) {
        Map<String, Object> allParams = AppConfig.commonParamsObject(context);
        allParams.put("token", token);
        allParams.put("orderBigType", orderType);
        allParams.put("payOrderType", payOrderType);
        allParams.put("parkOrderIds", parkingIds);
        allParams.put("terminalSource", "1");
        if (UserUtils.isLoggedIn(context)) {
            allParams.put("operCode", UserUtils.getOperCode(context));
            allParams.put("operName", UserUtils.getUserPhone(context));
        } else {
            allParams.put("operCode", "android");
            allParams.put("operName", "未登录");
        }
        allParams.put("sysCode", "1xxx");
        return service.createUnionPayOrder(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Calls queryParkingRecordPageByCarNumbers, a different endpoint from the two carNumber
     * methods above, and sends no colour or orgId.
     */
    public Observable<ParkingRecordResponse2> queryParkingRecordByCarNumbers(Context context, String token, String pageNum, String pageSize, String parkState, String showType, String carNumber) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("pageNum", pageNum);
        allParams.put("pageSize", pageSize);
        allParams.put("showType", showType);
        allParams.put("parkState", parkState);
        allParams.put("carNumber", carNumber);
        allParams.put("sign", signParams(allParams));
        return service.queryParkingRecordPageByCarNumbers(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Builds the same unsigned object map as createOrder, adds backType and backDeveloperCode, and
     * uses the same login check for operCode and operName.
     */
    public Observable<DoOrderCreateBean> createRefundOrder(Context context, String token, String orderType, String payOrderType, ArrayList<String> parkingIds, String backType, String backDeveloperCode) {
        Map<String, Object> allParams = AppConfig.commonParamsObject(context);
        allParams.put("token", token);
        allParams.put("orderBigType", orderType);
        allParams.put("payOrderType", payOrderType);
        allParams.put("parkOrderIds", parkingIds);
        allParams.put("backType", backType);
        allParams.put("backDeveloperCode", backDeveloperCode);
        allParams.put("terminalSource", "1");
        if (UserUtils.isLoggedIn(context)) {
            allParams.put("operCode", UserUtils.getOperCode(context));
            allParams.put("operName", UserUtils.getUserPhone(context));
        } else {
            allParams.put("operCode", "android");
            allParams.put("operName", "未登录");
        }
        allParams.put("sysCode", "1xxx");
        return service.createUnionPayOrder(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * invoiceType picks the payment orders listed by queryRntPayOrderForInvoice. applyInvoice
     * later sends those DataBean entries back.
     */
    public Observable<QueryRntPayOrderForInvoiceBean> queryInvoiceRntPayOrders(Context context, String token, String invoiceType) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("invoiceType", invoiceType);
        allParams.put("sign", signParams(allParams));
        return service.queryRntPayOrderForInvoice(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Unlike createOrder, this does not check login. operCode is always the stored phone and
     * operName is empty. orgId is fixed, getPayAmount is sent as orderTotalFee and the carNumber
     * argument as orderActFee. No order id list or sign is sent.
     */
    public Observable<DoOrderCreateBean> createOrderDirect(Context context, String token, String orderType, String payOrderType, String getPayAmount, String carNumber) {
        Map<String, Object> allParams = AppConfig.commonParamsObject(context);
        allParams.put("token", token);
        allParams.put("orderBigType", orderType);
        allParams.put("payOrderType", payOrderType);
        allParams.put("terminalSource", "1");
        allParams.put("operCode", UserUtils.getUserPhone(context));
        allParams.put("operName", "");
        allParams.put("orgId", "10079");
        allParams.put("orderTotalFee", getPayAmount);
        allParams.put("orderActFee", carNumber);
        return service.createUnionPayOrder(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * signSource is sent as isSign. That is a separate field from the sign entry, which is still
     * computed last.
     */
    public Observable<QuerySignInfoResponse> querySignInfo(Context context, String token, String signSource) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("isSign", signSource);
        allParams.put("sign", signParams(allParams));
        return service.querySignInfo(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * The depositFee argument is sent as payOrderId, and the request reads that order from
     * queryUnionPayOrder.
     */
    public Observable<DoOrderQueryResponse> queryOrderStatus(Context context, String token, String depositFee) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("payOrderId", depositFee);
        allParams.put("sign", signParams(allParams));
        return service.queryUnionPayOrder(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * pageNum is turned into text, so 1 becomes "1", and pageSize is fixed to "20".
     */
    public Observable<QueryTdCCustBusinessForPage> queryTdCustBusiness(Context context, String token, int pageNum) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("pageNum", pageNum+"");
        allParams.put("pageSize", "20");
        allParams.put("sign", signParams(allParams));
        return service.queryCustBusinessForPage(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Unlike createOrder, this request is signed and posts to payByUnionPay. userPhone is the
     * stored phone when logged in and the empty string otherwise. terminalOS is fixed to AND and
     * terminalSource to 1.
     */
    public Observable<UnionPayResponse> createUnionPayOrder(Context context, String token, String orderBigType, String payType, String payOrderType, String rltOrderId, String orderTotalFee, String orderActFee, String couponType, String couponCode, String backDeveloperCode) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("orderBigType", orderBigType);
        allParams.put("payOrderType", payOrderType);
        allParams.put("rltOrderId", rltOrderId);
        allParams.put("payType", payType);
        allParams.put("backDeveloperCode", backDeveloperCode);
        allParams.put("orderActFee", orderActFee);
        allParams.put("orderTotalFee", orderTotalFee);
        allParams.put("couponType", couponType);
        allParams.put("couponCode", couponCode);
        if (UserUtils.isLoggedIn(context)) {
            allParams.put("userPhone", UserUtils.getUserPhone(context));
        } else {
            allParams.put("userPhone", "");
        }
        allParams.put("terminalOS", "AND");
        allParams.put("terminalSource", "1");
        allParams.put("sign", signParams(allParams));
        return service.payByUnionPay(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * id is sent as suggestId to querySuggestDetail.
     */
    public Observable<CCustSuggestDetail> querySuggestDetail(Context context, String token, String id) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("suggestId", id);
        allParams.put("sign", signParams(allParams));
        return service.querySuggestDetail(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Paging values pass through as strings to queryAccountDetailsForPage.
     */
    public Observable<AccountDetailResponse> queryAccountDetail(Context context, String token, String pageNum, String pageSize) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("pageNum", pageNum);
        allParams.put("pageSize", pageSize);
        allParams.put("sign", signParams(allParams));
        return service.queryAccountDetailsForPage(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Sends the token alone to queryCustSuggestForApp.
     */
    public Observable<CustSuggestForAPP> getSuggestList(Context context, String token) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("sign", signParams(allParams));
        return service.queryCustSuggestForApp(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Sends the token alone to getAccountRechargeAmountPrivilege.
     */
    public Observable<BalanceChargeResponse> queryBalanceCharge(Context context, String token) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("sign", signParams(allParams));
        return service.getAccountRechargeAmountPrivilege(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * The orderId argument is sent as scoreDetailId.
     */
    public Observable<GetCouponByScoreDetailResponseBean> getCouponByScoreDetail(Context context, String token, String orderId) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("scoreDetailId", orderId);
        allParams.put("sign", signParams(allParams));
        return service.getCouponByScoreDetail(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Sends the token alone to getAcctNoSecret. sortAcctNoSecret, changeAcctType and deleteAcct
     * change the list this returns.
     */
    public Observable<AcctNoSecretBean> getAcctNoSecret(Context context, String token) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("sign", signParams(allParams));
        return service.getAcctNoSecret(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * parkNumber is sent as plNo and selectedPlateNumber as carNumber.
     */
    public Observable<VipCardInfoByPlNoBean> queryVipCardInfoByPlNo(Context context, String token, String parkNumber, String selectedPlateNumber) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("plNo", parkNumber);
        allParams.put("carNumber", selectedPlateNumber);
        allParams.put("sign", signParams(allParams));
        return service.queryVipCardInfoByPlNo(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Sends only the token to queryVipCardsByCustId.
     */
    public Observable<QueryUserVipCardsResponse> queryUserVipCards(Context context, String token) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("sign", signParams(allParams));
        return service.queryVipCardsByCustId(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Sends only the token to queryUserCars. Its DataBean list is the element type updateUserCars
     * sends back.
     */
    public Observable<CarQueryResponse> queryCarList(Context context, String token) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("sign", signParams(allParams));
        return service.queryUserCars(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * isUsed is sent under the key isUesed, spelled as it stands here.
     */
    public Observable<CertificateMyBean> queryCertificateMy(Context context, String token, String isUsed) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("isUesed", isUsed);
        allParams.put("sign", signParams(allParams));
        return service.getCouponPerson(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Sends the parking details to getAvailableCouponPerson. It returns the same CertificateMyBean
     * type as queryCertificateMy.
     */
    public Observable<CertificateMyBean> submitParkingFee(Context context, String token, String plNo, String parkingDura, String parkingFee, String carNumber, String carType) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("plNo", plNo);
        allParams.put("carNumber", carNumber);
        allParams.put("carType", carType);
        allParams.put("parkingDura", parkingDura);
        allParams.put("parkingFee", parkingFee);
        allParams.put("sign", signParams(allParams));
        return service.getAvailableCouponPerson(allParams).subscribeOn(RxSchedulers.io());
    }
    // 快速登录
    public Observable<QuickLoginResponse> quickLoginByVerifyCode(Context context, String userPhone, String verificode, String deviceType) {
        // Sends no token. The phone and code go to loginByVerificationCode, with the caller's
        // deviceType under the key deivceType.
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("userPhone", userPhone);
        allParams.put("verificode", verificode);
        allParams.put("deivceType", deviceType);
        allParams.put("sign", signParams(allParams));
        return service.loginByVerificationCode(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * cardNo alone is sent to getParkCardByRechargeCard. The card secret is only sent by
     * rechargeByParkCard.
     */
    public Observable<ParkCardByParkCardTResponse> queryParkCardByCardNo(Context context, String token, String cardNo) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("cardNo", cardNo);
        allParams.put("sign", signParams(allParams));
        return service.getParkCardByRechargeCard(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Sends the token, phone and password to setPassword, with deivceType fixed to 1.
     */
    public Observable<NormalResponse> loginWithPassword(Context context, String token, String userPhone, String userPassword) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("userPhone", userPhone);
        allParams.put("userPassword", userPassword);
        allParams.put("deivceType", "1");
        allParams.put("sign", signParams(allParams));
        return service.setPassword(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Sends the token alone to getPettyPayAmountAndDesc.
     */
    public Observable<PettyPayAmountAndDescResponse> queryPettyPayAmount(Context context, String token) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("sign", signParams(allParams));
        return service.getPettyPayAmountAndDesc(allParams).subscribeOn(RxSchedulers.io());
    }
    // 获取分享信息
    public Observable<ShareInfoResponse> getShareInfo(Context context, String token) {
        // Sends the token alone to getShareInfo.
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("sign", signParams(allParams));
        return service.getShareInfo(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Uses the same openid and bindingType keys as bindOpenIdWithPhone but no phone or code, and
     * posts to getTokenByOpenId.
     */
    public Observable<QuickLoginResponse> loginByOpenId(Context context, String token, String openid, String bindingType) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("openid", openid);
        allParams.put("bindingType", bindingType);
        allParams.put("sign", signParams(allParams));
        return service.getTokenByOpenId(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * invoiceId picks the invoice whose mail resendInvoiceMail asks for again.
     */
    public Observable<NormalResponse> resendInvoiceMail(Context context, String token, String invoiceId) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("invoiceId", invoiceId);
        allParams.put("sign", signParams(allParams));
        return service.resendInvoiceMail(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Sends the token alone to getLatestPushedMessages.
     */
    public Observable<MessageListResponse> queryMessageList(Context context, String token) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("sign", signParams(allParams));
        return service.getLatestPushedMessages(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Sends only the common parameters and their sign, with no token, to getFeedbackType.
     */
    public Observable<SuggestResponse> getSuggest(Context context) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("sign", signParams(allParams));
        return service.getFeedbackType(allParams).subscribeOn(RxSchedulers.io());
    }
    // 获取电子签约信息
    public Observable<GetCustSignBean> getCustSign(Context context, String token) {
        // signSource is fixed to 1. It is a separate field from the sign entry, which is still
        // computed over the whole map last.
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("signSource", "1");
        allParams.put("sign", signParams(allParams));
        return service.getCustSign(allParams).subscribeOn(RxSchedulers.io());
    }
    // 设置该账户的自动代缴密码
    public Observable<NormalResponse> setPettyPayPassword(Context context, String token, String pettyPayPass, String pettyPayPassCon) {
        // The password and its confirmation are both sent as given. They are not compared here
        // before resetPettyPayPassword is called.
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("pettyPayPass", pettyPayPass);
        allParams.put("pettyPayPassCon", pettyPayPassCon);
        allParams.put("sign", signParams(allParams));
        return service.resetPettyPayPassword(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * Reads through getDirectDebitOpenOrClose. setDirectDebitState writes through
     * updateDirectDebitOpenOrClose.
     */
    public Observable<DirectDebitOpenOrCloseBean> queryDirectDebitState(Context context, String token) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("sign", signParams(allParams));
        return service.getDirectDebitOpenOrClose(allParams).subscribeOn(RxSchedulers.io());
    }
    // 保存电子签约信息
    public Observable<SaveCustSignBean> saveCustSign(Context context, String token, String lat, String lon) {
        // lon is sent as lonId and lat as latId. Callers pass latitude first, even though lonId is
        // put first.
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("signSource", "1");
        allParams.put("lonId", lon);
        allParams.put("latId", lat);
        allParams.put("sign", signParams(allParams));
        return service.saveCustSign(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * feedbackContant is sent as suggestDesc and feedbackCode as is. The reply id and the three
     * image URLs are added only when present, then the map is signed and sent to
     * saveFeedbackAndSuggest.
     */
    public Observable<SaveFeedbackAndSuggestResponse> submitFeedback(Context context, String token, String feedbackCode, String feedbackContant, String feedbackId
            , String imageUrl1, String imageUrl2, String imageUrl3) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("feedbackCode", feedbackCode);
        allParams.put("suggestDesc", feedbackContant);
        // TextUtils.isEmpty is true for both null and the empty string, so such values are left
        // out of the map entirely. For example, giving only imageUrl1 adds just suggestImgUrl1,
        // and the sign is computed without the other keys.
        if (!TextUtils.isEmpty(feedbackId)){
            allParams.put("suggestId", feedbackId);
        }
        if (!TextUtils.isEmpty(imageUrl1)) {
            allParams.put("suggestImgUrl1", imageUrl1);
        }
        if (!TextUtils.isEmpty(imageUrl2)) {
            allParams.put("suggestImgUrl2", imageUrl2);
        }
        if (!TextUtils.isEmpty(imageUrl3)) {
            allParams.put("suggestImgUrl3", imageUrl3);
        }
        allParams.put("sign", signParams(allParams));
        return service.saveFeedbackAndSuggest(allParams).subscribeOn(RxSchedulers.io());
    }

    /**
     * beginDate and remark are fixed to the empty string. The picture list is serialised to one
     * JSON string under picPaths before signing, and a null list becomes the text null.
     */
    public Observable<NormalResponse> submitBusinessRegistration(Context context, String token, String businessType, String businessName, String businessLicenceNumber, String legalPersonName, String operatorName, String contactPhone, String businessAddress, String businessCarNumber, ArrayList<RegisterSopPicBean> picList) {
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("businessType", businessType);
        allParams.put("businessName", businessName);
        allParams.put("businessLicenceNumber", businessLicenceNumber);
        allParams.put("beginDate", "");
        allParams.put("legalPersonName", legalPersonName);
        allParams.put("operatorName", operatorName);
        allParams.put("contactPhone", contactPhone);
        allParams.put("businessAddress", businessAddress);
        allParams.put("businessCarNumber", businessCarNumber);
        allParams.put("remark", "");
        allParams.put("picPaths", new Gson().toJson(picList));
        allParams.put("sign", signParams(allParams));
        return service.saveCustBusiness(allParams).subscribeOn(RxSchedulers.io());
    }
    // 查看推送消息详细
    public Observable<MessageDetialsListResponse> queryMessageDetails(Context context, String token,
                                                                         String messageType, int pageIndex) {
        // pageIndex is turned into text, so 2 becomes "2". pageSize is fixed to "20" and
        // messageType is sent as msgType.
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("msgType", messageType);
        allParams.put("pageNum", pageIndex+"");
        allParams.put("pageSize", "20");
        allParams.put("sign", signParams(allParams));
        return service.getPushedMessageDetails(allParams).subscribeOn(RxSchedulers.io());
    }

    public Observable<FreeParkingSpace> queryFreeParkingSpace(Context context, String token, String parkCode
            , String parkName, String longitude, String latitude, String distance) {
        // longitude is sent as localongitude and latitude as localatitude, spelled as they stand
        // here.
        Map<String, String> allParams = AppConfig.commonParams(context);
        allParams.put("token", token);
        allParams.put("parkCode", parkCode);
        allParams.put("parkName", parkName);
        allParams.put("localongitude", longitude);
        allParams.put("localatitude", latitude);
        // Normalises distance through float, so "500" becomes "500.0" and " 2.5 " becomes "2.5".
        // Large values switch to exponent form: "123456789" becomes "1.23456792E8". A null
        // distance throws NullPointerException and non-numeric text throws NumberFormatException.
        // Either one is thrown from this method before any Observable exists.
        allParams.put("distanceTo", String.valueOf(Float.parseFloat(distance)));
        allParams.put("sign", signParams(allParams));
        return service.sendFreeParkingSpace(allParams).subscribeOn(RxSchedulers.io());
    }

}
