/*
 * Runs one parking-fee payment screen, from the fee display through the payment channel to the
 * success page. initUiAndListener reads the order from the intent, attaches the presenter and asks
 * for the fee. The replies arrive in showFeeBill and showFeeDetail, which store dataBean and
 * billData, set couponDisabled and fill the amount views. The pay button reads those views and
 * calls submitPay, which sends a channel-specific request through the presenter. queryOrder then
 * starts the UnionPay control or PayManager and saves pendingPayOrderId, so onResume can ask for
 * the order status when the user comes back. A successful result opens PayOkActivity with request
 * 292, and its OK result closes this screen through onActivityResult.
 */
package com.sysavex.huangshi.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import butterknife.OnClick
import com.unionpay.UPPayAssistEx
import com.sysavex.huangshi.R
import com.sysavex.huangshi.base.BaseActivity
import com.sysavex.huangshi.bean.BillQueryResponse
import com.sysavex.huangshi.bean.CarFee
import com.sysavex.huangshi.bean.DoOrderQueryResponse
import com.sysavex.huangshi.bean.PayOkEvent
import com.sysavex.huangshi.bean.PayResult
import com.sysavex.huangshi.bean.PayStaticBean
import com.sysavex.huangshi.bean.RecordInfo
import com.sysavex.huangshi.ui.dialog.BaseDialog
import com.sysavex.huangshi.ui.view.PayPsdInputView
import app.component.ActivityInjectorImpl
import dialog.PasswordDialogBuilder
import dialog.PasswordDialogListener
import kotlinx.android.synthetic.main.activity_pay_order.*
import app.module.ActivityModule
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import payment.PayCallback
import app.pay.PayManager
import app.pay.PayRequest
import app.presenter.ParkingPaymentPresenter
import app.util3.BitmapUtils
import app.util.DurationUtil
import utils.PriceUtils
import util.SharedPreferencesUtil
import app.view.CarFeeView
import java.util.ArrayList
import javax.inject.Inject

/**
 * Implements CarFeeView for the presenter's replies, PayCallback for the PayManager results
 * registered in initUiAndListener, and PasswordCompareListener so that pv_pwd2 can report input.
 */
class PayOrderActivity : BaseActivity(), CarFeeView, PayCallback, PayPsdInputView.PasswordCompareListener {

    /**
     * Filled from the "from" extra in initUiAndListener; the later `from!!` checks throw if that
     * extra was absent.
     */
    private var from: String? = null

    /**
     * parkCode, carNumber, orderId, cardNo, couponType and disValue are public to read and set
     * only here; every queryCarFee call sends them together.
     */
    var parkCode: String? = ""
        private set
    var carNumber = ""
        private set
    private var stayTime = ""
    var orderId: String? = ""
        private set
    /**
     * Coupon card number from CouponPersonActivity (request 291). It is nullable because
     * getStringExtra can return null there, and it is reset to "" whenever a fee reply arrives
     * from showFeeDetail.
     */
    var cardNo: String? = ""
        private set
    /**
     * Chosen coupon id, sent with confirmPayment, payByUnionPay, payArrears and submitCarFeeInfo;
     * "" means no coupon.
     */
    private var cardId = ""
    /**
     * 优惠券类型
     */
    var couponType = ""
        private set
    /**
     * Compared with "3" in onActivityResult for couponType "1"; with the empty value it holds
     * here, that branch shows the "-x元" money label.
     */
    private var discountFlag = ""

    var disValue = ""
        private set
    /**
     * Starts as balance ("5"). onClick changes it and submitPay branches on it, so pressing pay
     * without choosing a channel leads into the balance-password flow.
     */
    private var payType = PAY_TYPE_BALANCE

    /**
     * Holds the changeF2Y text of the fee shown in both tv_fee and tv_fee_fount when coupons are
     * disabled.
     */
    private var feeText = ""
    //预付费
    private var pettyPayPass: String? = ""
    /**
     * Stored by the balance branch of submitPay before the password dialog opens; onRefresh sends
     * it as the amount for a non-"103" order.
     */
    private var payFee: String? = ""
    private var orgId = ""
    private var paySrcType: String? = null
    /**
     * For paySrcType "103" this starts as the "unPayFee" extra and is replaced by
     * dataEntity.orderFee in showFeeBill; the coupon-disabled branches also set it, and btn_pay
     * uses it as the amount there.
     */
    private var orderNotPayFee: String? = ""

    /**
     * For "103" both lists hold a single entry for the current orderId and are rebuilt on each fee
     * reply; createOrder reads orderIds and payArrears reads recordInfos.
     */
    private var recordInfos = ArrayList<RecordInfo>()
    private var orderIds = ArrayList<String>()


    /**
     * The runnable decrements before it displays, so the first value shown is 179 and the activity
     * finishes on the tick that reaches 0, about 179 seconds after startCountdown.
     */
    var countdownSeconds: Long = 180
    /**
     * Mode string passed to UPPayAssistEx.startPay by normalPayHandler.
     */
    private val payMode = "01"

