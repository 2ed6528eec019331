/*
 * Drives the screen where a user buys (optType "1") or renews (optType "2") a parking membership
 * card, and then pays for it. The user picks a car, a parking lot, a card type, a start date and a
 * quantity. Each change recalculates the discounted total and the end date through DurationUtil
 * and shared fields such as cardInfoModel, buyCount, discount and startDate/endDate. Confirming
 * creates a card order through VipCardPresenter, whose callback showCardBuy opens a confirmation
 * dialog. That dialog calls startPay, which hands off to PaymentPresenter2 for the chosen
 * payChannel. Payment results arrive through presenter callbacks, onResume (on return from an
 * external payment app) and onActivityResult. The presenters are injected in
 * setupActivityComponent, attached in initUiAndListener and detached in onDestroy, so view
 * callbacks are only expected between those calls.
 */
package com.sysavex.huangshi.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.DatePicker

import androidx.appcompat.app.AlertDialog

import butterknife.OnClick

import com.unionpay.UPPayAssistEx
import com.sysavex.huangshi.R
import com.sysavex.huangshi.base.BaseActivity
import com.sysavex.huangshi.bean.CarQueryResponse
import com.sysavex.huangshi.bean.CardBuyBean
import com.sysavex.huangshi.bean.CardInfoModel
import com.sysavex.huangshi.bean.City
import com.sysavex.huangshi.bean.CreateCardCoupons
import com.sysavex.huangshi.bean.DoOrderQueryResponse
import com.sysavex.huangshi.bean.PayResult
import com.sysavex.huangshi.bean.PayStaticBean
import com.sysavex.huangshi.bean.QueryActivityByOrgIdRespnse
import com.sysavex.huangshi.bean.QueryUserVipCardsResponse
import com.sysavex.huangshi.bean.QueryVipCardMsgByCardNo
import com.sysavex.huangshi.bean.VipCardInfoByPlNoBean
import com.sysavex.huangshi.ui.dialog.CardBuyDialog
import com.sysavex.huangshi.ui.dialog.DialogCardServiceTip
import com.sysavex.huangshi.ui.dialog.DialogCardTypeSelect
import com.sysavex.huangshi.ui.dialog.Dialog_Car_Select
import com.sysavex.huangshi.ui.view.PayPsdInputView

import app.adapter.ParkListAdapter
import app.component.ActivityInjectorImpl
import app.presenter.CarListPresenter
import app.presenter.PaymentPresenter2
import app.presenter.VipCardPresenter
import app.view.ActivityQueryView
import app.view.VipCardView
import app.view.VipCardsView

import app.module.ActivityModule

import app.util.DurationUtil
import app.util3.MoneyUtil
import util.SharedPreferencesUtil

import app.pay.PayManager
import app.pay.PayRequest

import kotlinx.android.synthetic.main.activity_card_buy.*

import java.util.Calendar

import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the view for three presenters and as the password listener of the pv_pwd input. Most UI
 * state lives in fields that the click handler and the presenter callbacks both read and
 * overwrite.
 */
