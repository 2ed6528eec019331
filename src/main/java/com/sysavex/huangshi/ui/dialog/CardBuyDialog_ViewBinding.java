/*
 * Connects a CardBuyDialog to its inflated layout. The constructor looks up six text views by id,
 * stores them in the dialog's fields, and routes taps on the close image to the dialog's
 * onViewClicked. unbind reverses this by clearing those fields and the listener, and it can
 * succeed only once per binding.
 */
package com.sysavex.huangshi.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class CardBuyDialog_ViewBinding implements Unbinder {
    public CardBuyDialog target;
    public View imgCancleView;

    /**
     * Each findRequiredViewAsType call throws, quoting the field description, when the id is
     * missing or the view has another type. The layout passed in must therefore hold all six text
     * views and the close image.
     */
    public CardBuyDialog_ViewBinding(final CardBuyDialog cardBuyDialog, View view) {
        this.target = cardBuyDialog;
        cardBuyDialog.mTvCardType = Utils.findRequiredViewAsType(view, R.id.tv_card_type, "field 'mTvCardType'", TextView.class);
        cardBuyDialog.mTvCarNbr = Utils.findRequiredViewAsType(view, R.id.tv_car_nbr, "field 'mTvCarNbr'", TextView.class);
        cardBuyDialog.tv_content = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tv_content'", TextView.class);
        cardBuyDialog.mTvParkName = Utils.findRequiredViewAsType(view, R.id.tv_park_name, "field 'mTvParkName'", TextView.class);
        cardBuyDialog.mTvMoney = Utils.findRequiredViewAsType(view, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        cardBuyDialog.mTvPayType = Utils.findRequiredViewAsType(view, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
        // The close image is kept in imgCancleView only so unbind can detach its listener, because
        // the dialog has no field for it.
        View findRequiredView = Utils.findRequiredView(view, R.id.img_cancle, "method 'onViewClicked'");
        this.imgCancleView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                cardBuyDialog.onViewClicked();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        CardBuyDialog cardBuyDialog = this.target;
        // target doubles as the bound flag. It is nulled first, so a second unbind finds null and
        // throws.
        if (cardBuyDialog != null) {
            this.target = null;
            cardBuyDialog.mTvCardType = null;
            cardBuyDialog.mTvCarNbr = null;
            cardBuyDialog.tv_content = null;
            cardBuyDialog.mTvParkName = null;
            cardBuyDialog.mTvMoney = null;
            cardBuyDialog.mTvPayType = null;
            this.imgCancleView.setOnClickListener(null);
            this.imgCancleView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