    @Inject
    @JvmField
    var presenter: ParkingPaymentPresenter? = null

    /**
     * dataBean and billData come from the latest fee reply. submitPay, showPayResult and the pay
     * button read them with `!!`, so any payment needs a reply first.
     */
    private var dataBean: CarFee.QYERYPARKCARFEERESPONSEBean.DataBean? = null
    private var billData: BillQueryResponse.DataEntity? = null
    /**
     * 是否不可用优惠券
     */
    var couponDisabled = false
        private set

    /**
     * Expects a MSG_PAY_RESULT message whose obj is a Map<String, String> wrapped into PayResult.
     * Status "9000" opens the success page. Any other status first re-queries the fee when coupons
     * are allowed, so the amount shown matches the server after a failed attempt.
     */
    private val carPayHandler: Handler = object : Handler() {

        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_PAY_RESULT) {
                val result = msg.obj as Map<String, String>
                val payResult = PayResult(result)
                val resultInfo = payResult.result// 同步返回需要验证的信息
                val resultStatus = payResult.resultStatus
                if (TextUtils.equals(resultStatus, "9000")) {// 判断resultStatus 为9000则代表支付成功
                    showToast("支付成功")
                    from!!
                    openPayOk()

                } else {
                    //刷新车费
                    if (!couponDisabled) {
                        presenter!!.queryCarFee(parkCode, carNumber, orderId, cardNo, couponType, disValue)
                    }
                    // "8000" closes the screen after its toast, so no retry is offered here.
                    if (TextUtils.equals(resultStatus, "8000")) {
                        showToast("支付结果确认中")
                        finish()
                    } else {// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        // A status of "6001" ends with no toast; every other status that is not
                        // handled above shows "支付失败".
                        if (!TextUtils.equals(resultStatus, "6001")) {
                            showToast("支付失败")
                        }
                    }
                }
            } else if (msg.what == MSG_CHECK_RESULT) {
                // MSG_CHECK_RESULT only shows obj as text and changes no state.
                showToast("检查结果为：" + msg.obj)

            }

        }
    }



    //计时
    private val r = object : Runnable {
        override fun run() {

            try {
                countdownSeconds--
                val time = BitmapUtils.formatDuration(countdownSeconds)

                tv_time!!.text = time
                if (countdownSeconds > 0) {
                    handler.postDelayed(this, 1000)
                } else {
                    finish()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }


        }
    }

    override fun setupActivityComponent() {
        ActivityInjectorImpl.builder()
                .activityModule(ActivityModule(this))
                .applicationComponent(applicationComponent)
                .build().inject(this@PayOrderActivity)
    }

    override fun getLayout(): Int {
        return R.layout.activity_pay_order
    }


    @Throws(JSONException::class)
    override fun queryOrder(appPayRequest: String, payOrderId2: String, payTypePhone: String) {


        // Saved before the payment app opens, so onResume can query the order status once the user
        // comes back from it.
        pendingPayOrderId = payOrderId2

        if ("25".equals(payTypePhone)) {


            val json = JSONObject(appPayRequest)
            val tn = json.getString("tn")
            if (!TextUtils.isEmpty(tn)) {
                // 拉起银联控件支付
                UPPayAssistEx.startPay(this@PayOrderActivity, null, null, tn, "00")

            } else {
                showToast("获取支付信息失败，请重新发起支付！")
            }


        } else {


            // For every other channel the payment goes through PayManager, which reports back
            // through the callback set in initUiAndListener.
            val request = PayRequest()
            request.payType = payTypePhone
            request.appPayRequest = appPayRequest

            PayManager.getInstance(this)
                    .sendPayRequest(request)
        }
    }


    /**
     * Reply to the queryOrderStatus call made in onResume. Only "TRADE_SUCCESS" posts the refresh
     * event, marks RESULT_OK and opens PayOkActivity with request 292; any other status shows
     * "支付失败".
     */
    override fun showOrderQuery(temp: DoOrderQueryResponse.DataEntity) {

        if ("TRADE_SUCCESS" == temp.status) {

            EventBus.getDefault().post(PayOkEvent("刷新订单界面"))
            setResult(Activity.RESULT_OK)
            val intentPayOk = Intent(this@PayOrderActivity, PayOkActivity::class.java)
            startActivityForResult(intentPayOk, 292)
        } else {
            showToast("支付失败")
        }
    }

    /**
     * Order matters here: the PayManager callback and presenter.attachView come before the first
     * queryCarFee, whose reply fills the views through showFeeBill.
     */
    override fun initUiAndListener() {

        PayManager.getInstance(this)
                .setPayCallback(this)

        tv_fee.typeface = Typeface.createFromAsset(assets, "fonts/BebasNeue.ttf")

        from = intent.getStringExtra("from")

        val isParkPay: String?
        if (!TextUtils.isEmpty(intent.getStringExtra("isParkPay"))) {
            isParkPay = intent.getStringExtra("isParkPay")!!


        }

        // The "orgId" extra is required by `!!`; showFeeBill and showFeeDetail later replace it
        // with dataBean.orgId.
        orgId = intent.getStringExtra("orgId")!!
        from!!


        "$couponDisabled"
        presenter!!.attachView(this)
        val petty = SharedPreferencesUtil.getPettyPayInfo(this)
        val petty_pay = petty["pettyPayAmount"]
        val isPettyPayOk = petty["pettyPayState"]

        tv_title2!!.text = "支付"

        parkCode = intent.getStringExtra("parkCode")
        // The carNum, parkName, inTime, stay and orderId extras are all required by `!!`.
        carNumber = intent.getStringExtra("carNum")!!
        val parkName = intent.getStringExtra("parkName")!!
        val inTime = intent.getStringExtra("inTime")!!
        stayTime = intent.getStringExtra("stay")!!
        orderId = intent.getStringExtra("orderId")!!
        // The first fee query carries an empty card and coupon, so the amount shown at first has
        // no coupon applied.
        cardNo = ""

        paySrcType = intent.getStringExtra("paySrcType")

        tv_car_num!!.text = carNumber

        tv_stay!!.text = stayTime



        // A logged-out user is sent to LoginActivity. Otherwise queryBillDetail runs with empty
        // coupon arguments, and its reply in showFeeDetail opens the coupon picker.
        ll_coupon!!.setOnClickListener {
            if (!isLoggedIn()) {
                startActivity(Intent(this@PayOrderActivity, LoginActivity::class.java))
            } else {

                presenter!!.queryBillDetail(parkCode, carNumber, orderId, "", "", "")
            }
        }
        // For paySrcType "103" the single-entry record and order lists are seeded from the
        // "unPayFee" extra, so createOrder and payArrears have data before any fee reply arrives.
        // tv_content is hidden (not removed) for this source only.
        if ("103".equals(paySrcType!!, ignoreCase = true)) {
            orderNotPayFee = intent.getStringExtra("unPayFee")
            val recordInfo = RecordInfo()
            recordInfo.orderId = orderId
            recordInfo.orderNotPayFee = orderNotPayFee
            recordInfo.parkId = parkCode
            recordInfos = ArrayList()
            recordInfos.add(recordInfo)
            orderIds.add(orderId!!)

            tv_content!!.visibility = View.INVISIBLE

        } else {
            tv_content!!.visibility = View.VISIBLE

        }

        // The initial fee query; the reply arrives in showFeeBill.
        presenter!!.queryCarFee(parkCode, carNumber, orderId, cardNo, couponType, disValue)


        // Only paySrcType "101" shows and starts the countdown.
        if ("101".equals(paySrcType!!, ignoreCase = true)) {
            startCountdown()

        }

        tv_title!!.setOnClickListener { finish() }

        rl_yl_pay.visibility = View.VISIBLE

        // pv_pwd2 reports input to onPasswordInput; its text is read with getPasswordString by
        // each payment request.
        pv_pwd2.setComparePassword(this@PayOrderActivity)
    }

    /**
     * Each of the four channel rows sets payType and ticks only its own icon. btn_pay checks the
     * displayed amount and then calls submitPay.
     */
    @OnClick(R.id.rl_aliPay_pay, R.id.rl_weChat_pay, R.id.rl_balance_pay, R.id.rl_yl_pay, R.id.btn_pay)
    fun onClick(view: View) {
        when (view.id) {
            R.id.rl_aliPay_pay -> {
                payType = PAY_TYPE_ALI
                iv_weChat!!.setImageResource(R.mipmap.unchecked)
                iv_ali_pay!!.setImageResource(R.mipmap.checked)
                iv_balance!!.setImageResource(R.mipmap.unchecked)
                iv_yl.setImageResource(R.mipmap.unchecked)
            }
            R.id.rl_weChat_pay -> {
                payType = PAY_TYPE_WECHAT
                iv_weChat!!.setImageResource(R.mipmap.checked)
                iv_ali_pay!!.setImageResource(R.mipmap.unchecked)
                iv_balance!!.setImageResource(R.mipmap.unchecked)
                iv_yl.setImageResource(R.mipmap.unchecked)
            }
            R.id.rl_balance_pay -> {
                payType = PAY_TYPE_BALANCE
                iv_weChat!!.setImageResource(R.mipmap.unchecked)
                iv_ali_pay!!.setImageResource(R.mipmap.unchecked)
                iv_balance!!.setImageResource(R.mipmap.checked)
                iv_yl.setImageResource(R.mipmap.unchecked)
            }
            R.id.rl_yl_pay -> {
                payType = PAY_TYPE_UNION
                iv_weChat.setImageResource(R.mipmap.unchecked)
                iv_ali_pay.setImageResource(R.mipmap.unchecked)
                iv_balance.setImageResource(R.mipmap.unchecked)
                iv_yl.setImageResource(R.mipmap.checked)
            }
            R.id.btn_pay -> {
                from!!
                // With coupons disabled the check reads tv_fee_fount and an amount of 0 or less is
                // refused. With coupons it reads tv_fee. An empty text in either case means no fee
                // reply has filled the view.
                if (couponDisabled) {
                    if (!TextUtils.isEmpty(tv_fee_fount!!.text.toString().trim())) {
                        if (tv_fee_fount!!.text.toString().trim { it <= ' ' }.toDouble() <= 0) {
                            showToast("没有产生费用，无法支付，请重试！")
                            return
                        }
                    } else {
                        showToast("获取支付信息失败，请退出页面重新打开")
                        return
                    }
                } else {
                    if (!TextUtils.isEmpty(tv_fee!!.text.toString().trim())) {
                        if (tv_fee!!.text.toString().trim { it <= ' ' }.toDouble() <= 0) {
                            // For example, a coupon that covers the whole fee leaves tv_fee at
                            // "0.00". That parses to 0.0, so the order is confirmed through
                            // confirmPayment with cardId and no payment channel.
                            presenter!!.confirmPayment(orderId, cardId, paySrcType)
                            return
                        }
                    } else {
                        showToast("获取支付信息失败，请退出页面重新打开")
                        return
                    }

                }

                // The amount source follows the same flag: orderId and orderNotPayFee when coupons
                // are disabled, otherwise the orderId and orderFee of the last fee reply.
                if (couponDisabled) {
                    submitPay(orderId!!, orderNotPayFee!!)
                } else {

                    submitPay(dataBean!!.orderId, dataBean!!.orderFee)
                }
            }
        }
    }

    /**
     * For Ali, WeChat and UnionPay it records type, car number and money in PayStaticBean. Source
     * "103" then calls createOrder with orderIds and channel code "02", "01" or "25", while other
     * sources go straight to payByUnionPay with billData's fees. The pairs are Ali "1"/"02",
     * WeChat "2"/"01" and UnionPay "25"/"25", the same mapping showPayResult applies. Any other
     * payType takes the balance path.
     */
    fun submitPay(payOrderId: String, money: String) {

        if (payType == PAY_TYPE_ALI) {
            PayStaticBean.setPayType(payType)
            PayStaticBean.setCarNum(carNumber)
            if ("103".equals(paySrcType!!, ignoreCase = true)) {
                PayStaticBean.setMoney(orderNotPayFee)
                presenter!!.createOrder("100", paySrcType, orderIds, "02", pv_pwd2.getPasswordString())
            } else {
                PayStaticBean.setMoney(money)
                // For example, choosing Ali pay on a non-"103" order sends type "1" and channel
                // "02" here together with billData's total fee, order fee and discount type.
                presenter!!.payByUnionPay("100", "1", paySrcType, payOrderId, billData!!.orderTotalFee, billData!!.orderFee, billData!!.discountType, cardId, "02", pv_pwd2.getPasswordString())

            }


        } else if (payType == PAY_TYPE_WECHAT) {
            PayStaticBean.setPayType(payType)
            PayStaticBean.setCarNum(carNumber)
            if ("103".equals(paySrcType!!, ignoreCase = true)) {
                PayStaticBean.setMoney(orderNotPayFee)
                presenter!!.createOrder("100", paySrcType, orderIds, "01", pv_pwd2.getPasswordString())
            } else {
                PayStaticBean.setMoney(money)

                presenter!!.payByUnionPay("100", "2", paySrcType, payOrderId, billData!!.orderTotalFee, billData!!.orderFee, billData!!.discountType, cardId, "01", pv_pwd2.getPasswordString())
            }
        }else if(payType == PAY_TYPE_UNION){
            PayStaticBean.setPayType(payType)
            PayStaticBean.setCarNum(carNumber)
            if ("103".equals(paySrcType!!, ignoreCase = true)) {
                PayStaticBean.setMoney(orderNotPayFee)
                presenter!!.createOrder("100", paySrcType, orderIds, "25", pv_pwd2.getPasswordString())
            } else {
                PayStaticBean.setMoney(money)

                presenter!!.payByUnionPay("100", "25", paySrcType, payOrderId, billData!!.orderTotalFee, billData!!.orderFee, billData!!.discountType, cardId, "25", pv_pwd2.getPasswordString())
            }
        }
        else {
            // Balance payment needs a login; the user is sent to LoginActivity and nothing else
            // happens.
            if (!SharedPreferencesUtil.getLoginFlag(this@PayOrderActivity)) {
                startActivity(Intent(this@PayOrderActivity, LoginActivity::class.java))
                return
            }


            PayStaticBean.setPayType(payType)
            PayStaticBean.setCarNum(carNumber)
            val map = SharedPreferencesUtil.getPettyPayInfo(this@PayOrderActivity)
            val petty_pay = map["pettyPayAmount"]
            val isPettyPayOk = map["pettyPayState"]
            // The stored flag is read fresh from preferences on each pay press, so a password set
            // in ResetPayPwdActivity takes effect when the user presses pay again.
            pettyPayPass = map["isPettyPayPass"]
            if ("0".equals(pettyPayPass!!, ignoreCase = true)) {
                val intent = Intent(this@PayOrderActivity, ResetPayPwdActivity::class.java)
                intent.putExtra("setPwd", true)
                startActivity(intent)
            } else {

                // Kept in payFee because onRefresh reads it when it submits a non-"103" balance
                // payment.
                payFee = money
                PasswordDialogBuilder(this).setTitle("请输入支付密码").setSubtitle("")
                        .setAmount("￥ " + PriceUtils.changeF2Y(payFee))
                        .setListener(object : PasswordDialogListener {
                            override fun onConfirm(dialog: BaseDialog, password: String) {

                                // The typed password goes to checkPayPassword; cancelling the
                                // dialog does nothing and leaves the order unpaid.
                                presenter!!.checkPayPassword(password)
                            }

                            override fun onCancel(dialog: BaseDialog) {
                            }

                        }).show()

            }

        }


    }

    fun isLoggedIn(): Boolean {
        return SharedPreferencesUtil.getLoginFlag(this)
    }

    /**
     * 刷新车牌界面
     */
    fun applyCarNumStyle(temp: BillQueryResponse.DataEntity) {

        if ("4".equals(temp.carNumberColor, ignoreCase = true)) {
            tv_car_num.setBackgroundResource(R.mipmap.icon_car_back_green)
            tv_car_num.setTextColor(-0x1000000)
        } else if ("3".equals(temp.carNumberColor, ignoreCase = true)) {
            tv_car_num.setBackgroundResource(R.mipmap.icon_car_back_black)
            tv_car_num.setTextColor(-0x1)
        } else if ("2".equals(temp.carNumberColor, ignoreCase = true)) {
            tv_car_num.setBackgroundResource(R.mipmap.icon_car_back_white)
            tv_car_num.setTextColor(-0x1000000)
        } else if ("1".equals(temp.carNumberColor, ignoreCase = true)) {
            tv_car_num.setBackgroundResource(R.mipmap.icon_car_back_yellow)
            tv_car_num.setTextColor(-0x1000000)
        } else {
            tv_car_num.setBackgroundResource(R.mipmap.icon_car_back_blue)
            tv_car_num.setTextColor(-0x1)
        }
    }

    /**
     * Reply to the queryBillDetail call made from the coupon row. It refreshes the same views as
     * showFeeBill and then opens CouponPersonActivity with request 291, passing the park code,
     * stay time, total fee, car number and car type. The coupon choice comes back in
     * onActivityResult.
     */
    override fun showFeeDetail(dataBean: CarFee.QYERYPARKCARFEERESPONSEBean.DataBean, dataEntity: BillQueryResponse.DataEntity) {
        applyCarNumStyle(dataEntity)
        if (dataEntity.isCarNumberOwner) {

            tv_park_name!!.text = dataEntity.parkName


        } else {
            tv_park_name!!.text = ""
        }
        tv_in_time.text = dataEntity.inparktime
        tv_out_time.text = dataEntity.outtime


        if (dataEntity.businessUsedType == 1) {
            ll_ticket_shop.visibility = View.VISIBLE
            tv_fee_shop.text = PriceUtils.changeF2Y(dataEntity.businessFee)

        } else {
            tv_fee_shop.text = ""
            ll_ticket_shop.visibility = View.GONE
        }

        val handler = Handler()
        // The label is reset to "未使用优惠券" one second later, after the coupon picker has been
        // started below.
        handler.postDelayed({ tv_discout!!.text = "未使用优惠券" }, 1000)


        this.dataBean = dataBean
        billData = dataEntity

        orgId = dataBean.orgId

        // Unlike showFeeBill, the record is rebuilt here from the current orderNotPayFee before
        // the coupon-disabled branch updates it.
        if ("103".equals(paySrcType!!, ignoreCase = true)) {
            val recordInfo = RecordInfo()
            recordInfo.orderId = orderId
            recordInfo.orderNotPayFee = orderNotPayFee
            recordInfo.parkId = parkCode
            recordInfos = ArrayList()
            orderIds = ArrayList()
            recordInfos.add(recordInfo)
            orderIds.add(orderId!!)
        }

        // A billQueryArrearageIsDiscount of "0" disables coupons: the discount shows "0.00", both
        // amount views show the order fee and the coupon row is disabled. Any other value enables
        // the coupon row.
        if ("0".equals(dataBean.billQueryArrearageIsDiscount, ignoreCase = true)) {
            //不可使用优惠券

            couponDisabled = true

            //需要支付
            tv_money_discout_new!!.visibility = View.GONE
            tv_money_discout!!.text = "0.00"

            orderNotPayFee = dataEntity.orderFee
            feeText = PriceUtils.changeF2Y(orderNotPayFee)

            tv_fee!!.text = feeText
            tv_fee_fount!!.text = feeText

            ll_coupon!!.isEnabled = false
            tv_discout!!.text = "不可使用优惠券"

        } else {
            //可使用优惠券
            couponDisabled = false

            ll_coupon!!.isEnabled = true
            //需要支付
            ll_order_money!!.visibility = View.VISIBLE
            feeText = PriceUtils.changeF2Y(dataBean.orderFee)


            tv_fee!!.text = feeText
            tv_stay!!.text = DurationUtil.formatDuration(dataBean.staytime.toString())
            tv_fee_fount!!.text = PriceUtils.changeF2Y(dataEntity.orderTotalFee)

            if ("1".equals(dataBean.discountType, ignoreCase = true)) {

                tv_money_discout_new!!.visibility = View.VISIBLE
                tv_money_discout!!.text = dataBean.discountFee
                tv_money_discout_new!!.text = dataBean.discountDesc

            } else {
                tv_money_discout!!.text = "0.00"
                tv_money_discout_new!!.visibility = View.GONE
            }

            tv_content!!.text = dataEntity.appOrderTimeout
        }

        // The fee just shown was queried with empty coupon arguments, so the stored choice is
        // cleared to match it. If the picker returns no OK result, the order stays without a
        // coupon.
        cardNo = ""
        cardId = ""
        couponType = ""
        disValue = ""

        val intent = Intent(this@PayOrderActivity, CouponPersonActivity::class.java)

            intent.putExtra("plNo", parkCode)
            intent.putExtra("parkdura", "" + dataBean.staytime.toString())

            intent.putExtra("parkingFee", dataEntity.orderTotalFee)
            intent.putExtra("carNumber", dataBean.carNumber)
            intent.putExtra("carType", dataBean.carType)


        startActivityForResult(intent, 291)


    }

    /**
     * Reply to queryCarFee, both from initUiAndListener and after a coupon choice or a failed
     * payment. It stores the bill, refreshes the "103" record with dataEntity.orderFee and sets
     * couponDisabled. With coupons enabled, tv_fee shows changeF2Y(orderFee), the amount due, and
     * tv_fee_fount shows changeF2Y(orderTotalFee); btn_pay reads those two texts.
     */
    override fun showFeeBill(dataBean: CarFee.QYERYPARKCARFEERESPONSEBean.DataBean, dataEntity: BillQueryResponse.DataEntity) {
        applyCarNumStyle(dataEntity)
        if (dataEntity.isCarNumberOwner) {

            tv_park_name!!.text = dataEntity.parkName
        } else {

            tv_park_name!!.text = ""
        }
        tv_in_time.text = dataEntity.inparktime
        tv_out_time.text = dataEntity.outtime


        if (dataEntity.businessUsedType == 1) {
            ll_ticket_shop.visibility = View.VISIBLE
            tv_fee_shop.text = PriceUtils.changeF2Y(dataEntity.businessFee)

        } else {
            tv_fee_shop.text = ""
            ll_ticket_shop.visibility = View.GONE
        }


        orgId = dataBean.orgId
        this.dataBean = dataBean
        billData = dataEntity


        if ("103".equals(paySrcType!!, ignoreCase = true)) {
            orderNotPayFee = dataEntity.orderFee
            val recordInfo = RecordInfo()
            recordInfo.orderId = orderId
            recordInfo.orderNotPayFee = orderNotPayFee
            recordInfo.parkId = parkCode
            recordInfos = ArrayList()
            orderIds = ArrayList()
            recordInfos.add(recordInfo)
            orderIds.add(orderId!!)
        }
        if ("0".equals(dataBean.billQueryArrearageIsDiscount, ignoreCase = true)) {
            //不可使用优惠券

            couponDisabled = true

            //需要支付
            tv_money_discout_new!!.visibility = View.GONE
            // Unlike showFeeDetail, this branch shows the server's discountFee even when coupons
            // are disabled.
            tv_money_discout!!.text = dataBean.discountFee

            orderNotPayFee = dataEntity.orderFee
            feeText = PriceUtils.changeF2Y(orderNotPayFee)

            tv_fee_fount!!.text = feeText
            tv_fee!!.text = feeText

            ll_coupon!!.isEnabled = false
            tv_discout!!.text = "不可使用优惠券"

        } else {
            //可使用优惠券
            couponDisabled = false

            ll_coupon!!.isEnabled = true
            //需要支付
            ll_order_money!!.visibility = View.VISIBLE
            tv_money_discout_new!!.visibility = View.VISIBLE
            feeText = PriceUtils.changeF2Y(dataBean.orderFee)


            tv_fee!!.text = feeText
            tv_stay!!.text = DurationUtil.formatDuration(dataBean.staytime.toString())
            tv_fee_fount!!.text = PriceUtils.changeF2Y(dataEntity.orderTotalFee)

            if ("1".equals(dataBean.discountType, ignoreCase = true)) {

                tv_money_discout_new!!.visibility = View.VISIBLE
                tv_money_discout!!.text = dataBean.discountFee
                tv_money_discout_new!!.text = dataBean.discountDesc

            } else {
                tv_money_discout!!.text = dataBean.discountFee
                tv_money_discout_new!!.visibility = View.GONE
            }

            tv_content!!.text = dataEntity.appOrderTimeout
        }
    }

    /**
     * Set by queryOrder and consumed once in onResume, which then clears it so later resumes do
     * not query again.
     */
    private var pendingPayOrderId = ""

    override fun onPaySuccess() {
        finish()
    }

    override fun showMessage(msg: String) {
        showToast(msg)
    }

    override fun onComplete() {
        tologin()
    }

    /**
     * onClear and onFinish show and dismiss the progress dialog around presenter requests.
     */
    override fun onClear() {
        showSpotDialog()
    }

    /**
     * Shows "暂无订单！" and closes the screen.
     */
    override fun onCancel() {
        showToast("暂无订单！")
        finish()
    }

    override fun onFinish() {
        dismissSpotDialog()
    }

    override fun onPayFinished() {
        showToast("支付成功")
        finish()
    }

    /**
     * Takes the order id from a createOrder call and maps the channel code back to a pay type:
     * "02" to "1", "01" to "2", and anything else to "25". The parameter payType shadows the
     * field, and billData must already be set.
     */
    override fun showPayResult(orderId: String?, payType: String?) {

        if (payType!!.equals("02")) {
            presenter!!.payByUnionPay("100", "1", paySrcType, orderId, billData!!.orderTotalFee, billData!!.orderFee, billData!!.discountType, cardId, payType, pv_pwd2.getPasswordString())

        } else if (payType.equals("01")) {
            presenter!!.payByUnionPay("100", "2", paySrcType, orderId, billData!!.orderTotalFee, billData!!.orderFee, billData!!.discountType, cardId, payType, pv_pwd2.getPasswordString())

        }else{
            presenter!!.payByUnionPay("100", "25", paySrcType, orderId, billData!!.orderTotalFee, billData!!.orderFee, billData!!.discountType, cardId, payType, pv_pwd2.getPasswordString())

        }

    }

    /**
     * For source "103" it pays the arrears with recordInfos and orderNotPayFee. Otherwise it
     * submits payFee with orgId. Both requests use type "5" and the pv_pwd2 text, and
     * PayStaticBean receives the matching amount first.
     */
    override fun onRefresh() {

        //有密码 普通支付
        if ("103".equals(paySrcType!!, ignoreCase = true)) {
            PayStaticBean.setMoney(orderNotPayFee)
            presenter!!.payArrears("5", orderId, orderNotPayFee + "", paySrcType, carNumber, recordInfos, cardId, pv_pwd2.getPasswordString())
        } else {
            PayStaticBean.setMoney(payFee)
            presenter!!.submitCarFeeInfo("5", orderId, "" + payFee, paySrcType, cardId, orgId, pv_pwd2.getPasswordString())
        }

    }

    /**
     * Posts the order-refresh event and opens the success page; couponDisabled leads to the same
     * call either way.
     */
    override fun onEmpty() {
        EventBus.getDefault().post(PayOkEvent("刷新订单界面"))
        if (couponDisabled) {
            openPayOk()
        } else {
            openPayOk()
        }
    }

    /**
     * RESULT_OK is set before PayOkActivity opens, so a caller that waits for this screen sees
     * success even if it closes by another path.
     */
    fun openPayOk() {
        setResult(Activity.RESULT_OK)
        val intentPayOk = Intent(this@PayOrderActivity, PayOkActivity::class.java)
        startActivityForResult(intentPayOk, 292)
    }


    /**
     * Posts r at once; since r decrements first, the first display is one second below
     * countdownSeconds.
     */
    fun startCountdown() {
        ll_time!!.visibility = View.VISIBLE
        handler.post(r)
    }

    /**
     * 隐藏输入法
     */
    fun hideKeyboard() {
        // Hides the soft keyboard through the decor view's token, so it works whichever view holds
        // focus.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    override fun onPasswordInput(pwd: String) {
        hideKeyboard()
    }

    /**
     * Only RESULT_OK is handled. Request 291 carries the coupon choice from CouponPersonActivity;
     * each extra is read inside its own try, so a missing value (the `!!` throws) becomes "". The
     * label follows couponType, and queryCarFee then reprices the order, with the reply in
     * showFeeBill.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            tv_discout!!.text = "未使用优惠券"
            if (requestCode == 291) {
                try {
                    cardNo = data!!.getStringExtra("cardNo")
                } catch (e: Exception) {
                    cardNo = ""

                }

                try {
                    cardId = data!!.getStringExtra("cardId")!!
                } catch (e: Exception) {
                    cardId = ""

                }

                try {
                    couponType = data!!.getStringExtra("couponType")!!
                } catch (e: Exception) {
                    couponType = ""

                }

                try {
                    disValue = data!!.getStringExtra("disValue")!!
                } catch (e: Exception) {
                    disValue = ""

                }

                if ("4".equals(couponType, ignoreCase = true)) {
                    tv_discout!!.text = data!!.getStringExtra("name")
                } else if ("3".equals(couponType, ignoreCase = true)) {
                    tv_discout!!.text = data!!.getStringExtra("name")
                } else if ("2".equals(couponType, ignoreCase = true)) {
                    tv_discout!!.text = data!!.getStringExtra("name")
                } else if ("1".equals(couponType, ignoreCase = true)) {
                    if ("3" == discountFlag) {
                        tv_discout!!.text = data!!.getStringExtra("name")
                    } else {
                        // For example, a money extra turned into "5.00" by changeF2Y shows
                        // "-5.00元".
                        tv_discout!!.text = "-" + PriceUtils.changeF2Y(data!!.getStringExtra("money")) + "元"
                    }

                } else {
                    tv_discout!!.text = "未使用优惠券"
                }

                presenter!!.queryCarFee(parkCode, carNumber, orderId, cardNo, couponType, disValue)
            }
            // Request 292 is PayOkActivity closing with OK; the result is passed up and this
            // screen closes too.
            if (requestCode == 292) {
                setResult(Activity.RESULT_OK)
                onBackPressed()
            }

        }
    }

    /**
     * Detaches the presenter and releases PayManager before super.onDestroy, so late replies have
     * no view to update.
     */
    override fun onDestroy() {
        presenter!!.detachView()
        PayManager.getInstance(this)
                .release()
        super.onDestroy()
    }

    /**
     * Coming back from an external payment app triggers one status query for the saved order. The
     * coupon label is reset when the user is logged out or no fee reply has arrived yet.
     */
    override fun onResume() {
        super.onResume()
        if (!TextUtils.isEmpty(pendingPayOrderId)) {
            PayStaticBean.payOrderId = pendingPayOrderId
            presenter!!.queryOrderStatus(pendingPayOrderId)
        }
        pendingPayOrderId = ""
        if (isLoggedIn()) {
            if (dataBean == null) {
                tv_discout!!.text = "未使用优惠券"
            }
        } else {
            tv_discout!!.text = "未使用优惠券"

        }
    }

    /**
     * Stateless listener shared by both error dialogs in normalPayHandler; it only dismisses.
     */
    object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

    }

    /**
     * Expects a String in obj. A non-empty string is passed to UPPayAssistEx.startPay with
     * payMode. Null or empty text shows a network-error dialog. The progress dialog is dismissed
     * first in every case.
     */
    private val normalPayHandler: Handler = object : Handler() {

        override fun handleMessage(msg: Message) {
            dismissSpotDialog()
            var ret: String?
            if (msg.obj != null) {
                ret = msg.obj as String
                if (ret.length == 0) {
                    val builder = AlertDialog.Builder(this@PayOrderActivity)
                    builder.setTitle("错误提示")
                    builder.setMessage("网络连接失败,请重试!")
                    builder.setNegativeButton("确定", DismissClickListener)
                    builder.create().show()
                } else {
                    ret = msg.obj as String
                    UPPayAssistEx.startPay(this@PayOrderActivity, null, null, ret, payMode)
                }
            } else {
                val builder = AlertDialog.Builder(this@PayOrderActivity)
                builder.setTitle("错误提示")
                builder.setMessage("网络连接失败,请重试!")
                builder.setNegativeButton("确定", DismissClickListener)
                builder.create().show()
            }
        }
    }

    /**
     * "0000" leads to the same success page as showOrderQuery but posts no refresh event; any
     * other code shows resultInfo as a toast.
     */
    override fun onUnionPayResult(resultCode: String, resultInfo: String) {
        if ("0000".equals(resultCode)) {
            showToast("支付成功")
            setResult(Activity.RESULT_OK)
            val intentPayOk = Intent(this@PayOrderActivity, PayOkActivity::class.java)
            startActivityForResult(intentPayOk, 292)
        } else {
            showToast(resultInfo)
        }
    }

    /**
     * The PAY_TYPE values are what onClick stores in payType and submitPay passes to
     * PayStaticBean; the two MSG values select the branch in carPayHandler.
     */
    companion object {

        val ORDER_SOURCE = "order"

        val PAY_TYPE_ALI = "1"

        val PAY_TYPE_WECHAT = "2"

        val PAY_TYPE_BALANCE = "5" //余额

        val PAY_TYPE_UNION = "25" //银联

        //获取订单结果
        private val MSG_PAY_RESULT = 1
        //检查结果
        private val MSG_CHECK_RESULT = 2
    }


}
