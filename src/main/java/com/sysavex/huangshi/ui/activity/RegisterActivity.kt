/*
 * Drives a form that either registers a new account or resets a password, depending on the isReset
 * flag read from the launching intent. Clicks check the input locally and hand it to the injected
 * LoginPresenter. The presenter answers through the LoginView2 overrides to show errors or
 * loading, start the code countdown, switch to registration mode, post notifications for presents,
 * or finish. The presenter must be injected by setupActivityComponent before initUiAndListener
 * attaches it, and it is detached in onDestroy. The labels and visibility set by init follow
 * isReset, so init must run again whenever that flag changes.
 */
package com.sysavex.huangshi.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.CountDownTimer
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager

import butterknife.OnClick

import app.component.ActivityInjectorImpl
import app.presenter.LoginPresenter
import app.view.LoginView2
import app.module.ActivityModule

import com.sysavex.huangshi.R
import com.sysavex.huangshi.base.BaseActivity
import com.sysavex.huangshi.bean.QuickLoginResponse

import kotlinx.android.synthetic.main.activity_register.*

import util.PhoneUtils
import util.WindowUtils

import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject

class RegisterActivity : BaseActivity(), LoginView2 {
    @Inject
    lateinit var presenter: LoginPresenter
    /**
     * Created on the first startCountDown and reused afterwards, so a later start restarts the
     * same 60-second count.
     */
    var countDownTimer: GetCodeTimer? = null
    /**
     * Set from the "isRest" extra and cleared by onPhoneNotRegistered; it chooses updatePhone or
     * checkPhone for code requests, and changePassword or quickLogin on submit.
     */
    var isReset = false // 是否是重置密码

    /**
     * Notification ids count down from Int.MAX_VALUE, one per posted present, so each notification
     * from this activity gets a distinct id and none replaces another.
     */
    val notificationIdCounter: AtomicInteger = AtomicInteger(Int.MAX_VALUE)

    @OnClick(R.id.img_clear_phone, R.id.btn_getcode, R.id.tv_rule2, R.id.btn_register , R.id.tv_user_rule)
    fun OnClick(view: View) {
        when (view.id) {
            R.id.img_clear_phone -> {
                et_phone.setText("")
                et_phone.requestFocus()
            }
            // Both checks use the untrimmed text; only a non-empty number that PhoneUtils accepts
            // reaches the presenter, through updatePhone in reset mode and checkPhone otherwise.
            R.id.btn_getcode -> {
                if (TextUtils.isEmpty(et_phone.text.toString())) {
                    showToast("请输入手机号！")
                    return
                }
                if (!PhoneUtils.isPhoneNumber(et_phone.text.toString())) {
                    showToast("手机号异常")
                    return
                }

                if (isReset) {
                    presenter.updatePhone(et_phone.text.toString())
                } else {
                    presenter.checkPhone(et_phone.text.toString())
                }
            }
            R.id.tv_rule2 -> {
                val intent = Intent(this, WebViewActivityWithTitle::class.java)
                intent.putExtra("path", "http://docs.app.example/appdoc/privacy.html")
                startActivity(intent)
            }
            R.id.btn_register -> {
                // Nothing is checked or sent unless cb_admin is ticked; otherwise a dialog is
                // shown and the form is left as it is.
                if (cb_admin.isChecked) {
                    // The phone number is not trimmed, but the code and both passwords are, so
                    // surrounding spaces are dropped before they are checked and sent.
                    val userName = et_phone.text.toString()
                    val sms = et_code.text.toString().trim()
                    val password = et_password.text.toString().trim()
                    val passwordC = et_password_again.text.toString().trim()
                    if (TextUtils.isEmpty(userName)) {
                        showToast("请输入手机号！")
                        return
                    }
                    if (TextUtils.isEmpty(sms)) {
                        showToast("验证码不能为空！")
                        return
                    }
                    if (TextUtils.isEmpty(password)) {
                        showToast("密码不能为空！")
                        return
                    }
                    // Length must be 8 to 18 inclusive: a 7-character password fails here and an
                    // 18-character one passes.
                    if (password.length < 8 || password.length > 18) {
                        showToast("请输入8～18位数字加字母密码")
                        return
                    }
                    // Together these need a letter, a digit and nothing but ASCII letters and
                    // digits; abc12345 passes, 12345678 fails for lacking a letter, and abc-1234
                    // fails the last pattern.
                    if (!Regex(".*[a-zA-z].*").matches(password)) {
                        showToast("请输入8～18位数字加字母密码")
                        return
                    } else if (!Regex(".*[0-9].*").matches(password)) {
                        showToast("请输入8～18位数字加字母密码")
                        return
                    } else if (!Regex("[a-zA-Z0-9]+").matches(password)) {
                        showToast("请输入8～18位数字加字母密码")
                        return
                    }
                    // In reset mode init hides the confirmation field, so the match check is
                    // skipped and changePassword is called at once; only registration compares the
                    // two entries before quickLogin.
                    if (isReset) {
                        presenter.changePassword(userName, password, sms)
                        return
                    } else if (!passwordC.equals(password)) {
                        showToast("两次密码不一致")
                        return
                    }
                    presenter.quickLogin(userName, password, sms)
                } else {
                    AlertDialog.Builder(this)
                            .setTitle(R.string.str_login_admin_choice_title)
                            .setMessage(R.string.str_login_admin_choice_message)
                            .setNegativeButton("关闭") { _, _ -> }
                            .create()
                            .show()
                }
            }
            R.id.tv_user_rule ->{
                val intent = Intent(this, WebViewActivityWithTitle::class.java)
                intent.putExtra("path", "http://docs.app.example/appdoc/agreement.html")
                startActivity(intent)
            }
        }
    }

