/*
 * Declares the app's server calls as a Retrofit interface, where each method maps one relative
 * POST path to an RxJava3 Observable of a typed response bean. Every method but uploadPic takes a
 * raw Map body and declares a JSON content type, so the signatures fix no keys and callers decide
 * what is sent. uploadPic takes a prebuilt OkHttp RequestBody and sets no header here. The paths
 * have no host or leading slash, so they resolve against the base URL of the Retrofit instance
 * that creates the proxy. Retrofit's RxJava adapter defers each call until subscription, and every
 * new subscription sends the request again.
 */
package api;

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
import com.sysavex.huangshi.bean.SaveCustSignBean;
import com.sysavex.huangshi.bean.SaveFeedbackAndSuggestResponse;
import com.sysavex.huangshi.bean.ShareInfoResponse;
import com.sysavex.huangshi.bean.SortAcctNoSecretBean;
import com.sysavex.huangshi.bean.SuggestResponse;
import com.sysavex.huangshi.bean.TradeIntegral4CouponResponseBean;
import com.sysavex.huangshi.bean.UnionPayResponse;
import com.sysavex.huangshi.bean.UpdateApkResponse;
import com.sysavex.huangshi.bean.UploadHeadBean;
import com.sysavex.huangshi.bean.UserCarsInfoEditResponse;
import com.sysavex.huangshi.bean.UserInfoNowResponse;
import com.sysavex.huangshi.bean.UserPersoGetCouponAndOpenBean;
import com.sysavex.huangshi.bean.VipCardInfoByPlNoBean;

import java.util.Map;

import okhttp3.RequestBody;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * App服务接口
 */

public interface ApiService2 {

    //删除发票信息
    @Headers("Content-Type: application/json")
    @POST("invoice/deleteCustInvoiceInfoByID")
    Observable<NormalResponse> deleteCustInvoiceInfo(@Body Map map);

    //银联创建订单
    @Headers("Content-Type: application/json")
    @POST("unionpay/doOrderCreate")
    Observable<DoOrderCreateBean> createUnionPayOrder(@Body Map map);

    //根据卡号获取钱包卡相关信息
    @Headers("Content-Type: application/json")
    @POST("appAcctRecharge/getParkCardByRechargeCard")
    Observable<ParkCardByParkCardTResponse> getParkCardByRechargeCard(@Body Map map);

    //设置密码
    @Headers("Content-Type: application/json")
    @POST("user/setPassword")
    Observable<NormalResponse> setPassword(@Body Map map);

    //判断小额免密是否设置密码
    @Headers("Content-Type: application/json")
    @POST("pettyPayment/checkPettyPayPass")
    Observable<NormalResponse> checkPettyPayPassword(@Body Map map);

    //查询可办理固定车的停车场列表
    @Headers("Content-Type: application/json")
    @POST("applyVipCard/queryParkListForVipCard")
    Observable<ParkListForVipCardBean> queryParkListForVipCard(@Body Map map);

    //查询直接扣款的信息
    @Headers("Content-Type: application/json")
    @POST("acctNoSecret/getDirectDebitOpenOrClose")
    Observable<DirectDebitOpenOrCloseBean> getDirectDebitOpenOrClose(@Body Map map);

    //查询车场泊位信息
    @Headers("Content-Type: application/json")
    @POST("park/queryParkBerthMsgRes")
    Observable<QueryBerthByBerthForPageBean> queryParkBerthMessage(@Body Map map);

    //改变用户的基本信息
    @Headers("Content-Type: application/json")
    @POST("user/updateCustPersonBaseInfo")
    Observable<NormalResponse> updateCustPersonBaseInfo(@Body Map map);

    //保存电子签名信息
    @Headers("Content-Type: application/json")
    @POST("custSign/saveCustSign")
    Observable<SaveCustSignBean> saveCustSign(@Body Map map);

    //用户领券并开卡接口
    @Headers("Content-Type: application/json")
    @POST("couponPerson/userPersoGetCouponAndOpen")
    Observable<UserPersoGetCouponAndOpenBean> getCouponAndOpen(@Body Map map);

    //开发票申请(客户历史发票信息表ID)
    @Headers("Content-Type: application/json")
    @POST("invoice/openTicketForCustInvoiceHisInfo")
    Observable<NormalResponse> openTicketForInvoiceHistory(@Body Map map);

