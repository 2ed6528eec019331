/*
 * Redeems a card number entered by the user through the injected RechargePresenter. Empty or
 * whitespace-only input is refused with a toast before any call is made. The presenter reports
 * back through OrderView: onClear on success shows a toast and clears the field, and showNotice
 * shows any other message. The view is attached in initUiAndListener and detached in onDestroy.
 */
package com.sysavex.huangshi.ui.activity

import android.text.TextUtils
import app.component.ActivityInjectorImpl
import app.module.ActivityModule
import app.presenter.RechargePresenter
import app.view.OrderView
import com.sysavex.huangshi.R
import com.sysavex.huangshi.base.NormalActivity
import kotlinx.android.synthetic.main.activity_exchange_card.*

class ExchangeCardActivity :NormalActivity(),OrderView{


    var presenter: RechargePresenter? = null

    override fun getLayout(): Int {
        return R.layout.activity_exchange_card
    }

    override fun setupActivityComponent() {
        ActivityInjectorImpl.builder().applicationComponent(applicationComponent)
                .activityModule(ActivityModule(this))
                .build().injectExchangeCardActivity(this)
    }

    override fun initUiAndListener() {
        presenter!!.attachView(this)

        btn_commit.setOnClickListener {


            var cardNumber = edt_card_nbr.text.toString()
            // Whitespace-only input counts as empty and is rejected.
            if (TextUtils.isEmpty(cardNumber.trim())){
                showToast("请输入卡号")
                return@setOnClickListener
            }

            // Sends the trimmed card number, so spaces at either end are not passed on.
            presenter!!.recharge(edt_card_nbr.text.toString().trim())
        }
    }


    // 兑换成功回调
    override fun onClear() {
        showToast("兑换成功")
        edt_card_nbr.setText("")
    }

    override fun showNotice(data: String) {
        showToast(data)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Detaches after super.onDestroy so the presenter stops calling back into this destroyed
        // screen. The !! throws if injection never set the presenter.
        presenter!!.detachView()
    }

}
