/*
 * A confirm dialog for buying a card. The constructor only stores the order bean, the display
 * strings and a callback; onCreate binds the views and fills them. The period line comes from the
 * bean's effective date, expiry date and card count through period, and the channel code becomes a
 * name through channelName. The commit button dismisses before it calls back, and taps outside do
 * not close the dialog.
 */
package com.sysavex.huangshi.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.CardBuyBean;

/**
 * 确认购买: the card about to be bought (type, plate, parks, channel, total and period) before it is
 * paid; "确认支付" closes it and calls commit, the close icon only closes it. The views are bound
 * by CardBuyDialog_ViewBinding.
 */
public class CardBuyDialog extends Dialog {

    public interface CommitCallback {
        void commit();
    }

    /**
     * Null until ButterKnife.bind runs in onCreate.
     */
    public TextView mTvCardType;
    public TextView mTvCarNbr;
    public TextView tv_content;
    public TextView mTvParkName;
    public TextView mTvMoney;
    public TextView mTvPayType;

    public final CardBuyBean cardBuyBean;
    public final CommitCallback callback;
    public final String cardType;
    public final String carNumber;
    public final String parkName;
    public final String totalFee;
    public final String payChannel;

    public CardBuyDialog(Activity activity, CardBuyBean cardBuyBean, CommitCallback callback, String cardType,
                         String carNumber, String parkName, String totalFee, String payChannel) {
        super(activity, R.style.MyDialog);
        this.cardBuyBean = cardBuyBean;
        this.callback = callback;
        this.cardType = cardType;
        this.carNumber = carNumber;
        this.parkName = parkName;
        this.totalFee = totalFee;
        this.payChannel = payChannel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_card_buy);
        // Must follow setContentView, because binding looks the views up in that content; every
        // setText below depends on it.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);

        mTvCardType.setText(cardType);
        mTvCarNbr.setText(carNumber);
        mTvParkName.setText(parkName);
        // totalFee is shown exactly as passed, with no formatting here.
        mTvMoney.setText("¥ " + totalFee);
        mTvPayType.setText(channelName(payChannel));
        tv_content.setText(period());
        findViewById(R.id.btn_commit).setOnClickListener(v -> {
            // Dismissed first, so the callback runs with the dialog already closing; a null
            // callback only closes it.
            dismiss();
            if (callback != null) {
                callback.commit();
            }
        });
    }

    /**
     * "有效期：begin 至 end" with the card count, or "" when the order carries no dates.
     */
    public final String period() {
        // Without a bean or an effective date the line is empty. For example, effDate E with no
        // expDate and cardNum 3 gives "有效期：E（3张）".
        if (cardBuyBean == null || TextUtils.isEmpty(cardBuyBean.getEffDate())) {
            return "";
        }
        StringBuilder text = new StringBuilder("有效期：").append(cardBuyBean.getEffDate());
        if (!TextUtils.isEmpty(cardBuyBean.getExpDate())) {
            text.append(" 至 ").append(cardBuyBean.getExpDate());
        }
        if (!TextUtils.isEmpty(cardBuyBean.getCardNum())) {
            text.append("（").append(cardBuyBean.getCardNum()).append("张）");
        }
        return text.toString();
    }

    /**
     * The buy screen's channel codes: "1" Alipay, "2" WeChat, "5" balance, "25" UnionPay.
     */
    public static String channelName(String payChannel) {
        if ("1".equals(payChannel)) {
            return "支付宝";
        } else if ("2".equals(payChannel)) {
            return "微信";
        } else if ("5".equals(payChannel)) {
            return "余额";
        } else if ("25".equals(payChannel)) {
            return "银联";
        }
        // Any other code is shown as it stands and null becomes "". For example, "3" shows "3".
        return payChannel == null ? "" : payChannel;
    }

    /**
     * The close icon.
     */
    public void onViewClicked() {
        // Only dismisses; commit is never called from here.
        dismiss();
    }
}