    //密码登录
    @Headers("Content-Type: application/json")
    @POST("user/passwordLogin")
    Observable<QuickLoginResponse> passwordLogin(@Body Map map);

    //查询用户基本信息
    @Headers("Content-Type: application/json")
    @POST("user/queryCustPersonBaseInfo")
    Observable<CustPersonBaseInfo> queryCustPersonBaseInfo(@Body Map map);

    //查询建议详情
    @Headers("Content-Type: application/json")
    @POST("suggest/queryTdCCustSuggestDetail")
    Observable<CCustSuggestDetail> querySuggestDetail(@Body Map map);

    //通过推送id删除消息数据
    @Headers("Content-Type: application/json")
    @POST("push/deletePushedMessageDetails")
    Observable<DeleteMessageResponse> deletePushedMessageDetails(@Body Map map);


    //用户支付成功赠送积分接口
    @Headers("Content-Type: application/json")
    @POST("consumePresentIntegral/paySuccessPresentIntegral")
    Observable<PaySuccessPresentIntegralResponse> paySuccessPresentIntegral(@Body Map map);

    //上传头像
    @POST("pic/uploadPic")
    Observable<UploadHeadBean> uploadPic(@Body RequestBody requestBody);

    //查询签名信息
    @Headers("Content-Type: application/json")
    @POST("custSign/querySignInfo")
    Observable<QuerySignInfoResponse> querySignInfo(@Body Map map);

    //重新发送发票
    @Headers("Content-Type: application/json")
    @POST("invoice/resendInvoiceMail")
    Observable<NormalResponse> resendInvoiceMail(@Body Map map);

    //查询客户商家列表
    @Headers("Content-Type: application/json")
    @POST("custBusiness/queryTdCCustBusinessForPage")
    Observable<QueryTdCCustBusinessForPage> queryCustBusinessForPage(@Body Map map);

    //无牌车扫码入场
    @Headers("Content-Type: application/json")
    @POST("keyTopQrCodeInOutPark/noCarQRcodeInOutPark")
    Observable<NoCarQRcodeInOutPark> noCarQrCodeInOutPark(@Body Map map);

    //微信公众号,根据openId获取token
    @Headers("Content-Type: application/json")
    @POST("wxPublicUser/getTokenByOpenId")
    Observable<QuickLoginResponse> getTokenByOpenId(@Body Map map);

    //删除订单
    @Headers("Content-Type: application/json")
    @POST("queryParkOrder/appDeleteParkOrder")
    Observable<NormalResponse> deleteParkOrder(@Body Map map);

    //查询用户小额免密信息
    @Headers("Content-Type: application/json")
    @POST("pettyPayment/getPettyPayAmountAndDesc")
    Observable<PettyPayAmountAndDescResponse> getPettyPayAmountAndDesc(@Body Map map);

    //查询我的优惠券列表
    @Headers("Content-Type: application/json")
    @POST("couponPerson/getCouponPerson")
    Observable<CertificateMyBean> getCouponPerson(@Body Map map);

    //获取验证码
    @Headers("Content-Type: application/json")
    @POST("user/sendverificode")
    Observable<NormalResponse> sendVerificationCode(@Body Map map);

    //   查询账户明细（分页）
    @Headers("Content-Type: application/json")
    @POST("appAcctRecharge/queryAccountDetailsForPage")
    Observable<AccountDetailResponse> queryAccountDetailsForPage(@Body Map map);

    //获取推送消息详情
    @Headers("Content-Type: application/json")
    @POST("push/getPushedMessageDetailsNewVersion")
    Observable<MessageDetialsListResponse> getPushedMessageDetails(@Body Map map);

    //余额支付
    @Headers("Content-Type: application/json")
    @POST("appAccountPay/accountPay")
    Observable<NormalResponse> accountPay(@Body Map map);

    //获取电子签名列表
    @Headers("Content-Type: application/json")
    @POST("custSign/getCustSign")
    Observable<GetCustSignBean> getCustSign(@Body Map map);

    //编辑用户车辆信息
    @Headers("Content-Type: application/json")
    @POST("user/car/userCarsInfoEdit")
    Observable<UserCarsInfoEditResponse> editUserCarsInfo(@Body Map map);

    //分页查询新闻资讯
    @Headers("Content-Type: application/json")
    @POST("appNews/queryAppNewsForPage")
    Observable<AppNewsForPageResponse> queryAppNewsForPage(@Body Map map);

