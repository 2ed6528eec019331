/*
 * Runs the login screen, which switches between SMS-code login and password login, checks the
 * phone and input fields, and passes each request to LoginPresenter2. Results come back through
 * the LoginStateView and QuickLoginView2 callbacks in this class, which show toasts, start the
 * code countdown or open other screens. Dagger fills both presenters in setupActivityComponent;
 * initUiAndListener attaches them and onDestroy detaches them, so the lateinit fields must be
 * injected before the UI setup runs. Register, reset and bind screens are opened with
 * REGISTER_LOGIN, and a RESULT_OK from any of them closes this screen too.
 */
package com.sysavex.huangshi.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.CountDownTimer
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager

import app.module.ActivityModule

import app.component.ActivityInjectorImpl
import app.presenter.LoginPresenter2
import app.presenter.QuickLoginPresenter
import app.view.LoginStateView
import app.view.QuickLoginView2

import butterknife.OnClick

import com.sysavex.huangshi.R
import com.sysavex.huangshi.base.BaseActivity
import com.sysavex.huangshi.bean.QuickLoginResponse

import kotlinx.android.synthetic.main.activity_login.*

import util.PhoneUtils
import util.StatusBarUtil

import java.util.concurrent.atomic.AtomicInteger

import javax.inject.Inject

class LoginActivity : BaseActivity(), LoginStateView, QuickLoginView2 {
    @Inject
    lateinit var presenter: LoginPresenter2

    @Inject
    lateinit var quickLoginPresenter: QuickLoginPresenter

    /**
     * Starts at 2 to match the unchecked cb_change state. Only the cb_change listener changes it,
     * through setLoginType, and btn_login reads it to choose between loginWithCode and
     * loginWithPassword.
     */
    @JvmField
    var loginType = 2// 1 验证码登录 2 密码登录

    override fun getLayout(): Int = R.layout.activity_login