    override fun showError(error: String) {
        showToast(error)
    }

    override fun showLoading() {
        showSpotDialog()
    }

    override fun hideLoading() {
        dismissSpotDialog()
    }

    override fun getLayout(): Int {
        return R.layout.activity_register
    }

    /**
     * Switches the screen to registration mode, and init then relabels the title and button and
     * shows the confirmation field again.
     */
    override fun onPhoneNotRegistered(string: String) {
        showToast(string+",请先完成注册!")
        isReset = false
        init()
    }

    override fun showPresentNotifications(quickLoginResponse: QuickLoginResponse) {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Posts one notification per present, titled with its validTimeDesc; an empty list posts
        // nothing.
        for (present in quickLoginResponse.data.presentList) {

            // Every notification shares request code 0 and the same intent, so FLAG_UPDATE_CURRENT
            // reuses one PendingIntent for all of them; all of them open IndexActivity.
            val mainIntent = PendingIntent.getActivity(this,
                    0,
                    Intent(applicationContext,IndexActivity::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT)
            val builder = Notification.Builder(this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
                    .setContentTitle((present as QuickLoginResponse.DataBean.Present).validTimeDesc)
                    .setContentIntent(mainIntent)
            var notification: Notification

            notification = builder.notification

            // FLAG_AUTO_CANCEL removes the notification once it is tapped and IndexActivity opens.
            notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL

            // getAndDecrement uses the current value as this id and lowers the counter for the
            // next present: the first id is Int.MAX_VALUE and the next is Int.MAX_VALUE - 1.
            manager.notify(notificationIdCounter.andDecrement, notification)
        }

    }


    /**
     * Only sets titles, button text and visibility from isReset; it changes no state, so callers
     * set isReset first.
     */
    fun init() {
        if (isReset) {
            tv_title.text = "找回密码"
            tv_reset.visibility = View.VISIBLE
            btn_register.text = "完 成"
            ll_password_again.visibility = View.GONE
            view_password_again.visibility = View.GONE
        } else {
            tv_title.text = "注册新账户"
            tv_reset.visibility = View.GONE
            btn_register.text = "注 册"
            ll_password_again.visibility = View.VISIBLE
            view_password_again.visibility = View.VISIBLE
        }
    }

    override fun initUiAndListener() {
        WindowUtils.setupWindow(this)
        WindowUtils.setupStyle(this)
        presenter.attachView(this)
        // The "isRest" extra picks the starting mode and defaults to registration; a passed phone
        // number prefills the field.
        isReset = intent.getBooleanExtra("isRest", false)
        if (intent.getStringExtra("phone") != null) {
            et_phone.setText(intent.getStringExtra("phone"))
        }
        init()


        // Switches the input type of both password fields together, so they always share the same
        // shown or hidden state.
        cb_show_psd.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                //显示为普通文本
                et_password.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                et_password_again.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                //隐藏为密码
                et_password.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                et_password_again.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            }
            //切换后将EditText光标置于末尾
            et_password.setSelection(et_password.text.length)
            et_password_again.setSelection(et_password_again.text.length)
        }
    }

    /**
     * Requests a code through checkPhone whatever isReset holds, whereas the button uses
     * updatePhone in reset mode.
     */
    override fun requestVerifyCode() {
        presenter.checkPhone(et_phone.text.toString())
    }

    override fun startCountDown() {

        if (countDownTimer == null) {
            // Sixty seconds with a one-second tick; onTick keeps the button disabled and onFinish
            // enables it again.
            countDownTimer = GetCodeTimer(60 * 1000, 1000)
        }
        countDownTimer!!.start()
        showToast("验证码已发送！")
        et_code.requestFocus()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the attachView call in initUiAndListener.
        presenter.detachView()
    }

    override fun setupActivityComponent() {
        ActivityInjectorImpl.builder()
                .activityModule(ActivityModule(this))
                .appComponent(applicationComponent)
                .build().injectRegisterActivity(this)
    }

    /**
     * On success the screen closes. Otherwise the keyboard is hidden, RESULT_OK is set and the
     * presenter loads user info while the activity stays open.
     */
    override fun onLoginFinished(success: Boolean) {
        if (success) {
            showToast("登录成功！")
            finish()
        } else {
            // The keyboard call is wrapped so that an exception there does not stop setResult and
            // loadUserInfo.
            try {
                val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val tokenEdt = et_code
                manager.hideSoftInputFromWindow(tokenEdt.windowToken, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            setResult(Activity.RESULT_OK)
            presenter.loadUserInfo()
        }
    }

    override fun onResetSuccess() {
        showToast("重置成功")
        finish()
    }

    /**
     * An inner class, so it holds the activity and can update btn_getcode directly.
     */
    inner class GetCodeTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {


        override fun onFinish() {
            btn_getcode.isEnabled = true
            btn_getcode.text = "重新获取"
        }

        override fun onTick(millisUntilFinished: Long) {
            btn_getcode.isEnabled = false
            // Integer division drops the fraction, so 45,300 ms left shows "45 S".
            btn_getcode.text = "${(millisUntilFinished / 1000).toString()} S"
        }
    }
}
