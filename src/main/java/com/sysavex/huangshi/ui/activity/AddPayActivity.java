/*
 * Drives a two-request flow from one password pad. The commit button, once the agreement box is
 * ticked, clears the pad and shows the password overlay. PayPsdInputView then calls
 * onPasswordEntered with the typed password, which is verified first; only a "0" code from that
 * check leads to the binding request for acctType. A refusal of either request, or a network
 * error, ends the spinner and clears the pad, while the codes -10000 and -10001 send the user to
 * login instead. A bound account closes the overlay and this screen and opens AddPayOkActivity.
 */
package com.sysavex.huangshi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.NormalResponse;
import com.sysavex.huangshi.ui.view.PayPsdInputView;

import api.ApiClient;

import app.component.ActivityInjectorImpl;
import app.module.ActivityModule;
import app.util.UserUtils;

import schedulers.RxSchedulers;

/**
 * Opens password-free payment for one account (extras "acctType" and "acctName"): the user agrees
 * to the rules, then confirms with the pay password (pettyPayment/checkPettyPayPass), and the
 * account is bound (acctNoSecret/saveAcctNoSecretBindAcctType). AddPayOkActivity then shows the
 * result; this screen answers RESULT_OK so the account list reloads.
 */
public class AddPayActivity extends BaseActivity implements PayPsdInputView.PasswordCompareListener {

    @BindView(R.id.btn_commit)
    public Button mBtnCommit;
    @BindView(R.id.activity_setting)
    public LinearLayout mActivitySetting;
    @BindView(R.id.img_type)
    public ImageView mImgType;
    @BindView(R.id.close_btn)
    public ImageView mCloseBtn;
    @BindView(R.id.pv_pwd)
    public PayPsdInputView mPvPwd;
    @BindView(R.id.check_lay)
    public FrameLayout mChecklay;
    @BindView(R.id.view_remp)
    public View mViewRemp;
    @BindView(R.id.text_title)
    public TextView mTextTitle;
    @BindView(R.id.cb_commit)
    public CheckBox cb_commit;

    public int acctType;
    public String acctName;

    @Override
    public int getLayout() {
        return R.layout.activity_add_pay;
    }

    @Override
    public void setupActivityComponent() {
        ActivityInjectorImpl.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(getApplicationComponent())
                .build()
                .injectAddPayActivity(this);
    }

    @Override
    public void initUiAndListener() {
        // Without the extra, acctType is -1, which matches none of the icons below and is sent as
        // "-1" when binding.
        acctType = getIntent().getIntExtra("acctType", -1);
        acctName = getIntent().getStringExtra("acctName");
        // A missing name becomes empty, so the title reads just 无感支付 instead of null无感支付.
        if (acctName == null) {
            acctName = "";
        }
        mTextTitle.setText(acctName + "无感支付");
        // The same icons as the account list.
        if (acctType == 1) {
            mImgType.setImageResource(R.mipmap.icon_li_alipay);
        } else if (acctType == 2) {
            mImgType.setImageResource(R.mipmap.icon_pay_weixin);
        } else if (acctType == 3) {
            mImgType.setImageResource(R.mipmap.icon_mark);
        } else if (acctType == 5) {
            mImgType.setImageResource(R.mipmap.icon_balance);
        }
        mPvPwd.setComparePassword(this);
    }

    @OnClick({R.id.btn_commit, R.id.activity_setting, R.id.close_btn, R.id.view_remp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                if (!cb_commit.isChecked()) {
                    showToast("请阅读并同意无感支付协议");
                    return;
                }
                mPvPwd.setText("");
                mChecklay.setVisibility(View.VISIBLE);
                // The keyboard is requested 200 ms after the overlay turns visible, posted on the
                // activity's handler; the pad was cleared first so a retry starts with no digits.
                getHandler().postDelayed(this::showKeyboard, 200);
                break;
            case R.id.close_btn:
            // Both the close button and view_remp dismiss the input in the same way.
            case R.id.view_remp:
                closePasswordInput();
                break;
            default:
                break;
        }
    }

    private void showKeyboard() {
        mPvPwd.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mPvPwd, 0);
        }
    }

    private void closePasswordInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mPvPwd.getWindowToken(), 0);
        }
        mPvPwd.setText("");
        mChecklay.setVisibility(View.GONE);
    }

    public ApiClient api() {
        return getApplicationComponent().getLocationService();
    }

    /**
     * Six digits are in: the pay password is checked first.
     */
    @Override
    public void onPasswordEntered(String password) {
        showSpotDialog();
        // Results are observed on the main thread because every handler below touches views; the
        // spinner shown here stays up through both requests.
        api().verifyPettyPayPassword(this, UserUtils.getToken(this), password)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::handlePasswordChecked, this::handleError);
    }

    private void handlePasswordChecked(NormalResponse response) throws Throwable {
        if ("0".equals(response.getCode())) {
            // Binding starts only after the password check answers "0"; the spinner is left
            // showing for this second request.
            api().changeAcctType(this, UserUtils.getToken(this), String.valueOf(acctType))
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(this::handleBound, this::handleError);
        } else {
            dismissSpotDialog();
            handleRefused(response);
        }
    }

    private void handleBound(NormalResponse response) throws Throwable {
        dismissSpotDialog();
        if ("0".equals(response.getCode())) {
            closePasswordInput();
            // RESULT_OK is set before finish so the screen that started this one sees that the
            // account was bound.
            setResult(RESULT_OK);
            Intent intent = new Intent(this, AddPayOkActivity.class);
            intent.putExtra("acctName", acctName);
            intent.putExtra("acctType", acctType);
            startActivity(intent);
            finish();
        } else {
            handleRefused(response);
        }
    }

    private void handleRefused(NormalResponse response) {
        // These two codes mark the login as expired through onLoginExpired, open the login screen
        // and close this one; no message is shown.
        if ("-10000".equals(response.getCode()) || "-10001".equals(response.getCode())) {
            getApplicationComponent().getApiService().onLoginExpired();
            tologin();
            finish();
            return;
        }
        // Any other refusal clears the pad so the password can be typed again, and shows the
        // server's message.
        mPvPwd.setText("");
        showToast(response.getMessage());
    }

    private void handleError(Throwable throwable) throws Throwable {
        // A failure of either request ends here with a generic message, the spinner gone and the
        // pad cleared for another try.
        dismissSpotDialog();
        mPvPwd.setText("");
        showToast("网络繁忙，请稍后再试");
    }
}