    //保存发票信息
    @Headers("Content-Type: application/json")
    @POST("invoice/insertCustInvoiceInfo")
    Observable<NormalResponse> insertCustInvoiceInfo(@Body Map map);

    //根据用户id查询车辆列表
    @Headers("Content-Type: application/json")
    @POST("user/car/queryUserCars")
    Observable<CarQueryResponse> queryUserCars(@Body Map map);

    //注册
    @Headers("Content-Type: application/json")
    @POST("user/userRegistration")
    Observable<QuickLoginResponse> registerUser(@Body Map map);

    //根据小区名字模糊搜索小区
    @Headers("Content-Type: application/json")
    @POST("park/queryParkingLotsByParkName")
    Observable<QueryParkingLotsByParkNameResponse> queryParkingLotsByParkName(@Body Map map);

    //查询应用场景优惠券(优惠券使用规则)
    @Headers("Content-Type: application/json")
    @POST("couponRule/queryCouponRuleList")
    Observable<QueryCouponRuleListResponseBean> queryCouponRuleList(@Body Map map);

    //更新用户发票信息
    @Headers("Content-Type: application/json")
    @POST("invoice/updateCustInvoiceInfo")
    Observable<NormalResponse> updateCustInvoiceInfo(@Body Map map);

    //重置零钱密码
    @Headers("Content-Type: application/json")
    @POST("pettyPayment/resetPettyPayPass")
    Observable<NormalResponse> resetPettyPayPassword(@Body Map map);

    //修改用户密码
    @Headers("Content-Type: application/json")
    @POST("user/changePassword")
    Observable<NormalResponse> changePassword(@Body Map map);

    //余额支付
    @Headers("Content-Type: application/json")
    @POST("appAccountPay/accountPay")
    Observable<NormalResponse> accountPayRequest(@Body Map map);

    //查询停车场列表
    @Headers("Content-Type: application/json")
    @POST("park/queryParkingLots")
    Observable<ParkInfoResponse> queryParkingLots(@Body Map map);

    //积分兑换券
    @Headers("Content-Type: application/json")
    @POST("integral/tradeIntegral4Coupon")
    Observable<TradeIntegral4CouponResponseBean> tradeIntegralForCoupon(@Body Map map);

    //修改用户基础绑定小区
    @Headers("Content-Type: application/json")
    @POST("user/updateUserChangeOrgId")
    Observable<NormalResponse> updateUserOrgId(@Body Map map);

    //判断是否有欠费记录
    @Headers("Content-Type: application/json")
    @POST("home/queryArrearageIsExist")
    Observable<QueryArrearageIsExistBean> queryArrearageExists(@Body Map map);

    //查询我的消息
    @Headers("Content-Type: application/json")
    @POST("push/getLatestPushedMessages")
    Observable<MessageListResponse> getLatestPushedMessages(@Body Map map);

    //根据车牌号查询停车记录
    @Headers("Content-Type: application/json")
    @POST("queryParkOrder/queryParkingRecordPageByCarNumbers")
    Observable<ParkingRecordResponse2> queryParkingRecordPageByCarNumbers(@Body Map map);

    //积分列表
    @Headers("Content-Type: application/json")
    @POST("integral/queryCustScoreDetail")
    Observable<QueryCustScoreDetailResponseBean> queryCustScoreDetail(@Body Map map);

    //分享连接信息
    @Headers("Content-Type: application/json")
    @POST("user/shareInfo")
    Observable<ShareInfoResponse> getShareInfo(@Body Map map);

    //支付方式排序
    @Headers("Content-Type: application/json")
    @POST("acctNoSecret/sortAcctNoSecret")
    Observable<SortAcctNoSecretBean> sortAcctNoSecret(@Body Map map);

    //查询用户基本信息
    @Headers("Content-Type: application/json")
    @POST("user/queryUserInfo")
    Observable<UserInfoNowResponse> queryUserInfo(@Body Map map);

    //根据车牌号查询对应的固定车信息
    @Headers("Content-Type: application/json")
    @POST("applyVipCard/queryVipCardInfoByPlNo")
    Observable<VipCardInfoByPlNoBean> queryVipCardInfoByPlNo(@Body Map map);

    //忘记密码,判断短信验证码是否正确
    @Headers("Content-Type: application/json")
    @POST("user/messCodeBeforeCheck")
    Observable<NormalResponse> checkMessageCodeBeforeVerify(@Body Map map);

