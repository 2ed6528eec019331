/*
 * Balance top-up screen: it asks the presenter for the account's charge options, shows them in a
 * two-column grid, and lets the user pick an amount and one of three payment channels. The charge
 * button creates an order with a channel code. showPayResult forwards the order id to
 * presenter.unionPay, and queryOrder then launches either the UnionPay SDK or PayManager with the
 * returned request. The order id waits in pendingPayOrderId until the screen resumes; the order
 * status is then queried and showOrderQuery reports success or failure. privilegeType decides
 * throughout whether privilegeCode and rechargeCode, or code alone, is shown and sent.
 */
package com.sysavex.huangshi.ui.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.ChargePriceAdapter
import app.component.ActivityInjectorImpl
import app.module.ActivityModule
import app.pay.PayManager
import app.pay.PayRequest
import app.presenter.PaymentPresenter
import app.util.DurationUtil
import app.util3.MoneyUtil
import app.view.BalanceChargeView
import butterknife.OnClick
import com.unionpay.UPPayAssistEx
import com.sysavex.huangshi.R
import com.sysavex.huangshi.base.BaseActivity
import com.sysavex.huangshi.bean.BalanceChargeResponse
import com.sysavex.huangshi.bean.ChargePriceModel
import com.sysavex.huangshi.bean.DoOrderQueryResponse
import com.sysavex.huangshi.bean.PayResult
import com.sysavex.huangshi.bean.PayStaticBean
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_balance_charge.*
import org.json.JSONObject

class BalanceChargeActivity : BaseActivity(), BalanceChargeView, ChargePriceAdapter.ChargeSelectListener {

    @Inject
    lateinit var presenter: PaymentPresenter
    @Inject
    lateinit var adapter: ChargePriceAdapter

    /**
     * Set only by showBalanceCharge. As a lateinit it throws if onChargeSelected or submitPayment
     * reads it before the charge data has arrived. The value "1" selects the privilege pricing
     * branch everywhere in this class.
     */
    lateinit var privilegeType: String

    private var selectedPrice: ChargePriceModel? = null

    /**
     * Holds one of the companion PAY_TYPE values and stays on the ALI type until a channel row is
     * tapped.
     */
    private var payType: String = PAY_TYPE_ALI

    /**
     * Amount shown in tv_money: the selection's rechargeCode when privilegeType is "1", otherwise
     * its code.
     */
    var money: String = ""

    /**
     * Checks only the items whose name equals the picked one, so several items sharing a name are
     * all checked. The whole list is then redrawn.
     */
    override fun onChargeSelected(chargePriceModel: ChargePriceModel) {
        selectedPrice = chargePriceModel
        for (price in adapter.prices) {
            if (price.name == selectedPrice!!.name) {
                price.isChecked = true
            } else {
                price.isChecked = false
            }
        }
        adapter.notifyDataSetChanged()

        if ("1" == privilegeType) {
            money = selectedPrice!!.rechargeCode
            tv_money!!.text = MoneyUtil.formatMoney(money)
        } else {
            money = selectedPrice!!.code
            tv_money!!.text = MoneyUtil.formatMoney(money)

        }

    }

    override fun showMessage(msg:String) {
        showToast(msg)
    }

    override fun onComplete() {
        tologin()
    }


    /**
     * Fills the screen from the charge response and preselects the first option. privilegeList
     * must therefore yield at least one model, or indexing [0] throws.
     */
    override fun showBalanceCharge(chargePrice: BalanceChargeResponse.DataBean) {

        // The reminder is hidden with INVISIBLE, which keeps its space, while the activity text
        // below uses GONE.
        if (!TextUtils.isEmpty(chargePrice.reminder)) {
            tv_reminder!!.setVisibility(View.VISIBLE)
            tv_reminder!!.text = chargePrice.reminder
        } else {
            tv_reminder!!.visibility = View.INVISIBLE
            tv_reminder!!.text = ""

        }
        privilegeType = chargePrice.privilegeType
        if ("1" == privilegeType) {
            tv_activity!!.visibility = View.VISIBLE
            tv_activity!!.text = chargePrice.privilegeDesc
        } else {
            tv_activity!!.visibility = View.GONE
            tv_activity!!.text = ""
        }

        val acctBalance: String = chargePrice.acctBalance

        val priceModels = DurationUtil.toPriceModels(chargePrice.privilegeList)
        selectedPrice = priceModels[0]
        priceModels[0].isChecked = true
        adapter.setPrices(priceModels)

        if ("1" == privilegeType) {
            money = selectedPrice!!.rechargeCode
            tv_money!!.text = MoneyUtil.formatMoney(money)
        } else {
            money = selectedPrice!!.code
            tv_money!!.text = MoneyUtil.formatMoney(money)
        }
    }

    override fun hideLoading() {
        dismissSpotDialog()
    }

