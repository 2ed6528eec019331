package com.sysavex.huangshi.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.NormalResponse;
import com.sysavex.huangshi.bean.UserInfoNowResponse;
import com.sysavex.huangshi.ui.fragment.NewPayPwdConfirmFragment;
import com.sysavex.huangshi.ui.fragment.NewPayPwdFragment;
import com.sysavex.huangshi.ui.fragment.ResetPayPwdCodeGetFragment;
import com.sysavex.huangshi.ui.fragment.SetPayPwdCodeGetFragment;

import app.component.ActivityInjectorImpl;
import app.module.ActivityModule;
import app.util.UserUtils;

import schedulers.RxSchedulers;

/**
 * Sets (extra "setPwd" true: the code goes to the account's own phone) or resets (the user types
 * the phone) the pay password in three steps: SMS code, new password, the password again. The
 * password is then sent with pettyPayment/resetPettyPayPass and the stored user info reloaded, so
 * isPettyPayPass reads "1" afterwards.
 */
public class ResetPayPwdActivity extends BaseActivity implements
        ResetPayPwdCodeGetFragment.ResetPayPwdBackListener,
        SetPayPwdCodeGetFragment.SetPayPwdBackListener,
        NewPayPwdFragment.OnPwdInputListener,
        NewPayPwdConfirmFragment.OnFragmentInteractionListener {

    /**
     * Length of a pay password.
     */
    public static final int PWD_LENGTH = 6;

    public TextView tv_title;

    public boolean setPwd;

    /**
     * The password typed at the first password step.
     */
    public String newPwd;

    @Override
    public int getLayout() {
        return R.layout.activity_reset_pay_pwd;
    }

    @Override
    public void setupActivityComponent() {
        ActivityInjectorImpl.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(getApplicationComponent())
                .build()
                .injectResetPayPwdActivity(this);
    }

    @Override
    public void initUiAndListener() {
        tv_title = findViewById(R.id.tv_title);
        setPwd = getIntent().getBooleanExtra("setPwd", false);
        tv_title.setText(setPwd ? "设置支付密码" : "重置支付密码");
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);
        // The set path sends the code to the account's own phone; the reset path asks for the
        // phone.
        showStep(setPwd ? SetPayPwdCodeGetFragment.newInstance() : ResetPayPwdCodeGetFragment.newInstance());
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Replaced without a back stack entry, so back leaves the activity from any step rather than
     * returning to the previous one.
     */
    private void showStep(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, fragment)
                .commit();
    }

    /**
     * The reset code was accepted.
     */
    @Override
    public void onBack() {
        showStep(NewPayPwdFragment.newInstance());
    }

    /**
     * The set code was accepted.
     */
    @Override
    public void onBackRequested() {
        showStep(NewPayPwdFragment.newInstance());
    }

    /**
     * Every change of the first password box; a full password moves on to the confirmation.
     */
    @Override
    public void onPasswordInput(String text) {
        // Moves on only at exactly six characters. Shorter input waits, and a null text is
        // ignored.
        if (text != null && text.length() == PWD_LENGTH) {
            newPwd = text;
            showStep(NewPayPwdConfirmFragment.newInstance());
        }
    }

    @Override
    public void onPasswordConfirmed(String pwd) {
        if (TextUtils.isEmpty(pwd) || pwd.length() != PWD_LENGTH) {
            showToast("请输入6位数字支付密码");
            return;
        }
        // A null newPwd also fails here, since equals(null) is false.
        if (!pwd.equals(newPwd)) {
            // Both entries are asked for again.
            showToast("两次输入的密码不一致，请重新输入");
            // Cleared so that an old first entry cannot be matched by a later confirmation.
            newPwd = null;
            showStep(NewPayPwdFragment.newInstance());
            return;
        }
        // The dialog stays up through the user info reload, and every path below dismisses it.
        showSpotDialog();
        getApplicationComponent().getLocationService()
                .setPettyPayPassword(this, UserUtils.getToken(this), newPwd, pwd)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::handleResetResult, this::handleError);
    }

    private void handleResetResult(NormalResponse response) throws Throwable {
        // "0" is success. The user info is reloaded so that the stored isPettyPayPass follows the
        // server.
        if ("0".equals(response.getCode())) {
            showToast(setPwd ? "支付密码设置成功" : "支付密码重置成功");
            getApplicationComponent().getLocationService()
                    .getUserInfo(this, UserUtils.getToken(this))
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(this::handleUserInfo, this::handleUserInfoError);
        } else if ("-10000".equals(response.getCode()) || "-10001".equals(response.getCode())) {
            dismissSpotDialog();
            getApplicationComponent().getApiService().onLoginExpired();
            showToast(response.getMessage());
            tologin();
            finish();
        } else {
            dismissSpotDialog();
            showToast(response.getMessage());
        }
    }

    private void handleUserInfo(UserInfoNowResponse response) throws Throwable {
        dismissSpotDialog();
        if ("0".equals(response.getCode())) {
            // Saved only on "0"; otherwise the old user info stays, and the screen still closes.
            getApplicationComponent().getApiService().saveUserInfo(response.getData());
        }
        finish();
    }

    /**
     * The password is set even when the user info could not be reloaded.
     */
    private void handleUserInfoError(Throwable throwable) throws Throwable {
        dismissSpotDialog();
        finish();
    }

    private void handleError(Throwable throwable) throws Throwable {
        dismissSpotDialog();
        // The screen stays on the confirmation step, so the user can send again.
        showToast("网络繁忙，请稍后再试");
    }
}