    //退出登录
    @Headers("Content-Type: application/json")
    @POST("user/logout")
    Observable<NormalResponse> logout(@Body Map map);

    //发送空车位
    @Headers("Content-Type: application/json")
    @POST("push/sendFreeParkingSpace")
    Observable<FreeParkingSpace> sendFreeParkingSpace(@Body Map map);

    //发送反馈
    @Headers("Content-Type: application/json")
    @POST("suggest/saveFeedbackAndSuggest")
    Observable<SaveFeedbackAndSuggestResponse> saveFeedbackAndSuggest(@Body Map map);

    //银联订单查询
    @Headers("Content-Type: application/json")
    @POST("unionpay/doOrderQuery")
    Observable<DoOrderQueryResponse> queryUnionPayOrder(@Body Map map);

    //查询用户绑定的支付方式
    @Headers("Content-Type: application/json")
    @POST("acctNoSecret/getAcctNoSecret")
    Observable<AcctNoSecretBean> getAcctNoSecret(@Body Map map);

    //开启或关闭账户的直接扣款功能
    @Headers("Content-Type: application/json")
    @POST("acctNoSecret/updateDirectDebitOpenOrClose")
    Observable<NormalResponse> updateDirectDebitOpenOrClose(@Body Map map);

    //检查更新
    @Headers("Content-Type: application/json")
    @POST("check/checkVersion")
    Observable<UpdateApkResponse> checkVersion(@Body Map map);

    //找回密码的接口
    @Headers("Content-Type: application/json")
    @POST("user/userRecoverPasswordCheck")
    Observable<NormalResponse> checkRecoverPassword(@Body Map map);

    //用户积分详情
    @Headers("Content-Type: application/json")
    @POST("integral/getCouponByScoreDetail")
    Observable<GetCouponByScoreDetailResponseBean> getCouponByScoreDetail(@Body Map map);

    //根据小区id查询小区信息
    @Headers("Content-Type: application/json")
    @POST("appOrg/queryOrgInfoByOrgId")
    Observable<GetTicketResponse> queryOrgInfoByOrgId(@Body Map map);

    //查询发票列表信息
    @Headers("Content-Type: application/json")
    @POST("invoice/queryCustInvoiceHistoryList")
    Observable<QueryCustInvoiceHistoryListBean> queryInvoiceHistoryList(@Body Map map);

    //获取账户充值面额优惠
    @Headers("Content-Type: application/json")
    @POST("appAcctRecharge/getAccountRechargeAmountPrivilege")
    Observable<BalanceChargeResponse> getAccountRechargeAmountPrivilege(@Body Map map);

    //查询账户余额
    @Headers("Content-Type: application/json")
    @POST("appAcctRecharge/getAccoutBalance")
    Observable<AccountBalanceResponse> getAccountBalance(@Body Map map);

    //获取可用优惠券列表
    @Headers("Content-Type: application/json")
    @POST("couponPerson/getCouponPersonAvailable")
    Observable<CertificateMyBean> getAvailableCouponPerson(@Body Map map);

    //零费用支付
    @Headers("Content-Type: application/json")
    @POST("appAccountPay/zeroPay")
    Observable<NormalResponse> zeroPay(@Body Map map);

    //验证码登录
    @Headers("Content-Type: application/json")
    @POST("user/verificationCodeLogin")
    Observable<QuickLoginResponse> loginByVerificationCode(@Body Map map);

    //查询发票抬头信息
    @Headers("Content-Type: application/json")
    @POST("invoice/queryCustInvoiceInfoList")
    Observable<QueryCustInvoiceInfoListBean> queryInvoiceInfoList(@Body Map map);

    //删除优惠券
    @Headers("Content-Type: application/json")
    @POST("couponPerson/deleteCouponPerson")
    Observable<CertificateMyDeleteBean> deleteCouponPerson(@Body Map map);

    //根据卡号查询固定车信息
    @Headers("Content-Type: application/json")
    @POST("parkvip/queryVipCardMsgByCardNo")
    Observable<QueryVipCardMsgByCardNo> queryVipCardMessageByCardNo(@Body Map map);

    //根据车场编号查询车场信息
    @Headers("Content-Type: application/json")
    @POST("park/queryParkingLotByPlNo")
    Observable<PotInfoDetials> queryParkingLotByPlNo(@Body Map map);

    //创建固定车办卡订单
    @Headers("Content-Type: application/json")
    @POST("vip/createVipCardOrder")
    Observable<CreateCardCoupons> createVipCardOrder(@Body Map map);