    override fun showLoading() {
        showSpotDialog()
    }

    override fun getLayout(): Int {
        return R.layout.activity_balance_charge
    }

    /**
     * Uses presenter and adapter, so setupActivityComponent must already have injected them. The
     * balance query starts only after the adapter and listener are attached, so the response has a
     * list to fill.
     */
    override fun initUiAndListener() {
        tv_money!!.typeface = Typeface.createFromAsset(assets, "fonts/BebasNeue.ttf")
        presenter.attachView(this)
        val layoutManager = GridLayoutManager(this, 2)
        rv_price!!.layoutManager = layoutManager
        rv_price!!.adapter = adapter
        adapter.setListener(this)
        // Replaces the base class's tv_title handler with one that goes through onBackPressed.
        findViewById<View>(R.id.tv_title).setOnClickListener { v -> onBackPressed() }

        presenter.queryBalance()
        rl_yl_pay!!.visibility = View.VISIBLE

    }

    /**
     * Maps the order's channel code to the second unionPay argument: "02" gives "1", "01" gives
     * "2", and any other code gives "25". Example: privilegeType "1" with "01" sends privilegeCode
     * and rechargeCode, otherwise code is sent twice. A null code throws on the first comparison.
     */
    override fun showPayResult(orderId: String?, payTypeCode: String?) {
        if (payTypeCode!!.equals("02")) {//支付宝
            PayStaticBean.setPayType(payType)
            PayStaticBean.setMoney(selectedPrice!!.rechargeCode)
            if ("1" == privilegeType) {
                presenter.unionPay("200", "1", "201", orderId, selectedPrice!!.privilegeCode, selectedPrice!!.rechargeCode, "", payTypeCode)
            } else {
                presenter.unionPay("200", "1", "201", orderId, selectedPrice!!.code, selectedPrice!!.code, "", payTypeCode)
            }
        } else if (payTypeCode.equals("01")) {//微信
            PayStaticBean.setPayType(payType)
            PayStaticBean.setMoney(selectedPrice!!.rechargeCode)
            if ("1" == privilegeType) {
                presenter.unionPay("200", "2", "201", orderId, selectedPrice!!.privilegeCode, selectedPrice!!.rechargeCode, "", payTypeCode)
            } else {
                presenter.unionPay("200", "2", "201", orderId, selectedPrice!!.code, selectedPrice!!.code, "", payTypeCode)
            }
        } else {//银联
            PayStaticBean.setPayType(payType)
            PayStaticBean.setMoney(selectedPrice!!.rechargeCode)
            if ("1" == privilegeType) {
                presenter.unionPay("200", "25", "201", orderId, selectedPrice!!.privilegeCode, selectedPrice!!.rechargeCode, "", payTypeCode)
            } else {
                presenter.unionPay("200", "25", "201", orderId, selectedPrice!!.code, selectedPrice!!.code, "", payTypeCode)
            }
        }
    }

    /**
     * Order id of a payment handed to an external pay UI. It is non-empty only between queryOrder
     * and the next onResume.
     */
    private var pendingPayOrderId: String = ""

    /**
     * Channel "25" expects appPayRequest to be JSON with a tn field. getString throws if the key
     * is missing, while an empty tn only shows a toast. Every other channel passes the raw request
     * to PayManager.
     */
    override fun queryOrder(appPayRequest: String, payOrderId2: String, payTypePhone: String) {
        // Saved before anything is launched, so the resume that follows the pay UI can query this
        // order.
        pendingPayOrderId = payOrderId2

        if ("25".equals(payTypePhone)) {
            var jsonObject = JSONObject(appPayRequest)
            val tn = jsonObject.getString("tn")
            if (!TextUtils.isEmpty(tn)) {//获取银联的请求参数并发起支付
                /*** *
                 *
                 * 生产环境 ： “00”
                 */
                val serverMode = "00"
                UPPayAssistEx.startPay(this, null, null, tn, serverMode)
            } else {
                showToast("获取支付信息失败，请重新发起支付！")
            }
        } else {
            val payRequest = PayRequest()
            payRequest.payType = payTypePhone
            payRequest.payInfo = appPayRequest
            PayManager.getInstance(this@BalanceChargeActivity).pay(payRequest)
        }
    }

    /**
     * Queries the pending order at most once per payment, because the id is cleared right after.
     * On an ordinary resume the id is empty and nothing is sent.
     */
    override fun onResume() {
        super.onResume()
        if (!TextUtils.isEmpty(pendingPayOrderId)) {
            PayStaticBean.payOrderId = pendingPayOrderId
            presenter!!.queryOrder(pendingPayOrderId)
        }
        pendingPayOrderId = ""
    }

