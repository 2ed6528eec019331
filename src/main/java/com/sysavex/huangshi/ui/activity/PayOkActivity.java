package com.sysavex.huangshi.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.PaySuccessPresentIntegralResponse;
import com.sysavex.huangshi.bean.PayStaticBean;

import app.component.ActivityInjectorImpl;
import app.module.ActivityModule;
import app.presenter.PresentIntegralPresenter;
import app.util.UserUtils;
import app.util3.MoneyUtil;
import app.view.PresentIntegralView;

/**
 * 支付成功: shows the payment just made, as the paying screen left it in PayStaticBean (amount in
 * fen, plate(s), channel), and the points the payment earned (consumePresentIntegral/
 * paySuccessPresentIntegral, asked once per third-party payment order). Closing it answers
 * RESULT_OK, which closes the paying screen too. Extra "showMessage": a card was bought, so a note
 * says where to find it.
 */
public class PayOkActivity extends BaseActivity implements PresentIntegralView {

    public PresentIntegralPresenter presenter;

    public TextView mTvTitle;
    public TextView mTvMoney;
    public TextView mTvPayType;
    public LinearLayout mLlCar;
    public TextView mTvCarNum;
    public TextView mTvIntegral;
    public TextView mTvTip;
    public Button mBtnOk;

    @Override
    public int getLayout() {
        return R.layout.activity_pay_ok;
    }

    @Override
    public void setupActivityComponent() {
        ActivityInjectorImpl.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(getApplicationComponent())
                .build()
                .injectPayOkActivity(this);
    }

    @Override
    public void initUiAndListener() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvMoney = findViewById(R.id.tv_money);
        mTvPayType = findViewById(R.id.tv_pay_type);
        mLlCar = findViewById(R.id.ll_car);
        mTvCarNum = findViewById(R.id.tv_car_num);
        mTvIntegral = findViewById(R.id.tv_integral);
        mTvTip = findViewById(R.id.tv_tip);
        mBtnOk = findViewById(R.id.btn_ok);
        // Attached before the points request further down can answer.
        presenter.attachView(this);
        mTvTitle.setOnClickListener(v -> onBackPressed());
        mBtnOk.setOnClickListener(v -> onBackPressed());

        String money = PayStaticBean.getMoney();
        // A missing amount leaves the field blank rather than showing a bare "¥ ".
        mTvMoney.setText(TextUtils.isEmpty(money) ? "" : "¥ " + MoneyUtil.formatMoney(money));
        mTvPayType.setText(payTypeName(PayStaticBean.getPayType()));
        String carNum = PayStaticBean.getCarNum();
        // With no plate stored, the whole plate row is hidden.
        if (TextUtils.isEmpty(carNum)) {
            mLlCar.setVisibility(View.GONE);
        } else {
            mLlCar.setVisibility(View.VISIBLE);
            mTvCarNum.setText(carNum);
        }
        // Hidden until showPresentIntegral finds a positive number of points.
        mTvIntegral.setVisibility(View.GONE);
        mTvTip.setVisibility(getIntent().getBooleanExtra("showMessage", false) ? View.VISIBLE : View.GONE);

        // The pay order id is left by a third-party payment; it is used once, so a later balance
        // payment does not show this order's points again.
        String payOrderId = PayStaticBean.payOrderId;
        // Cleared before the check, so the id is used up even when no request is sent, for example
        // when the user is not logged in.
        PayStaticBean.payOrderId = null;
        // Points are asked for only when there is an order id and a logged-in user.
        if (!TextUtils.isEmpty(payOrderId) && UserUtils.isLogin(this)) {
            String payType = PayStaticBean.getPayType();
            // A null pay type is sent as "".
            presenter.requestPresentIntegral(payOrderId, payType == null ? "" : payType);
        }
    }

    /**
     * The channel codes the paying screens store ("1" Alipay, "2" WeChat, "5" or "3" balance, "25"
     * UnionPay); a name stored as it is shows as it is.
     */
    public static String payTypeName(String payType) {
        // "02" also maps to Alipay and "01" to WeChat. An unknown code such as "7" shows as "7".
        if (payType == null) {
            return "";
        }
        switch (payType) {
            case "1":
            case "02":
                return "支付宝";
            case "2":
            case "01":
                return "微信";
            case "3":
            case "5":
                return "余额";
            case "25":
                return "银联";
            default:
                return payType;
        }
    }

    @Override
    public void onBackPressed() {
        // Set before super, which finishes the activity. The title and the OK button route here
        // too, so every exit answers RESULT_OK.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void showLoading() {
        showSpotDialog();
    }

    @Override
    public void hideLoading() {
        dismissSpotDialog();
    }

    @Override
    public void showMessage(String message) {
        // A message also ends any loading dialog left open.
        dismissSpotDialog();
        showToast(message);
    }

    /**
     * Shown only when the payment earned points.
     */
    @Override
    public void showPresentIntegral(PaySuccessPresentIntegralResponse.DataBean bean, String message) {
        if (bean == null || TextUtils.isEmpty(bean.getPresentIntegral())) {
            return;
        }
        long points;
        try {
            // Trimmed, so " 10 " reads as 10. Text that is not a number, and zero or fewer points,
            // show nothing.
            points = Long.parseLong(bean.getPresentIntegral().trim());
        } catch (NumberFormatException e) {
            return;
        }
        if (points > 0) {
            mTvIntegral.setText("本次支付获得 " + points + " 积分");
            mTvIntegral.setVisibility(View.VISIBLE);
        }
    }
}