class CardBuyActivity : BaseActivity(), VipCardsView, VipCardView,
        ActivityQueryView, PayPsdInputView.PasswordCompareListener {
    /**
     * Filled only in renewal mode from intent extras in showCardMsg; renewal end dates are counted
     * onward from currentEndTime rather than from startDate.
     */
    var currentStartTime: String? = null
    var currentEndTime: String? = null
    var parkName: String? = null
    var parkNo: String? = null
    /**
     * "1" selects purchase behaviour and "2" selects renewal. Any other value takes the purchase
     * branch in initUiAndListener, but the non-"1" branches elsewhere, such as calcRenewEndDate.
     */
    var optType: String? = null
    var startDate: String? = null
    var endDate: String? = null
    /**
     * Stays empty for a purchase; in renewal it is read from the intent and passed to
     * createCardCoupons along with the order.
     */
    var cardCouponsId :String = ""
    lateinit var cardBuyPresenter: CarListPresenter
    lateinit var cardOrderPresenter: VipCardPresenter
    lateinit var payPresenter: PaymentPresenter2
    /**
     * Assigned in initUiAndListener in both modes, and must be assigned before any click or
     * callback that reads it. In purchase mode it starts empty and is filled by bindVipCard.
     */
    lateinit var cardInfoModel : CardInfoModel
    /**
     * Replaced by showCarQuery; when it is empty, tapping the car row sends the user to add a car
     * instead of opening the picker.
     */
    var carList: List<CarQueryResponse.DataBean> = ArrayList()
    /**
     * Holds the cards last returned for the chosen lot and car; the type picker dialog offers
     * these.
     */
    var vipCardList: List<VipCardInfoByPlNoBean.DataBean.VipCardListBean> = ArrayList()
    /**
     * Kept so that showCardBuy can list the lot names of the selected card in the confirmation
     * dialog.
     */
    var parkList: List<QueryVipCardMsgByCardNo.DataBean.ParkListBean> = ArrayList()

    /**
     * Number of periods bought, kept between 1 and the per-card-type cap enforced by the img_up
     * and img_down handlers.
     */
    private var buyCount = 1
    private var totalPrice = 0.toDouble()
    /**
     * Discount on a ten-point scale: 10.0 means full price and 8.5 means paying 85%. It feeds both
     * the payable total and the "saved" line.
     */
    private var discount = 10.0

    private var carNumber: String? = null

    /**
     * Left-pads a day of month to two digits, e.g. 5 becomes "05" and 12 stays "12".
     */
    internal fun padDay(day: Int): String {
        return if (day < 10) "0" + day else "" + day
    }

    /**
     * Calendar months are zero-based, so one is added before padding: 0 becomes "01", 8 becomes
     * "09", 11 becomes "12".
     */
    internal fun padMonth(month: Int): String {
        return if (month + 1 < 10) "0" + (month + 1) else "" + (month + 1)
    }

    /**
     * Selected payment channel. The click handlers use "1", "2", "5" and "25", and startPay
     * branches on these exact strings.
     */
    private var payChannel = "5" // 支付通道
    /**
     * Set in showCardBuy from optType ("301" for purchase, "302" for renewal) and sent with every
     * pay and submit call.
     */
    private var businessType = "" // 业务类型
    private var extraCode = ""
    private val payTypeCode = "01"
    /**
     * Order id of the payment in progress, recorded by startPay and reused by onRefresh and the
     * result handling in onActivityResult.
     */
    private var prePayId = ""
    /**
     * Order fee kept for the password-payment path, so onRefresh can submit the same amount after
     * the password is entered.
     */
    private var pendingMoney: String? = null
    /**
     * Order fee kept for the result from the UnionPay SDK, stored in PayStaticBean before
     * PayOkActivity opens.
     */
    private var payOrderFee: String? = null

    init {
        // 处理支付宝 SDK 返回的支付结果
        object : Handler() {
            override fun handleMessage(msg: Message) {
                if (msg.what == 1) {
                    val map = msg.obj as Map<String?, String?>
                    val result = PayResult(map)
                    result.result
                    val resultStatus = result.resultStatus
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast("支付成功")
                        jumpToPaySuccess()
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        showToast("支付结果确认中")
                        finish()
                    } else if (!TextUtils.equals(resultStatus, "6001")) {
                        showToast("支付失败")
                    }
                } else if (msg.what == 2) {
                    showToast("检查结果为：" + msg.obj)
                }
            }
        }
    }

    override fun setRefreshEnabled(enabled: Boolean) {

    }

    /**
     * Keeps the list only when it is non-empty and automatically binds its first card; an empty
     * result leaves the previous list and selection untouched.
     */
    override fun showVipCards(vipCardList2: List<VipCardInfoByPlNoBean.DataBean.VipCardListBean>) {
        if (vipCardList2.isNotEmpty()) {
            this.vipCardList = vipCardList2
            bindVipCard(vipCardList2[0])
        }

    }

    override fun onClear() {
        showSpotDialog()
    }

    override fun onFinish() {
        dismissSpotDialog()
    }

    /**
     * Called by PayPsdInputView once a password is compared, after startPay has registered this
     * activity with setComparePassword. It checks the order status, whose outcome arrives in
     * showOrderQuery.
     */
    override fun verifyPassword(payOrderId: String?) {
        payPresenter.queryOrder(payOrderId)
    }

    /**
     * Only the status string "TRADE_SUCCESS" counts as paid. PayOkActivity is opened with request
     * code 0x124, so its OK result closes this screen in onActivityResult.
     */
    override fun showOrderQuery(data: DoOrderQueryResponse.DataEntity) {
        if ("TRADE_SUCCESS" == data.status) {
            showToast("支付成功")
            setResult(Activity.RESULT_OK)
            startActivityForResult(Intent(this, PayOkActivity::class.java), 0x124)
        } else {
            showToast("支付失败")
        }
    }

    /**
     * Shows the presenter's message, clears the password box and reopens the keyboard. The focus
     * and keyboard request is posted 200 ms later rather than run immediately.
     */
    override fun showCode(str: String) {
        showToast(str)
        pv_pwd.setText("")
        Handler().postDelayed(object : Runnable {
            override fun run() {
                pv_pwd.requestFocus()
                val imm = pv_pwd.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                pv_pwd.requestFocus()
                imm.showSoftInput(pv_pwd, 0)
            }
        }, 200)
    }

    override fun showCarQuery(carNum2: List<CarQueryResponse.DataBean>) {
        this.carList = carNum2
    }

    override fun showActivities(list: ArrayList<QueryActivityByOrgIdRespnse.DataBean>?) {
        TODO("Not yet implemented")
    }

    override fun showUserCards(userCards: List<QueryUserVipCardsResponse.DataBean>) {


    }

    /**
     * Stores the lots belonging to the current card and shows them in the grid; both bindVipCard's
     * query and showCardMsg end up here.
     */
    override fun showParkList(parkList: List<QueryVipCardMsgByCardNo.DataBean.ParkListBean>) {
        this.parkList = parkList
        val adapter = ParkListAdapter(this, parkList)
        gridview_park.adapter = adapter
    }

    /**
     * Renewal setup, reached after queryCardInfo from initUiAndListener. dataBean must be non-null
     * and the "cardCouponsId" extra must be present, or the !! operators throw.
     */
    override fun showCardMsg(dataBean: QueryVipCardMsgByCardNo.DataBean?) {
        discount = dataBean!!.discount
        cardInfoModel.actPrice = dataBean.actPrice.toInt()
        findViewById<View>(R.id.img_head_back).setOnClickListener {
            this@CardBuyActivity.finish()
        }
        tv_title2.text = "续费"
        rl_current_end_time.visibility = View.VISIBLE
        v_current_end_time.visibility = View.VISIBLE
        tv_current_end_time.visibility = View.VISIBLE
        currentStartTime = intent.getStringExtra("currentStartTime")
        currentEndTime = intent.getStringExtra("currentEndTime")
        cardCouponsId = intent.getStringExtra("cardCouponsId")!!
        rl_current_end_time.visibility = View.VISIBLE
        v_current_end_time.visibility = View.VISIBLE
        tv_current_end_time.visibility = View.VISIBLE
        tv_current_end_time.text = currentEndTime
        carNumber = intent.getStringExtra("car_num")
        tv_car_num.text = carNumber
        startDate = currentStartTime
        // In renewal the new period continues from the current end date, so the end date is
        // computed from currentEndTime, not from the start date.
        endDate = DurationUtil.calcRenewEndDate(currentEndTime, buyCount, cardInfoModel.cardType.toInt())
        showParkList(dataBean.parkList)
        tv_parking_lot.text = parkName
        tv_card_type.text = cardInfoModel.cardName
        tv_start_time.text = startDate
        tv_end_time.text = endDate
        // Worked example: actPrice 300 and discount 8.5 give 300 × 0.85 = 255. This line does not
        // multiply by buyCount.
        this.totalPrice = cardInfoModel.actPrice * (discount / 10) //应付总额
        tv_single.text = MoneyUtil.formatPrice(cardInfoModel.actPrice) // 单价
        // The saved amount uses the complement of the discount: with buyCount 1, price 300 and
        // discount 8.5 it shows "-" followed by the formatted 300 × 0.15 = 45.
        tv_total2.text = "-" + MoneyUtil.formatAmount((buyCount * (cardInfoModel.actPrice.toDouble()) * ((10-discount) / 10)).toString()) //优惠总额
        tv_total.text = MoneyUtil.formatAmount((buyCount * (cardInfoModel.actPrice.toDouble()) * (discount / 10)).toString()) // 实际总额
    }


    override fun showMessage(error: String) {
        showToast(error)
    }

    override fun showLoading() {
        showSpotDialog()
    }

    override fun hideLoading() {
        dismissSpotDialog()
    }

    override fun onError(error: String) {
        showToast(error)
    }

    override fun getLayout(): Int {
        return R.layout.activity_card_buy
    }

    override fun onCarsUpdated() {

    }

    /**
     * Presenter success callback; it shares the exit path used by successful payments.
     */
    override fun onPaySuccess() {
        jumpToPaySuccess()
    }

    override fun stopRefreshing() {
    }

    override fun onComplete() {
    }

    /**
     * Dagger-style injection that fills the lateinit presenters. It must run before
     * initUiAndListener calls attachView on them.
     */
    override fun setupActivityComponent() {
        ActivityInjectorImpl.builder()
                .applicationComponent(applicationComponent)
                .activityModule(ActivityModule(this))
                .build()
                .inject(this)
    }

    /**
     * Attaches all three presenters before any request is made, then branches on the optType
     * extra.
     */
    override fun initUiAndListener() {
        val iconfont = Typeface.createFromAsset(assets, "fonts/BebasNeue.ttf")
        cardBuyPresenter.attachView(this)
        cardOrderPresenter.attachView(this)
        payPresenter.attachView(this)

        optType = intent.getStringExtra("optType")
        if ("2" == optType) {
            tv_title2.text = "续费会员卡"
            SharedPreferencesUtil.getOrgId(this@CardBuyActivity)
            // Renewal requires a serializable CardInfoModel extra; the cast throws if the extra is
            // missing or of another type.
            cardInfoModel = intent.getSerializableExtra("cardInfoModel") as CardInfoModel
            parkName = intent.getStringExtra("parkName")
            parkNo = intent.getStringExtra("parkNo")
            // Starts the renewal chain whose result arrives in showCardMsg and fills prices, dates
            // and lots.
            cardOrderPresenter.queryCardInfo(cardInfoModel.cardNo)
            rl_start_time.visibility = View.GONE
            view_start_time.visibility = View.GONE
        }else{
            tv_title2.text = "购买会员卡"
            // A purchase starts with no lot and a blank card model, so the checks in onClick block
            // most actions until a car, lot and card type are chosen.
            parkName = ""
            parkNo = ""
            cardInfoModel =CardInfoModel()
        }

        // Payment starts on channel "1" with its icon checked. The balance row is hidden, so
        // channel "5" cannot be picked from this screen.
        payChannel = "1"
        rl_balance_pay.visibility = View.GONE
        iv_weChat.setImageResource(R.mipmap.unchecked)
        iv_ali_pay.setImageResource(R.mipmap.checked)
        iv_balance.setImageResource(R.mipmap.unchecked)
        rl_start_time.visibility = View.VISIBLE
        view_start_time.visibility = View.VISIBLE
        rl_yl_pay.visibility = View.VISIBLE
    }





    /**
     * Marks this screen's result as OK and opens PayOkActivity with request code 0x124 before
     * finishing.
     */
    fun jumpToPaySuccess() {
        setResult(Activity.RESULT_OK)
        startActivityForResult(Intent(this, PayOkActivity::class.java), 0x124)
        finish()
    }

    /**
     * Copies the chosen card into cardInfoModel and the shared pricing fields, then refreshes
     * every price line and the end date. cardId and cardNo both take the card number. An empty
     * discValue means no discount, so discount becomes 10.0.
     */
    @SuppressLint("SetTextI18n")
    fun bindVipCard(vipCard: VipCardInfoByPlNoBean.DataBean.VipCardListBean) {
        tv_card_type.text = vipCard.cardName
        cardInfoModel.parkNo =parkNo
        cardInfoModel.carType = vipCard.carType.toString()
        cardInfoModel.cardType =vipCard.cardType
        cardInfoModel.actPrice =vipCard.price
        cardInfoModel.cardId =vipCard.cardNo
        cardInfoModel.cardNo =vipCard.cardNo
        cardInfoModel.cardName =vipCard.cardName
        discount = if (TextUtils.isEmpty(vipCard.discValue)) 10.0 else vipCard.discValue.toDouble()
        if (TextUtils.isEmpty(vipCard.discValue)) {
            cardInfoModel.discValue = 10.0
        } else {
            cardInfoModel.discValue = vipCard.discValue.toDouble()
        }
        tv_single.text = MoneyUtil.formatPrice(cardInfoModel.actPrice) // 单价
        // Unlike showCardMsg, this total includes the quantity: for buyCount 2, price 300 and
        // discount 8.5 it is 2 × 300 × 0.85 = 510.
        this.totalPrice = buyCount * (cardInfoModel.actPrice.toDouble()) * (discount / 10)
        if (!TextUtils.isEmpty(vipCard.remark)) {
            tv_content.visibility = View.VISIBLE
            tv_content.text = vipCard.remark
        } else {
            tv_content.visibility = View.GONE
            tv_content.text = ""
        }
        // A gift fee that is empty or exactly "0" hides the gift row; any other value is shown
        // formatted.
        if (TextUtils.isEmpty(vipCard.giveFee) || "0" == vipCard.giveFee) {
            ll_give.visibility = View.GONE
            tv_give.text = ""
        } else {
            ll_give.visibility = View.VISIBLE
            tv_give.text = MoneyUtil.formatAmount(vipCard.giveFee)
        }
        tv_total.text = MoneyUtil.formatAmount(totalPrice.toString())
        tv_total2.text = "-" + MoneyUtil.formatAmount((buyCount * (cardInfoModel.actPrice.toDouble()) * ((10-discount) / 10)).toString())
        // The end date is only recalculated once a start date exists. Purchase counts from
        // startDate and renewal from currentEndTime.
        if (startDate.isNullOrEmpty() == false) {
            endDate = if ("1" == optType) {
                DurationUtil.calcEndDate(startDate, buyCount, cardInfoModel.cardType.toInt())
            } else {
                DurationUtil.calcRenewEndDate(currentEndTime, buyCount, cardInfoModel.cardType.toInt())
            }
            tv_end_time.text = endDate
        }

        // Requests the lots covered by this card; the answer arrives in showParkList.
        cardOrderPresenter.queryCardParkList(vipCard.cardNo)
    }



    /**
     * Detaches the presenters so their callbacks do not reach this destroyed view.
     */
    override fun onDestroy() {
        super.onDestroy()
        cardBuyPresenter.detachView()
        cardOrderPresenter.detachView()
        payPresenter.detachView()
    }

    override fun onResume() {
        super.onResume()
        // The car list is reloaded on every resume, so cars added in CarAddActivity show up when
        // the user comes back.
        cardBuyPresenter.loadUserCars()
        // 如果是从支付宝、微信跳转回来
        if (pendingPayOrderId.isNullOrEmpty() == false) {
            PayStaticBean.payOrderId = pendingPayOrderId
            payPresenter.queryOrderStatus(pendingPayOrderId)
        }
        // Cleared after each check so that a later resume does not query the same order again.
        pendingPayOrderId = ""
    }

    /**
     * Hides the password layer and submits the pending order on channel "5", using the prePayId
     * and pendingMoney that startPay recorded.
     */
    override fun onRefresh() {
        checklay.visibility = View.GONE
        PayStaticBean.setMoney(pendingMoney)
        payPresenter.submitOrder("5",prePayId,"${pendingMoney}",businessType,extraCode)
    }

    /**
     * ButterKnife binds all of these view ids to the single onClick dispatcher below.
     */
    @OnClick(R.id.img_head_back, R.id.close_btn, R.id.btn_quick_pay, R.id.img_up, R.id.img_down, R.id.ll_car_type, R.id.tv_service, R.id.rl_car_num, R.id.rl_pl_name,
            R.id.rl_start_time, R.id.rl_aliPay_pay, R.id.rl_weChat_pay, R.id.rl_balance_pay, R.id.rl_yl_pay)
    fun onClick(v: View) {
        when (v.id) {
            R.id.img_head_back -> onBackPressed()
            R.id.close_btn -> {
                checklay.visibility = View.GONE
                pv_pwd.setText("")
            }
            R.id.btn_quick_pay -> {

                // Checks run in a fixed order and stop at the first missing value, so the user
                // sees one prompt at a time.
                if(parkNo.isNullOrEmpty()){
                    showToast("请先选择停车场")
                    return
                }

                if(cardInfoModel.cardNo.isNullOrEmpty()){
                    showToast("请先选择卡类型")
                    return
                }
                if(carNumber.isNullOrEmpty()){
                    showToast("车牌号不能为空")
                    return
                }
                if (startDate.isNullOrEmpty()) {
                    showToast("生效时间不能为空")
                    return
                }
                if (endDate.isNullOrEmpty()) {
                    showToast("结束时间不能为空")
                    return
                } else {
                    submitBuyCard()
                }

            }
            R.id.img_down -> {
                if(carNumber.isNullOrEmpty()){
                    showToast("请先选择车牌")
                    return
                }
                if (parkNo.isNullOrEmpty()) {
                    showToast("请先选择停车场")
                    return
                }
                if(cardInfoModel.cardNo.isNullOrEmpty()){
                    showToast("请先选择卡类型")
                    return
                }
                if (startDate.isNullOrEmpty()) {
                    showToast("请先选择生效时间")
                    return
                }
                // The quantity never drops below 1; at 1 a tap on the decrease button does
                // nothing.
                if (buyCount <= 1) return
                buyCount--
                tv_buy_num.text = "" + buyCount.toString()
                // After each quantity change, the total, the saved amount and the end date are all
                // recalculated from the new buyCount, as in bindVipCard.
                this.totalPrice = buyCount * (cardInfoModel.actPrice.toDouble()) * (discount / 10)
                tv_total.text = MoneyUtil.formatAmount(totalPrice.toString())
                tv_total2.text = "-" + MoneyUtil.formatAmount((buyCount * (cardInfoModel.actPrice.toDouble()) * ((10-discount) / 10)).toString())
                endDate = if ("1" == optType) {
                    DurationUtil.calcEndDate(startDate, buyCount, cardInfoModel.cardType.toInt())
                } else {
                    DurationUtil.calcRenewEndDate(currentEndTime, buyCount, cardInfoModel.cardType.toInt())
                }
                tv_end_time.text = endDate
            }
            R.id.img_up -> {
                if(carNumber.isNullOrEmpty()){
                    showToast("请先选择车牌")
                    return
                }
                if (parkNo.isNullOrEmpty()) {
                    showToast("请先选择停车场")
                    return
                }
                if(cardInfoModel.cardNo.isNullOrEmpty()){
                    showToast("请先选择卡类型")
                    return
                }
                if (startDate.isNullOrEmpty()) {
                    showToast("请先选择生效时间")
                    return
                }

                when {
                    // Caps on the quantity by cardType: type 1 (year card) allows 5, type 4 (month
                    // card) allows 11, and types 2, 3 and 5 allow 1. Other types have no cap. For
                    // example, with type 4 and buyCount 11 the dialog appears and the count stays
                    // 11.
                    cardInfoModel.cardType.toInt() == 1 -> if (buyCount >= 5) {
                        AlertDialog.Builder(this)
                                .setTitle("提示")
                                .setMessage("年卡不能超过5期")
                                .setPositiveButton("确定") { _, _ -> }
                                .create()
                                .show()
                        return
                    }
                    cardInfoModel.cardType.toInt() == 4 -> if (buyCount >= 11) {
                        AlertDialog.Builder(this)
                                .setTitle("提示")
                                .setMessage("月卡不能超过11期")
                                .setPositiveButton("确定") { _, _ -> }
                                .create()
                                .show()
                        return
                    }
                    cardInfoModel.cardType.toInt() == 2 -> if (buyCount >= 1) {
                        AlertDialog.Builder(this)
                                .setTitle("提示")
                                .setMessage("半年卡不能超过1期")
                                .setPositiveButton("确定") { _, _ -> }
                                .create()
                                .show()
                        return
                    }
                    cardInfoModel.cardType.toInt() == 3 -> if (buyCount >= 1) {
                        AlertDialog.Builder(this)
                                .setTitle("提示")
                                .setMessage("季卡不能超过1期")
                                .setPositiveButton("确定") { _, _ -> }
                                .create()
                                .show()
                        return
                    }
                    cardInfoModel.cardType.toInt() == 5 -> {
                        if (buyCount >= 1) {
                            AlertDialog.Builder(this)
                                    .setTitle("提示")
                                    .setMessage("日卡不能超过1期")
                                    .setPositiveButton("确定") { _, _ -> }
                                    .create()
                                    .show()
                            return
                        }
                    }
                }
                // Reached only if the cap check did not return; it raises the count, then
                // recomputes the totals and the end date the same way as the decrease branch.
                buyCount++
                tv_buy_num.text = "" + buyCount.toString()
                this.totalPrice = buyCount * (cardInfoModel.actPrice.toDouble()) * (discount / 10)
                tv_total.text = MoneyUtil.formatAmount(totalPrice.toString())
                tv_total2.text = "-" + MoneyUtil.formatAmount((buyCount * (cardInfoModel.actPrice.toDouble()) * ((10-discount) / 10)).toString())
                endDate =
                        if ("1" == optType) {
                            DurationUtil.calcEndDate(startDate, buyCount, cardInfoModel.cardType.toInt())
                        } else {
                            DurationUtil.calcRenewEndDate(currentEndTime, buyCount, cardInfoModel.cardType.toInt())
                        }
                tv_end_time.text = endDate
            }
            R.id.ll_car_type -> {
                if (TextUtils.isEmpty(parkNo)) {
                    showToast("请先选择停车场")
                    return
                }
                // Changing the card type is possible only when buying; in renewal the card comes
                // from the intent and this tap does nothing.
                if ("1" == optType) {
                    val dialog = DialogCardTypeSelect(this, vipCardList, object : DialogCardTypeSelect.CardTypeSelectCallback {
                        override fun onCardTypeSelected(dataBean: VipCardInfoByPlNoBean.DataBean.VipCardListBean) {
                            bindVipCard(dataBean)
                        }

                    })
                    dialog.show()
                }
            }
            R.id.tv_service -> {
                val dialog = DialogCardServiceTip(this)
                dialog.show()
            }
            R.id.rl_car_num -> {
                if ("1" == optType) {
                    // With no cars bound, the add-car screen opens with request code 0x123, and
                    // its result is handled in onActivityResult.
                    if (carList.isEmpty()) {
                        showToast("请先绑定车牌")
                        val addCarIntent = Intent(this@CardBuyActivity, CarAddActivity::class.java)
                        startActivityForResult(addCarIntent, 0x123)
                        return
                    }
                    val carDialog = Dialog_Car_Select(this, carList, object : Dialog_Car_Select.CarSelectCallback {
                        override fun onCarSelected(dataBean: CarQueryResponse.DataBean) {
                            tv_car_num.text = dataBean.carNumber
                            carNumber = dataBean.carNumber
                            // Choosing a car re-queries the cards for the current lot and car,
                            // because the card offer depends on both.
                            payPresenter.queryVipCard(parkNo,carNumber)
                        }

                    })
                    carDialog.show()
                }
            }
            R.id.rl_pl_name -> {
                if(carNumber.isNullOrEmpty()){
                    showToast("请先选择车牌")
                    return
                }
                // The lot picker opens with request code 0x1234, and only in purchase mode; a car
                // must be chosen first.
                if ("1" == optType) {
                    startActivityForResult(Intent(this, ParkPickerActivity::class.java), 0x1234)
                }
            }
            R.id.rl_start_time -> {
                if (TextUtils.isEmpty(parkNo)) {
                    showToast("请先选择停车场")
                    return
                } else if(cardInfoModel.cardNo.isNullOrEmpty()){
                    showToast("请先选择卡类型")
                    return
                }
                // The start date can be picked only when buying; a renewal's start date is fixed
                // by currentStartTime.
                if ("1" == optType) {
                    if (TextUtils.isEmpty(parkNo)) {
                        showToast("请先选择停车场")
                        return
                    } else if(cardInfoModel.cardNo.isNullOrEmpty()){
                        showToast("请先选择卡类型")
                        return
                    }
                    this.showStartDatePicker()
                }
            }
            // Each channel row sets payChannel and checks only its own icon, so exactly one icon
            // appears selected.
            R.id.rl_aliPay_pay -> {
                payChannel = "1"
                iv_weChat.setImageResource(R.mipmap.unchecked)
                iv_ali_pay.setImageResource(R.mipmap.checked)
                iv_balance.setImageResource(R.mipmap.unchecked)
                iv_yl.setImageResource(R.mipmap.unchecked)

            }
            R.id.rl_weChat_pay -> {
                payChannel = "2"
                iv_weChat.setImageResource(R.mipmap.checked)
                iv_ali_pay.setImageResource(R.mipmap.unchecked)
                iv_balance.setImageResource(R.mipmap.unchecked)
                iv_yl.setImageResource(R.mipmap.unchecked)
            }
            R.id.rl_balance_pay -> {
                payChannel = "5"
                iv_weChat.setImageResource(R.mipmap.unchecked)
                iv_ali_pay.setImageResource(R.mipmap.unchecked)
                iv_balance.setImageResource(R.mipmap.checked)
                iv_yl.setImageResource(R.mipmap.unchecked)
            }
            R.id.rl_yl_pay -> {
                payChannel = "25"
                iv_weChat.setImageResource(R.mipmap.unchecked)
                iv_ali_pay.setImageResource(R.mipmap.unchecked)
                iv_balance.setImageResource(R.mipmap.unchecked)
                iv_yl.setImageResource(R.mipmap.checked)
            }

        }
    }

    /**
     * Stops until the service-terms box is checked, then packs the current selection into a
     * CardBuyBean. The presenter's answer arrives in showCardBuy together with this bean.
     */
    fun submitBuyCard() {
        if (!cb_service.isChecked) {
            showToast("请先阅读并勾选购买须知")
            return
        }
        var cardBuyBean = CardBuyBean()
        cardBuyBean.carNumber =carNumber
        cardBuyBean.carType =cardInfoModel.carType
        cardBuyBean.cardNum =buyCount.toString()
        cardBuyBean.parkId =parkNo
        cardBuyBean.parkCardId =cardInfoModel.cardNo.toString()
        cardBuyBean.cardPrice =cardInfoModel.actPrice.toString()
        // toInt() truncates the fraction, e.g. a total of 510.9 is sent as "510".
        cardBuyBean.cardTotalAmount  =totalPrice.toInt().toString()
        cardBuyBean.effDate =startDate
        cardBuyBean.expDate =endDate
        cardBuyBean.cardType =cardInfoModel.cardType.toString()
        cardOrderPresenter.createCardCoupons(cardBuyBean,optType,cardCouponsId)
    }

    /**
     * Opens a date picker that starts on tomorrow and does not allow earlier dates; the chosen
     * date becomes the purchase start date.
     */
    fun showStartDatePicker() {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, 1)
        val datePickerDialog = DatePickerDialog(this@CardBuyActivity, object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
                // Builds a year-month-day string with two-digit month and day through padMonth and
                // padDay.
                startDate = "" + year + "-" + padMonth(month) + "-" + padDay(dayOfMonth)
                tv_start_time.text = startDate
                // Always uses the purchase formula, because this picker only opens when optType is
                // "1".
                endDate = DurationUtil.calcEndDate(startDate, buyCount, cardInfoModel.cardType.toInt())
                tv_end_time.text = endDate
            }

        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        val datePicker = datePickerDialog.datePicker
        val date = calendar.time
        datePicker.minDate = date.time
        datePickerDialog.show()
    }



    fun verifySign(data_org: String, v_sign: String, skey: String): Boolean {
        return true
    }

    /**
     * Order id waiting for a return from an external payment app; onResume consumes and clears it.
     */
    private var pendingPayOrderId = ""

    /**
     * Presenter callback after the card order is created. It sets businessType, collects the lot
     * names and opens CardBuyDialog. Payment starts only when that dialog calls commit.
     */
    override fun showCardBuy(card:CreateCardCoupons.DataBean, cardBuyBean: CardBuyBean) {

        // optType must be non-null here, or the !! throws; any value other than "1" or "2" falls
        // back to "301".
        if("1".equals(optType!!,ignoreCase = true)){
            businessType = "301"
        }else if("2".equals(optType!!,ignoreCase = true)){
            businessType = "302"
        } else {
            businessType = "301"
        }

        // Joins lot names with newlines and no trailing newline, e.g. three lots become "A\nB\nC".
        // This local shadows the parkName field.
        var parkName = ""
        if(parkList.size>0){
            for (i in parkList.indices) {
                if(i== parkList.size-1){
                    parkName +=parkList[i].parkName
                }else{
                    parkName +=(parkList[i].parkName +"\n")
                }
            }
        }
        val commitCallback = object : CardBuyDialog.CommitCallback {
            override fun commit() {
                val payOrderId = card.orderId
                val payAmount = card.orderFee

                // Undiscounted amount, unit price × quantity, e.g. "300" × "2" = 600. It is passed
                // as money, while the server's orderFee is passed separately.
                val totalAmount = Integer.parseInt(cardBuyBean.cardPrice) * Integer.parseInt(cardBuyBean.cardNum)

                startPay(payOrderId, payAmount, "" + totalAmount)
            }
        }
        val cardType =tv_card_type.text.toString()
        val carNum = tv_car_num.text.toString()
        val totalFee = tv_total.text.toString()
        // Copies the channel at this moment, so the dialog shows the channel chosen when it
        // opened.
        val payChannelNow = payChannel
        val dialog = CardBuyDialog(this, cardBuyBean, commitCallback, cardType, carNum, parkName, totalFee, payChannelNow)
        dialog.show()
    }

    /**
     * Records the order and fee for the later callbacks, then branches on payChannel. Channels
     * "1", "2" and "25" all go through payByUnionPay with their own channel code. Any other
     * channel, such as balance, asks for the payment password instead.
     */
    private fun startPay(payOrderId: String, orderFee: String, money: String) {
        prePayId = payOrderId
        payOrderFee = orderFee
        if(payChannel == "1"){
            PayStaticBean.setPayType(payChannel)
            PayStaticBean.setCarNum(tv_car_num.text.toString())
            PayStaticBean.setMoney(orderFee)
            // The presenter is expected to answer through queryOrder with the app payment request
            // for this channel.
            payPresenter.payByUnionPay("300","1",businessType,prePayId,money,orderFee,"", "02") // alipay
        } else if(payChannel == "2"){
            PayStaticBean.setPayType(payChannel)
            PayStaticBean.setCarNum(tv_car_num.text.toString())
            PayStaticBean.setMoney(orderFee)
            payPresenter.payByUnionPay("300","2",businessType,prePayId,money,orderFee,"", "01") // wechat
        } else if(payChannel == "25"){ //银联支付
            PayStaticBean.setPayType(payChannel)
            PayStaticBean.setCarNum(tv_car_num.text.toString())
            PayStaticBean.setMoney(orderFee)
            payPresenter.payByUnionPay("300","25",businessType,prePayId,money,orderFee,"", "25")
        } else { //余额支付
            // Balance payment requires a logged-in user; otherwise LoginActivity opens and nothing
            // is paid.
            if(SharedPreferencesUtil.isLogin(this)){
                PayStaticBean.setPayType(payChannel)
                PayStaticBean.setCarNum(tv_car_num.text.toString())
                // An "isPettyPayPass" value of "0" sends the user to ResetPayPwdActivity instead
                // of showing the password input.
                if ("0".equals(SharedPreferencesUtil.getUserInfo(this)["isPettyPayPass"] as String?, ignoreCase = true)) {
                    startActivity(Intent(this, ResetPayPwdActivity::class.java))
                    return
                }
                checklay.visibility = View.VISIBLE
                val inputView = pv_pwd as PayPsdInputView
                inputView.setText("")
                // Saved so that onRefresh can submit the same fee once the password step
                // completes.
                pendingMoney = orderFee
                inputView.setComparePassword(this)
                Handler().postDelayed({
                    pv_pwd.requestFocus()
                    val imm = pv_pwd.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    pv_pwd.requestFocus()
                    imm.showSoftInput(pv_pwd, 0)
                }, 200)
            } else {
                startActivity(Intent(this, LoginActivity::class.java))
            }
        }
    }

    /**
     * Receives the app payment request from the presenter and launches the matching payment
     * client. Because the return is checked in onResume, the order id is stored first.
     */
    @Throws(JSONException::class)
    override fun queryOrder(appPayRequest: String, payOrderId2: String, payTypePhone: String) {
        pendingPayOrderId = payOrderId2
        if ("25" == payTypePhone) { //银联支付
            // For channel "25" the JSON must contain "tn": getString throws JSONException when the
            // key is missing, and that exception propagates from this method.
            val tn = JSONObject(appPayRequest).getString("tn")
            if (!TextUtils.isEmpty(tn)) {
                UPPayAssistEx.startPay(this, null, null, tn, "00")
            } else {
                showToast("获取支付信息失败，请重新发起支付！")
            }
        } else {
            // Every channel other than "25" is wrapped in a PayRequest and passed to PayManager
            // along with the raw request data.
            val request = PayRequest()
            request.payChannel = payTypePhone
            request.payData = appPayRequest
            PayManager.getInstance(this).sendPayRequest(request)
        }
    }

    /**
     * Handles four independent cases in turn: return from PayOkActivity, a new car, a picked lot
     * and a result from the UnionPay SDK. More than one can apply to the same call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful return from PayOkActivity ends this screen too and passes RESULT_OK back to
        // its caller.
        if (Activity.RESULT_OK == resultCode && 0x124 == requestCode) {
            setResult(Activity.RESULT_OK)
            onBackPressed()
        }
        //添加车牌回调
        if (0x123 == requestCode) {
            // The add-car result is taken whenever a non-empty "plate" extra is present, whatever
            // the result code. The new plate then drives a card query.
            if (null != data && !TextUtils.isEmpty(data.getStringExtra("plate"))) {
                val plate = data.getStringExtra("plate")
                tv_car_num.text = plate
                carNumber = plate
                payPresenter.queryVipCard(parkNo,carNumber)
            }
        }
        // 停车场选择回调
        if (0x1234 == requestCode && Activity.RESULT_OK == resultCode && data != null) {
            // The lot picker returns its choice as a City parcelable, whose id and name are used
            // as the lot number and name.
            val pickedCity = data.getParcelableExtra<Parcelable>("picked_city") as City
            parkNo = pickedCity.id
            parkName = pickedCity.name
            tv_parking_lot.text = pickedCity.name
            // A new lot changes which cards are available, so the cards are re-queried for this
            // lot and the current car.
            payPresenter.queryVipCard(parkNo,carNumber)
        }
        //银联支付结果回调
        if (data != null && data.extras != null && !TextUtils.isEmpty(data.extras!!.getString("pay_result"))) {
            // This block runs for any request code whenever a non-empty "pay_result" extra is
            // present.
            val payResult = data.extras!!.getString("pay_result")
            val toastText: String
            // The comparison is case-insensitive, so "SUCCESS" and "success" both count as a
            // successful payment.
            if (payResult.equals("success", ignoreCase = true)) {
                var dataOrg = ""
                if (data.hasExtra("result_data")) {
                    val result = data.extras!!.getString("result_data")
                    try {
                        val resultJson = JSONObject(result)
                        val sign = resultJson.getString("sign")
                        dataOrg = resultJson.getString("data")
                        if (verifySign(dataOrg, sign, payTypeCode)) {
                            //数据验签成功
                            if (!SharedPreferencesUtil.isLogin(this)) {
                                startActivity(Intent(this, LoginActivity::class.java))
                                return
                            }
                            PayStaticBean.setPayType(payChannel)
                            PayStaticBean.setCarNum(tv_car_num.text.toString())
                            if ("0".equals(SharedPreferencesUtil.getUserInfo(this)["isPettyPayPass"] as String?, ignoreCase = true)) {
                                startActivity(Intent(this, ResetPayPwdActivity::class.java))
                                return
                            }
                            checklay.visibility = View.VISIBLE
                            payPresenter.submitOrder("5",prePayId,"1000",businessType,extraCode)
                        }
                    } catch (e: JSONException) {
                    }

                }
                // Whether or not the result JSON parsed, a success still records the channel,
                // plate and payOrderFee, then opens PayOkActivity with request code 0x124.
                PayStaticBean.setPayType(payChannel)
                PayStaticBean.setCarNum(tv_car_num.text.toString())

                PayStaticBean.setMoney(payOrderFee)
                val intent1 = Intent(this, PayOkActivity::class.java)
                intent1.putExtra("showMessage", true)
                startActivityForResult(intent1, 0x124)
                toastText = "支付成功！"
            } else {
                // "fail" and "cancel" map to their own messages; any other value leaves the toast
                // text empty.
                toastText = if (payResult.equals("fail", ignoreCase = true)) {
                    "支付失败！"
                } else if (payResult.equals("cancel", ignoreCase = true)) {
                    "用户取消了支付"
                } else {
                    ""
                }
            }
            showToast(toastText)
        }
    }

    companion object

}