    override fun initUiAndListener() {
        StatusBarUtil.setTransparent(this@LoginActivity)
        StatusBarUtil.setLightMode(this@LoginActivity)

        presenter.attachView(this)
        quickLoginPresenter.attachView(this)

        // The checked state selects code login and the unchecked state selects password login.
        // Each branch sets loginType and swaps the title, the toggle label and which of ll_psd and
        // ll_code is visible, so the mode and the visible field never disagree.
        cb_change.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                setLoginType(1)

                tv_title.text = "账户验证码登录"
                cb_change.text = "密码登录"
                ll_psd.visibility = View.GONE
                ll_code.visibility = View.VISIBLE
            } else {
                setLoginType(2)

                tv_title.text = "账户密码登录"
                cb_change.text = "短信验证码登录"
                ll_psd.visibility = View.VISIBLE
                ll_code.visibility = View.GONE
            }
        }

        cb_show_psd.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // When checked, the whole inputType is replaced by the visible-password variation.
                // When unchecked, TYPE_CLASS_TEXT is combined with the password variation to mask
                // the text again.
                et_password.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                et_password.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            // Changing inputType can move the cursor, so it is put back at the end of the current
            // text.
            et_password.setSelection(et_password.text.length)
        }
    }

    fun setLoginType(type: Int) {
        this.loginType = type
    }

    /**
     * Builds the activity injector from ActivityModule and the application component, then injects
     * this activity. That fills presenter and quickLoginPresenter before anything reads them.
     */
    override fun setupActivityComponent() {
        ActivityInjectorImpl.builder().activityModule(ActivityModule(this))
                .appComponent(applicationComponent).build().injectLoginActivity(this)
    }

    @OnClick(R.id.img_clear_phone, R.id.btn_getcode, R.id.btn_forget_pwd, R.id.btn_login, R.id.ll_register,
            R.id.tv_rule2, R.id.tv_user_rule, R.id.img_login_weixin, R.id.img_login_qq)
    fun OnClick(view: View) {
        when (view.id) {

            R.id.img_clear_phone -> {
                et_phone.setText("")
                et_phone.requestFocus()
            }

            // An empty or invalid phone stops here with a toast. requestCode leads back through
            // onReset to decide whether a code is really sent.
            R.id.btn_getcode -> {
                if (TextUtils.isEmpty(et_phone.text.toString())) {
                    showToast("请输入手机号！")
                    return
                }

                if (!PhoneUtils.isValidPhone(et_phone.text.toString())) {
                    showToast("手机号异常")
                    return
                }

                presenter.requestCode(et_phone.text.toString())

            }

            // The reset screen and the register screen are the same RegisterActivity. They differ
            // only in the "isRest" extra, which is true here and false for ll_register and
            // showError.
            R.id.btn_forget_pwd -> { // 忘记密码
                val registerIntent = Intent(this@LoginActivity, RegisterActivity::class.java)
                registerIntent.putExtra("isRest", true)
                startActivityForResult(registerIntent, REGISTER_LOGIN)
            }
            // No login call is made unless cb_admin is checked. Otherwise a dialog is shown whose
            // only button closes it.
            R.id.btn_login ->

                if (cb_admin.isChecked) {
                    val phone = et_phone.text.toString()
                    if (loginType == 1) // 短信验证码登录
                    {
                        if (TextUtils.isEmpty(phone)) {
                            showToast("请输入手机号！")
                            return
                        }

                        // The code and password are trimmed before the empty check and before they
                        // are sent, so input that is only whitespace counts as empty. The phone is
                        // only checked for being empty here, not trimmed or validated.
                        if (TextUtils.isEmpty(et_code.text.toString().trim())) {
                            showToast("验证码不能为空！")
                            return
                        }

                        val code = et_code.text.toString().trim()

                        presenter.loginWithCode(phone, code)
                    } else { // 密码登录

                        if (TextUtils.isEmpty(phone)) {
                            showToast("请输入手机号！")
                            return
                        }

                        if (TextUtils.isEmpty(et_password.text.toString().trim())) {
                            showToast("请输入8~18位数字加字母密码！")
                            return
                        }

                        val pwd = et_password.text.toString().trim()

                        presenter.loginWithPassword(phone, pwd)
                    }
                } else {
                    AlertDialog.Builder(this)
                            .setTitle(R.string.str_login_admin_choice_title)
                            .setMessage(getString(R.string.str_login_admin_choice_message))
                            .setNegativeButton("关闭", CloseDialogListener)
                            .create().show()


                }

            R.id.ll_register -> {
                val registerIntent = Intent(this@LoginActivity, RegisterActivity::class.java)
                registerIntent.putExtra("isRest", false)
                startActivityForResult(registerIntent, REGISTER_LOGIN)
            }

            R.id.tv_rule2 -> {
                val intent = Intent(this@LoginActivity, WebViewActivityWithTitle::class.java)
                intent.putExtra("path", "http://docs.app.example/appdoc/yszc.html")
                startActivity(intent)
            }

            R.id.tv_user_rule -> {
                val intent = Intent(this@LoginActivity, WebViewActivityWithTitle::class.java)
                intent.putExtra("path", "http://docs.app.example/appdoc/yhxy.html")
                startActivity(intent)
            }

            R.id.img_login_weixin -> {
                presenter.loginWithWechat()
            }

            R.id.img_login_qq -> {
                presenter.loginWithQq()
            }


        }
    }


    /**
     * Called by the presenter to show the spot dialog; onFinish2 dismisses it again.
     */
    override fun onClear() {

        showSpotDialog()
    }

    override fun onFinish2() {
        dismissSpotDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
        quickLoginPresenter.detachView()
    }

    /**
     * On success it toasts and finishes at once. Otherwise it hides the keyboard, marks the result
     * as RESULT_OK and asks the presenter for the user info. A failure to hide the keyboard is
     * only printed and does not stop those steps.
     */
    override fun showState(isLogin: Boolean, passwordExits: String) {
        if (isLogin) {
            showToast("登录成功！")
            finish()
            return
        }

        try {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(et_code.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        setResult(Activity.RESULT_OK)

        // 获取用户信息
        presenter.loadUserInfo()

    }

    /**
     * The timer is created once, lazily, and reused. Each call to start restarts the same 60 000
     * ms countdown, which ticks once per second.
     */
    override fun onRefresh() {

        if (countDownTimer == null) {
            countDownTimer = CodeCountDownTimer(1000 * 60.toLong(), 1000)
        }

        countDownTimer!!.start()

        showToast("验证码已发送！")

        et_code.requestFocus()
    }

    // 白名单内的手机号不再发送验证码，直接开始倒计时
    override fun onReset() {
        val phoneWhite = getString(R.string.str_phone_white)
        // Inside contains, a phone that is any substring of the white-list string matches,
        // including an empty field. Such a phone skips updateAccount and only starts the local
        // countdown.
        if (phoneWhite.contains(et_phone.text.toString())) {
            onRefresh()
        } else {
            presenter.updateAccount(et_phone.text.toString())
        }
    }

    /**
     * Forwards the tip string unchanged to quickLoginPresenter.quickLogin with the fixed second
     * argument "3". Results arrive in showLogin.
     */
    override fun showTip(tip: String?) {
        quickLoginPresenter.quickLogin(tip, "3")
    }

    override fun showWarning(warning: String?) {
        // A null warning throws a NullPointerException at the !! instead of showing a toast.
        showToast(warning!!)
    }

    override fun showMessage(error: String) {
        showToast(error)
    }

    override fun showBindPhone(openId: String?, bindingType: String?) {
        val intent = Intent(this@LoginActivity, BindPhoneActivity::class.java)
        intent.putExtra("openid", openId)
        intent.putExtra("bindingType", bindingType)
        startActivityForResult(intent, REGISTER_LOGIN)
    }

    override fun onThirdLoginSuccess() {
        // 第三方登录
        presenter.loadUserInfo()
    }

    /**
     * Any RESULT_OK for REGISTER_LOGIN closes this screen. Request code 11101 is passed on to the
     * presenter whatever the result code is; the two checks are independent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && requestCode == REGISTER_LOGIN) {
            finish()
        }

        if (requestCode == 11101) {
            presenter.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Sends the user to registration with the trimmed phone already filled in and "isRest" set to
     * false. It uses REGISTER_LOGIN, so finishing registration with RESULT_OK also closes this
     * screen.
     */
    override fun showError(str: String) {
        showToast("$str,请先完成注册!")
        val registerIntent = Intent(this@LoginActivity, RegisterActivity::class.java)
        val phone = et_phone.text.toString().trim()
        registerIntent.putExtra("phone", phone)
        registerIntent.putExtra("isRest", false)
        startActivityForResult(registerIntent, REGISTER_LOGIN)
    }

    /**
     * Stays null until the first onRefresh and then holds the single timer for the activity's
     * lifetime.
     */
    internal var countDownTimer: CodeCountDownTimer? = null

    inner class CodeCountDownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * Keeps btn_getcode disabled and shows the whole seconds left, rounded down by integer
         * division. For example, 59 400 ms left is shown as "59 S".
         */
        override fun onTick(millisUntilFinished: Long) {
            btn_getcode!!.isEnabled = false
            btn_getcode!!.text = (millisUntilFinished / 1000).toString() + " S"
        }

        /**
         * Turns the button back on, so a new code can be requested once the 60 seconds have
         * passed.
         */
        override fun onFinish() {
            btn_getcode!!.isEnabled = true
            btn_getcode!!.text = "重新获取"
        }
    }

    /**
     * Posts one notification for each entry in presentList and titles it with that entry's
     * validTimeDesc. If presentList is null, nothing is posted.
     */
    override fun showLogin(quickLoginResponse: QuickLoginResponse) {

        val ns = getSystemService(Context.NOTIFICATION_SERVICE)
        val nm = ns as NotificationManager

        quickLoginResponse.data.presentList?.let {
            (0 until it.size).forEach {
                // Every loop pass asks for request code 0 with the same IndexActivity intent, so
                // with FLAG_UPDATE_CURRENT all notifications share one PendingIntent that stays live.
                val pendingIntent = PendingIntent.getActivity(this, 0,
                        Intent(applicationContext, IndexActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT)

                val ntf = Notification.Builder(this)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(BitmapFactory.decodeResource(this.resources, R.mipmap.ic_launcher))
                        .setContentIntent(pendingIntent).setContentTitle(quickLoginResponse.data.presentList[it].validTimeDesc).notification
                // With auto-cancel, tapping a notification opens IndexActivity and removes that
                // notification.
                ntf.flags = ntf.flags or Notification.FLAG_AUTO_CANCEL

                // getAndDecrement returns the current value and then lowers it, so the first
                // notification uses Integer.MAX_VALUE and the next one MAX_VALUE - 1. Every
                // notification gets its own ID, so none replaces an earlier one.
                nm.notify(notificationIds.andDecrement, ntf)
            }
        }


    }

    companion object {

        /**
         * Request code shared by RegisterActivity and BindPhoneActivity launches. onActivityResult
         * compares against it to decide whether to finish.
         */
        internal val REGISTER_LOGIN = 291

        /**
         * Its onClick does nothing. The AlertDialog dismisses itself when its button is pressed,
         * so no handling is needed here.
         */
        internal object CloseDialogListener : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
            }
        }
    }

    /**
     * Counter of notification IDs for each activity instance. It counts down from
     * Integer.MAX_VALUE, one step per notification posted in showLogin.
     */
    val notificationIds = AtomicInteger(Integer.MAX_VALUE)
}