    //查询账单
    @Headers("Content-Type: application/json")
    @POST("queryParkOrder/billQuery")
    Observable<BillQueryResponse> queryBill(@Body Map map);

    //开启关闭消息推送
    @Headers("Content-Type: application/json")
    @POST("msgPush/openOrClose")
    Observable<NormalResponse> openOrCloseMessagePush(@Body Map map);

    //获取反馈类型
    @Headers("Content-Type: application/json")
    @POST("suggest/getFeedbackType")
    Observable<SuggestResponse> getFeedbackType(@Body Map map);

    //校验验证码
    @Headers("Content-Type: application/json")
    @POST("user/checkverificode")
    Observable<QuickLoginResponse> checkVerificationCode(@Body Map map);

    //根据车牌号查询停车记录(新版)
    @Headers("Content-Type: application/json")
    @POST("queryParkOrder/queryParkingRecordPageByCarNumbersForNewVersion")
    Observable<ParkingRecordResponse2> queryParkingRecordPageForNewVersion(@Body Map map);

    //保存自定义商家
    @Headers("Content-Type: application/json")
    @POST("custBusiness/saveTdCCustBusiness")
    Observable<NormalResponse> saveCustBusiness(@Body Map map);

    //微信公众号,绑定用户手机号码
    @Headers("Content-Type: application/json")
    @POST("wxPublicUser/bindCustByOpenId")
    Observable<QuickLoginResponse> bindCustByOpenId(@Body Map map);

    //查询意见反馈
    @Headers("Content-Type: application/json")
    @POST("suggest/queryTdCCustSuggestForAPP")
    Observable<CustSuggestForAPP> queryCustSuggestForApp(@Body Map map);

    //保存用户绑定支付方式
    @Headers("Content-Type: application/json")
    @POST("acctNoSecret/saveAcctNoSecretBindAcctType")
    Observable<NormalResponse> saveAcctNoSecretBindAcctType(@Body Map map);

    @Headers("Content-Type: application/json")
    //查询欠费订单记录
    @POST("queryParkOrder/queryArrearageRecordPageByCarNumbers")
    Observable<ParkingRecordResponse2> queryArrearageRecordPageByCarNumbers(@Body Map map);

    /**
     * Shares the parkvip prefix with queryVipCardMessageByCardNo, but the two return different
     * beans: QueryUserVipCardsResponse here and QueryVipCardMsgByCardNo there. Their results
     * cannot be handled through one type. Which customer is queried depends only on the keys the
     * caller places in the map, because the signature names none. Nothing in this interface checks
     * the map's contents before it is sent.
     */
    @Headers("Content-Type: application/json")
    //查询用户固定车信息
    @POST("parkvip/queryVipCardsByCustId")
    Observable<QueryUserVipCardsResponse> queryVipCardsByCustId(@Body Map map);

    /**
     * Returns AccountRechargeByParkCardResponse, the same bean that bindPersonCoupon returns, so
     * changing that class affects both the recharge-card reply and the coupon-binding reply. It
     * shares the appAcctRecharge prefix with getParkCardByRechargeCard, which returns card details
     * as ParkCardByParkCardTResponse. The interface imposes no order between looking a card up and
     * submitting it here.
     */
    @Headers("Content-Type: application/json")
    //钱包卡补录
    @POST("appAcctRecharge/accountRechargeByRechargeCard")
    Observable<AccountRechargeByParkCardResponse> accountRechargeByRechargeCard(@Body Map map);

    /**
     * Answers with the shared NormalResponse bean, as setPassword, logout, changePassword and
     * updateCustPersonBaseInfo also do, rather than a type specific to this call. Any updated user
     * data must be read back through a separate query such as queryUserInfo or
     * queryCustPersonBaseInfo.
     */
    @Headers("Content-Type: application/json")
    //更新用户昵称
    @POST("user/alias")
    Observable<NormalResponse> updateAlias(@Body Map map);

    /**
     * Replies are parsed into QueryActivityByOrgIdRespnse, and the class must be referenced
     * exactly as spelled. This call shares the activity prefix with queryActivityListByJumpType,
     * but the two differ in both filter and response bean. Screens showing activity lists from
     * both therefore handle two separate types.
     */
    @Headers("Content-Type: application/json")
    //根据orgId查询活动信息
    @POST("activity/queryActivityListByOrgId")
    Observable<QueryActivityByOrgIdRespnse> queryActivityListByOrgId(@Body Map map);

