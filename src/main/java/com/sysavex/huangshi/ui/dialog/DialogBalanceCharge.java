package com.sysavex.huangshi.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.ParkCardByParkCardTResponse;

import app.util3.MoneyUtil;

/**
 * 储值卡充值: the scanned park card (number and value) and a box for its password; "确认充值" hands
 * the card and the typed password to onPay, which recharges the balance
 * (appAcctRecharge/accountRechargeByRechargeCard). Shown again with retry = true when the server
 * refused the password, which must then be typed.
 */
public class DialogBalanceCharge extends Dialog {

    /**
     * paySrcType is the card password as typed ("" if none was asked for).
     */
    public interface PayCallback {
        void onPay(ParkCardByParkCardTResponse.DataBean dataBean, String paySrcType);
    }

    /**
     * When true, the tip is shown and an empty password is refused.
     */
    public final boolean retry;
    public final ParkCardByParkCardTResponse.DataBean card;
    public final PayCallback callback;

    public DialogBalanceCharge(Activity activity, boolean retry, ParkCardByParkCardTResponse.DataBean card,
                               PayCallback callback) {
        super(activity, R.style.MyDialog);
        this.retry = retry;
        this.card = card;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_balance_charge);
        setCanceledOnTouchOutside(false);

        TextView cardNo = findViewById(R.id.tv_card_no);
        TextView money = findViewById(R.id.tv_money);
        TextView tip = findViewById(R.id.tv_tip);
        EditText password = findViewById(R.id.edt_password);
        // With no card, the number and value keep the layout's text and confirming reports
        // nothing.
        if (card != null) {
            cardNo.setText(card.getCardNo());
            money.setText("¥ " + MoneyUtil.formatMoney(card.getTotalFee()));
        }
        // The tip row takes no space on a first attempt.
        tip.setVisibility(retry ? View.VISIBLE : View.GONE);

        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_commit).setOnClickListener(v -> {
            // The text is trimmed, so a password of only spaces counts as empty.
            String secret = password.getText().toString().trim();
            // On a first attempt an empty password is allowed and reaches onPay as "".
            if (retry && TextUtils.isEmpty(secret)) {
                Toast.makeText(getContext(), "请输入卡密码", Toast.LENGTH_SHORT).show();
                return;
            }
            // The dialog closes before onPay runs, so a retry dialog opened from onPay is the only
            // one on screen.
            dismiss();
            if (card != null && callback != null) {
                callback.onPay(card, secret);
            }
        });
    }
}
