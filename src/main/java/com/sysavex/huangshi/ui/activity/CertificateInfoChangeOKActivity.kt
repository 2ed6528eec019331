/*
 * Shows the result of a points-for-coupon exchange read from the "data" intent extra. It fills in
 * the coupon's rule, card number, valid date range and the number of coupons exchanged. It injects
 * nothing and makes no calls, and its password callback does nothing.
 */
package com.sysavex.huangshi.ui.activity

import android.view.View
import butterknife.OnClick
import com.sysavex.huangshi.R
import com.sysavex.huangshi.base.BaseActivity
import com.sysavex.huangshi.bean.TradeIntegral4CouponResponseBean
import com.sysavex.huangshi.ui.view.PayPsdInputView
import kotlinx.android.synthetic.main.activity_certificate_info_chanege_ok.*
import java.text.SimpleDateFormat
import java.util.Date

class CertificateInfoChangeOKActivity :BaseActivity(),PayPsdInputView.PasswordCompareListener {

    lateinit var dataBean: TradeIntegral4CouponResponseBean.DataBean


    override fun getLayout(): Int {
        return R.layout.activity_certificate_info_chanege_ok
    }

    /**
     * Left empty because this screen has no injected dependencies.
     */
    override fun setupActivityComponent() {

    }

     override fun initUiAndListener() {

        dataBean = intent.getSerializableExtra("data") as TradeIntegral4CouponResponseBean.DataBean

        tv_jifen.text = dataBean.couponRule.needIntegral
        tv_name.text = dataBean.couponRule.cardName
        tv_content.text = dataBean.couponRule.fullCutValueAllName
        tv_card_no.text = dataBean.couponRule.cardNo
        // effDate and expDate are read as epoch milliseconds by Date(Long), then shown as
        // yyyy/MM/dd and joined with " - ".
        tv_time.text = "${SimpleDateFormat("yyyy/MM/dd").format(Date(dataBean.effDate))} - ${SimpleDateFormat("yyyy/MM/dd").format(Date(dataBean.expDate))}"
        // The congratulation text reads "you have exchanged tradeNum of cardName".
        tv_notice.text = "恭喜您！已经成功兑换${dataBean.tradeNum}张${dataBean.couponRule.cardName}!"
    }

    @OnClick(R.id.img_back)
    fun onViewClicked(view:View) {
        when(view.id){
            R.id.img_back -> onBackPressed()
        }
    }

    /**
     * Entered passwords are ignored.
     */
    override fun onPasswordEntered(pwd: String){

    }
}