    /**
     * The filter here is whatever jump-type value the caller puts in the map, not an org id. The
     * result arrives as ActivityListByJumpType rather than the org-id query's bean, so it cannot
     * be passed to code written for that other response without conversion.
     */
    @Headers("Content-Type: application/json")
    //根据跳转类型查询活动信息
    @POST("activity/queryActivityListByJumpType")
    Observable<ActivityListByJumpType> queryActivityListByJumpType(@Body Map map);

    /**
     * Returns aggregate data as QueryArrearageStaBean. It is separate from queryArrearageExists,
     * which posts under the home prefix and returns QueryArrearageIsExistBean. It is also separate
     * from queryArrearageRecordPageByCarNumbers, which returns paged records. These are three
     * independent requests, and none of them triggers another.
     */
    @Headers("Content-Type: application/json")
    //查询欠费统计
    @POST("queryParkOrder/queryArrearageSta")
    Observable<QueryArrearageStaBean> queryArrearageStatistics(@Body Map map);


    /**
     * Sits under the couponPerson prefix alongside getCouponPerson, getAvailableCouponPerson,
     * deleteCouponPerson and getCouponAndOpen. Its reply is nevertheless typed as
     * AccountRechargeByParkCardResponse rather than CertificateMyBean or another coupon bean.
     * Callers must read the binding result through that class's fields.
     */
    @Headers("Content-Type: application/json")
    //绑定个人优惠券
    @POST("couponPerson/bindingPersonCoupon")
    Observable<AccountRechargeByParkCardResponse> bindPersonCoupon(@Body Map map);

    /**
     * Posts under the score prefix and returns QueryCustScoreDetailResponse. queryCustScoreDetail
     * posts under the integral prefix and returns QueryCustScoreDetailResponseBean. The two beans
     * are distinct types, so moving a screen from one call to the other also changes which class
     * it must read.
     */
    @Headers("Content-Type: application/json")
    //查询积分明细
    @POST("score/queryCustScoreDetailNewVersion")
    Observable<QueryCustScoreDetailResponse> queryCustScoreDetailNewVersion(@Body Map map);

    /**
     * Belongs to the invoice group with queryInvoiceHistoryList, queryInvoiceInfoList,
     * insertCustInvoiceInfo, updateCustInvoiceInfo, deleteCustInvoiceInfo,
     * openTicketForInvoiceHistory and resendInvoiceMail. Its reply bean,
     * QueryRntPayOrderForInvoiceBean, is returned by no other method in this interface.
     */
    @Headers("Content-Type: application/json")
    //根据消费订单号查询支付订单信息
    @POST("invoice/queryRntPayOrderForInvoice")
    Observable<QueryRntPayOrderForInvoiceBean> queryRntPayOrderForInvoice(@Body Map map);

    /**
     * One endpoint both enables and disables the feature. The map is the only input, so the
     * direction comes from a value the caller places in it. It shares the pettyPayment prefix with
     * checkPettyPayPassword, resetPettyPayPassword and getPettyPayAmountAndDesc. Like
     * openOrCloseMessagePush, it answers with the generic NormalResponse.
     */
    @Headers("Content-Type: application/json")
    //开启关闭小额免密
    @POST("pettyPayment/openOrClose")
    Observable<NormalResponse> openOrClosePettyPay(@Body Map map);

    /**
     * Shares its path prefix with saveAcctNoSecretBindAcctType, and both reply only with
     * NormalResponse. getAcctNoSecret and sortAcctNoSecret return their own beans, so a caller
     * that needs the current list of bound payment methods after this call must fetch it again.
     */
    @Headers("Content-Type: application/json")
    //解绑支付方式
    @POST("acctNoSecret/deleteAcctNoSecretBindAcctType")
    Observable<NormalResponse> deleteAcctNoSecretBindAcctType(@Body Map map);

    /**
     * Returns UnionPayResponse, a different bean from createUnionPayOrder's DoOrderCreateBean and
     * queryUnionPayOrder's DoOrderQueryResponse, though all three post under the unionpay prefix.
     * The interface sets no sequence among creating, paying and querying, so any required order is
     * left to callers.
     */
    @Headers("Content-Type: application/json")
    //请求银联支付
    @POST("unionpay/doPay")
    Observable<UnionPayResponse> payByUnionPay(@Body Map map);

}
