/*
 * Lets a user pay for one membership card order, passed in through the launching intent, by
 * Alipay, WeChat or account balance, and then moves on to a success screen. The row clicks record
 * the chosen channel. Confirming calls payByType, which either asks the injected presenter for an
 * online payment or opens a password panel for a balance payment. The presenter answers through
 * the VipCardView callbacks, and each success route ends in navigateToPayOk. The presenter must
 * already be injected when initUiAndListener runs, because it attaches this view through
 * presenter!!; onDestroy detaches it.
 */
package com.sysavex.huangshi.ui.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager

import butterknife.OnClick

import app.base.BaseView
import app.component.ActivityInjectorImpl
import app.module.ActivityModule
import app.presenter.PaymentPresenter2
import app.view.VipCardView
import app.pay.PayManager
import app.pay.PayRequest

import com.sysavex.huangshi.R
import com.sysavex.huangshi.base.BaseActivity
import com.sysavex.huangshi.bean.CreateCardCoupons
import com.sysavex.huangshi.bean.DoOrderQueryResponse
import com.sysavex.huangshi.bean.VipCardInfoByPlNoBean
import com.sysavex.huangshi.bean.PayResult
import com.sysavex.huangshi.bean.PayStaticBean
import com.sysavex.huangshi.ui.view.PayPsdInputView

import app.util3.MoneyUtil
import app.util.UserUtils

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_pay_vip_card.*

class PayVipCardActivity : BaseActivity() ,VipCardView, PayPsdInputView.PasswordCompareListener {
    // Receives the password from the listener that payByType registers on pv_pwd. The presenter
    // checks it and replies through the callbacks below, such as showCode on an error or
    // onRefresh.
    override fun onPasswordEntered(pwd: String) {
        presenter!!.queryOrder(pwd)
    }

    var isPaying = false
    // Set from cardInfo in initUiAndListener and read by payByType, so confirming before
    // initialisation would throw UninitializedPropertyAccessException.
    private lateinit var carNumber: String
    companion object {
        /**
         * payByType compares payType against these three codes; the two WHAT values pick the
         * branch in mHandler.
         */
        val PAY_TYPE_ALI = "1"
        val PAY_TYPE_WECHAT = "2"
        val PAY_TYPE_BALANCE = "3"
        val fromVipCard = "vipCard"
        private val PAY_RESULT_WHAT = 1
        private val CHECK_RESULT_WHAT = 2
    }
    // Balance is the default, so confirming without touching a channel row takes the password
    // path.
    private var payType = PAY_TYPE_BALANCE
    private var pettyPayPassFlag: String? = ""
    override fun initUiAndListener() {
        tv_fee_fount.setTypeface(Typeface.createFromAsset(this.assets, "fonts/BebasNeue.ttf"))
        fromSource = intent.getStringExtra("from")
        val isParkPay = intent.getStringExtra("isParkPay")
        // Asserts that the "from" extra exists; a launch without it throws NullPointerException
        // here.
        fromSource!!

        presenter!!.attachView(this@PayVipCardActivity)
        val userInfo = UserUtils.getUserInfo(this@PayVipCardActivity)
        userInfo["pettyPayAmount"]
        val pettyPayState = userInfo["pettyPayState"]

        tv_title2.text = "购买会员卡"


        val optType = intent.getStringExtra("optType")!!
        // The card_info extra must be present and be a CreateCardCoupons.DataBean; otherwise the
        // !! or the cast throws before any view is filled.
        cardInfo = intent.getParcelableExtra<Parcelable>("card_info")!! as CreateCardCoupons.DataBean
        paySrcType = intent.getStringExtra("paySrcType")

        carNumber = (cardInfo.carNumber)

        tv_fee_fount.text = MoneyUtil.format(cardInfo.orderFee)
        tv_car_num.text = cardInfo.carNumber

        tv_title.setOnClickListener { finish() }
    }

    private var fromSource: String? = null

    // Only an OK result from PayOkActivity forwards RESULT_OK to the caller and closes this
    // screen; other codes or results leave it open.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (RESULT_OK == resultCode) {