    /**
     * Only the exact status TRADE_SUCCESS counts as success. Any other value shows the failure
     * toast and keeps the screen open.
     */
    override fun showOrderQuery(data: DoOrderQueryResponse.DataEntity) {
        if ("TRADE_SUCCESS".equals(data.getStatus())) {
            showToast("支付成功")
            val intent = Intent(this@BalanceChargeActivity,
                    PayOkActivity::class.java)
            startActivityForResult(intent, 292)
            // The screen closes right after PayOkActivity starts, so back navigation does not
            // return to this screen.
            finish()
        } else {
            showToast("支付失败")
        }
    }

    /**
     * Each channel row sets payType and moves the checked icon so that only its own icon stays
     * checked. The button submits the order.
     */
    @OnClick(R.id.rl_aliPay_pay, R.id.rl_weChat_pay, R.id.rl_yl_pay, R.id.btn_charge)
    fun onClick(view: View) {
        when (view.id) {
            R.id.rl_aliPay_pay -> {
                payType = PAY_TYPE_ALI
                iv_weChat!!.setImageResource(R.mipmap.unchecked)
                iv_ali_pay!!.setImageResource(R.mipmap.checked)
                iv_yl!!.setImageResource(R.mipmap.unchecked)
            }
            R.id.rl_weChat_pay -> {
                payType = PAY_TYPE_WECHAT
                iv_weChat!!.setImageResource(R.mipmap.checked)
                iv_ali_pay!!.setImageResource(R.mipmap.unchecked)
                iv_yl!!.setImageResource(R.mipmap.unchecked)
            }
            R.id.rl_yl_pay -> {

                payType = PAY_TYPE_UNION
                iv_weChat!!.setImageResource(R.mipmap.unchecked)
                iv_ali_pay!!.setImageResource(R.mipmap.unchecked)
                iv_yl!!.setImageResource(R.mipmap.checked)
            }
            R.id.btn_charge -> {
                submitPayment()
            }
        }
    }

    /**
     * Channel codes sent: the ALI type sends "02", the WECHAT type sends "01", and anything else
     * sends "25". With privilegeType "1" the third and fourth arguments are privilegeCode and
     * rechargeCode, otherwise code twice. selectedPrice must already be set, which
     * showBalanceCharge does.
     */
    fun submitPayment() {
        if ("1" == privilegeType) {
            if (payType == PAY_TYPE_ALI) {
                presenter.createOrder("200", "201", selectedPrice!!.privilegeCode,
                        selectedPrice!!.rechargeCode, "02")
            } else if (payType == PAY_TYPE_WECHAT) {
                presenter.createOrder("200", "201", selectedPrice!!.privilegeCode,
                        selectedPrice!!.rechargeCode, "01")
            } else {
                presenter.createOrder("200", "201", selectedPrice!!.privilegeCode,
                        selectedPrice!!.rechargeCode, "25")
            }

        } else {
            if (payType == PAY_TYPE_ALI) {
                presenter.createOrder("200", "201", selectedPrice!!.code,
                        selectedPrice!!.code, "02")
            } else if (payType == PAY_TYPE_WECHAT) {
                presenter.createOrder("200", "201", selectedPrice!!.code,
                        selectedPrice!!.code, "01")
            } else {
                presenter.createOrder("200", "201", selectedPrice!!.code,
                        selectedPrice!!.code, "25")
            }
        }

    }

    /**
     * The no-argument Handler binds to the looper of the thread constructing the activity.
     * MSG_PAY_RESULT expects msg.obj to be a Map of strings, and any other object fails the cast.
     */
    private  var mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_PAY_RESULT -> {
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    val resultInfo = payResult.getResult()
                    val resultStatus = payResult.getResultStatus()
                    // "9000" and "8000" both close the screen with different toasts, "6001" does
                    // nothing, and every other status shows the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast("支付成功")
                        finish()
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        showToast("支付结果确认中")
                        finish()
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                    } else {
                        showToast("支付失败")
                    }
                }
                MSG_CHECK_RESULT -> showToast("检查结果为：" + msg.obj)
            }
        }
    }

    /**
     * Builds a per-activity injector from the application dependencies and this activity's module,
     * which fills presenter and adapter.
     */
    override fun setupActivityComponent() {
        ActivityInjectorImpl
                .builder()
                .activityModule(ActivityModule(this))
                .appDependencies(applicationComponent)
                .build()
                .injectBalanceChargeActivity(this)
    }

    /**
     * PAY_TYPE values are this screen's own channel ids and differ from the "01"/"02" codes sent
     * to createOrder; only the union type shares its code "25". The MSG_ values are the Handler
     * message kinds.
     */
    companion object {
        private val PAY_TYPE_ALI = "1"
        private val PAY_TYPE_WECHAT = "2"
        private val PAY_TYPE_UNION = "25"
        private val MSG_PAY_RESULT = 1
        private val MSG_CHECK_RESULT = 2
    }

}
