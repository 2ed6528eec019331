/*
 * Shows one coupon rule passed in the intent and lets the user pick how many to buy with points.
 * The count can go no lower than 1, and no higher than what currentIntegral covers at needIntegral
 * each. Commit sends the card number and the shown count to the injected CouponExchangePresenter.
 * Loading, messages and the result come back through the IntegralCouponView callbacks. On success
 * the result is handed to CertificateInfoChangeOKActivity and this screen closes.
 */
package com.sysavex.huangshi.ui.activity

import android.content.Intent
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import app.component.ActivityInjectorImpl
import app.module.ActivityModule
import app.presenter.CouponExchangePresenter
import app.view.IntegralCouponView
import butterknife.OnClick
import com.sysavex.huangshi.R
import com.sysavex.huangshi.base.BaseActivity
import com.sysavex.huangshi.bean.QueryCouponRuleListResponseBean
import com.sysavex.huangshi.bean.TradeIntegral4CouponResponseBean
import kotlinx.android.synthetic.main.activity_certificate_info.*

class CertificateInfoActivity: BaseActivity(),IntegralCouponView {

    // Set by the injector in setupActivityComponent; every later use goes through !!, so it must
    // be filled before initUiAndListener runs.
    var presenter: CouponExchangePresenter? = null
    lateinit var data: QueryCouponRuleListResponseBean.DataBean
    // Holds the same number as tv_buy_num; each change writes buyCount back into that view.
    private var buyCount = 1

    @OnClick(R.id.img_back,R.id.img_up,R.id.img_down,R.id.btn_commit)
    fun onViewClicked(view:View) {
        when(view.id){
            R.id.img_back -> onBackPressed()
            R.id.img_down -> {

                // Keeps the count at 1 or more, so a press at 1 does nothing.
                if (buyCount<=1) return

                buyCount -= 1

                tv_buy_num!!.text = buyCount.toString()
            }
            R.id.img_up -> {

                // Checks whether one more unit is affordable: with needIntegral 100,
                // currentIntegral 250 and 2 shown, 100 × 3 = 300 > 250, so the count stays at 2.
                // Any point value that is not an integer string makes toInt throw.
                if (data.needIntegral.toInt() * (tv_buy_num!!.text.toString().toInt() + 1) > data.currentIntegral.toInt() ){
                    showToast("积分不足")

                    return
                }

                buyCount += 1

                tv_buy_num!!.text = buyCount.toString()
            }
            // The amount sent is the text of tv_buy_num, not buyCount.
            R.id.btn_commit -> presenter!!.exchangeCoupon(data.cardNo,tv_buy_num!!.text.toString())
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_certificate_info
    }

    override fun setupActivityComponent() {
        ActivityInjectorImpl.builder().applicationComponent(getApplicationComponent())
                .activityModule(ActivityModule(this))
                .build().injectCertificateInfoActivity(this)
    }

     override fun initUiAndListener() {
         // Attaches the view so the presenter can call showLoading, showMessage and
         // showCouponResult.
         presenter!!.attachView(this)

         // The cast fails if the "data" extra is absent or is not this DataBean type.
         data = intent.getSerializableExtra("data") as QueryCouponRuleListResponseBean.DataBean
         tv_jifen.text = data.needIntegral
         tv_name.text = data.cardName
         tv_content.text = data.fullCutValueAllName
         tv_jifen_all.text = data.currentIntegral
         tv_content2.text = data.cardContent
         tv_day.text = "${data.validDays}天"

        btn_commit.startAnimation(createScaleAnimation())

        ll_jifen.startAnimation(createTranslateAnimation())

        tv_content2.startAnimation(createTranslateAnimation())
    }

    fun createScaleAnimation(): ScaleAnimation {
        // Grows the view from 30% to full size around its own centre over 300 ms.
        val scaleAnimation = ScaleAnimation(0.3f, 1.0f, 0.3f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.duration = 300
        return scaleAnimation
    }

    fun createTranslateAnimation(): TranslateAnimation {
        // Slides the view up from half its own height below its place to its place over 500 ms.
        val translateAnimation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f)
        translateAnimation.duration = 500
        return translateAnimation
    }

    // 页面布局Loading效果
    override fun showLoading() {
        showSpotDialog()
    }

    // 页面布局Loading消失
    override fun hideLoading() {
        dismissSpotDialog()
    }

    // 文字提示方法
    override fun showMessage(msg: String) {
        showToast(msg)
    }

    //兑换成功
    override fun showCouponResult(dataBean: TradeIntegral4CouponResponseBean.DataBean) {
        // Passes the exchange result under the same "data" key that
        // CertificateInfoChangeOKActivity reads. Calling finish removes this screen, so going back
        // skips it.
        startActivity(Intent(this,CertificateInfoChangeOKActivity::class.java).putExtra("data",dataBean))
        finish()
    }
}