            if (requestCode == REQ_CODE_PAY_OK) {
                setResult(RESULT_OK)
                onBackPressed()
            }
        }
    }

    private val REQ_CODE_PAY_OK = 292
    fun navigateToPayOk() {
        // The result is set before PayOkActivity starts, so the caller already sees RESULT_OK even
        // if the user backs out of PayOkActivity without an OK.
        setResult(RESULT_OK)
        startActivityForResult(Intent(this@PayVipCardActivity, PayOkActivity::class.java), REQ_CODE_PAY_OK)
    }

    // The Handler is created without a looper argument while the activity is being constructed, so
    // messages run on that thread's looper.
    private val mHandler = object : Handler() {
        @SuppressWarnings("unused")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                PAY_RESULT_WHAT -> {
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    /**
                     * 同步返回需要验证的信息
                     */
                    val resultInfo = payResult.result// 同步返回需要验证的信息
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast("支付成功")
                        fromSource!!
                        navigateToPayOk()
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        //支付结果确认中
                        showToast("支付结果确认中")
                        finish()
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // 用户中途取消
                    } else {
                        // Any status outside the three handled ones only shows a toast and keeps
                        // the screen open for another try.
                        showToast("支付失败")
                    }
                }
                CHECK_RESULT_WHAT -> showToast("检查结果为：" + msg.obj)
            }
        }
    }

    @Inject
    @JvmField
    var presenter: PaymentPresenter2? = null

    override fun setupActivityComponent() {
        ActivityInjectorImpl.builder()
                .activityModule(ActivityModule(this))
                .applicationComponent(getApplicationComponent()).build()
                .inject(this@PayVipCardActivity)
    }

    override fun getLayout(): Int {
        return R.layout.activity_pay_vip_card
    }


    private lateinit var cardInfo: CreateCardCoupons.DataBean
    private var paySrcType: String? = null
    // Each channel branch sets payType and switches the three icons so that exactly one shows as
    // checked.
    @OnClick(R.id.rl_aliPay_pay, R.id.rl_weChat_pay, R.id.tv_confirm_pay,R.id.rl_balance_pay,R.id.close_btn)
    fun onClick(view: View) {
        when (view.id) {
            R.id.rl_aliPay_pay -> {
                payType = PAY_TYPE_ALI
                iv_weChat.setImageResource(R.mipmap.unchecked)
                iv_ali_pay.setImageResource(R.mipmap.checked)
                iv_balance.setImageResource(R.mipmap.unchecked)
            }

            R.id.rl_weChat_pay -> {
                payType = PAY_TYPE_WECHAT
                iv_weChat.setImageResource(R.mipmap.checked)
                iv_ali_pay.setImageResource(R.mipmap.unchecked)
                iv_balance.setImageResource(R.mipmap.unchecked)
            }
            R.id.rl_balance_pay -> {
                payType = PAY_TYPE_BALANCE
                iv_weChat.setImageResource(R.mipmap.unchecked)
                iv_ali_pay.setImageResource(R.mipmap.unchecked)
                iv_balance.setImageResource(R.mipmap.checked)
            }
            R.id.close_btn -> {
                checklay.visibility = View.GONE
            }
            R.id.tv_confirm_pay -> {
                fromSource!!
                val cardId=cardInfo.orderId
                // orderFee is turned into a string here, and payByType passes that same string as
                // both amount arguments.
                this@PayVipCardActivity.payByType(cardId,cardInfo.orderFee.toString()+"")
            }
        }
    }

    override fun onDestroy() {
        presenter!!.detachView()
        super.onDestroy()
    }
    private var pendingOrderNo: String = ""

    override fun onResume() {
        super.onResume()
        // pendingOrderNo is set when an online channel was asked to pay, so its result is queried on return.
        if (!TextUtils.isEmpty(pendingOrderNo)) {
            presenter!!.queryOrderStatus(pendingOrderNo)
        }
        // The order number is cleared after the check, so a later resume does not query the same
        // order again until queryOrder stores a new one.
        pendingOrderNo = ""
    }

    override fun showMessage(message: String) {
        showToast(message)
    }

    override fun showVipCards(data: List<VipCardInfoByPlNoBean.DataBean.VipCardListBean>) {
    }

    override fun onClear() {
        // onClear shows the progress dialog and onFinish dismisses it, so the presenter is
        // expected to call them as a pair around a request.
        showSpotDialog()
    }

    override fun onFinish() {
        dismissSpotDialog()
    }

    override fun onPaySuccess() {
        navigateToPayOk()
    }

    override fun showCode(code: String) {
        showToast(code)
        // Emptying the field lets the user type the password again after a failed attempt.
        pv_pwd.setText("")
    }

    // The payType parameter shadows the field; the channel sent to PayManager is the one the
    // presenter supplies, not the user's selection.
    override fun queryOrder(appPayRequest: String, payOrderId: String, payType: String) {
        pendingOrderNo = payOrderId
        val request = PayRequest()
        request.payChannel = payType
        request.payData = appPayRequest
        PayManager.getInstance(this).sendPayRequest(request)
    }

    override fun onRefresh() {
        checklay.visibility = View.GONE
        // Hides the password panel and submits the balance order using the same orderId and
        // orderFee that confirm used.
        presenter!!.submitOrder("5", cardInfo.orderId, cardInfo.orderFee, paySrcType, "")
    }

    override fun onComplete() {
    }

    override fun showOrderQuery(data: DoOrderQueryResponse.DataEntity) {
        // Any status other than TRADE_SUCCESS, including null, is reported as a failure.
        if ("TRADE_SUCCESS" == data.status) navigateToPayOk() else showToast("支付失败")
    }

    // Dispatches on payType. The Alipay and WeChat branches store type, car number and money in
    // PayStaticBean and differ only in the second and last presenter arguments. The balance branch
    // sets no money.
    private fun payByType(orderId: String, money: String) {

        if (payType == PAY_TYPE_ALI) {
            /*************************************************
             * 支付宝充值
             */
            PayStaticBean.setPayType(payType)
            PayStaticBean.setCarNum(carNumber)
            PayStaticBean.setMoney(money)
            presenter!!.payByUnionPay("300", "1", paySrcType, orderId,
                    money, money, "", "02")

        } else if (payType == PAY_TYPE_WECHAT) {
            /*************************************************
             * 微信充值
             */
            PayStaticBean.setPayType(payType)
            PayStaticBean.setCarNum(carNumber)
            PayStaticBean.setMoney(money)
            presenter!!.payByUnionPay("300", "2", paySrcType, orderId,
                    money, money, "", "01")
        } else {
            // A user who is not logged in is sent to LoginActivity, and nothing is paid. They must
            // press confirm again afterwards.
            if (!UserUtils.isLogin(this@PayVipCardActivity)) {
                //请先登录
                val intent = Intent(this@PayVipCardActivity, LoginActivity::class.java)
                startActivity(intent)
            } else {
                PayStaticBean.setPayType(payType)
                PayStaticBean.setCarNum(carNumber)
                val userPayInfo = UserUtils.getUserInfo(this@PayVipCardActivity)
                val petty_pay_amount = userPayInfo["pettyPayAmount"]
                val petty_pay_state = userPayInfo["pettyPayState"]
                val isPettyPayPass = userPayInfo["isPettyPayPass"]
                pettyPayPassFlag = isPettyPayPass
                    // A missing isPettyPayPass entry throws here. The value "0" opens
                    // ResetPayPwdActivity with setPwd set to true instead of the panel, so the
                    // user must confirm again after setting a password.
                    if ("0".equals(isPettyPayPass!!, ignoreCase = true)) {
                        val pIntent = Intent(this@PayVipCardActivity, ResetPayPwdActivity::class.java)
                        pIntent.putExtra("setPwd", true)
                        startActivity(pIntent)
                    } else {
                        checklay.visibility = View.VISIBLE

                        // Registering this activity makes onPasswordEntered the receiver for the
                        // password typed into pv_pwd.
                        pv_pwd.comparePassword=this@PayVipCardActivity

                        // Show the soft keyboard once the password panel is laid out
                        Handler().postDelayed(
                                {
                                    pv_pwd.requestFocus()
                                    val imm = pv_pwd.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                                    pv_pwd.requestFocus()
                                    // Flag 0 asks for the keyboard without SHOW_IMPLICIT or
                                    // SHOW_FORCED.
                                    imm.showSoftInput(pv_pwd, 0)
                                }, 200)
                    }
                }
        }

    }
}
