/*
 * Turns each card type into one text row and shows the rows in a plain list whose positions line
 * up with cardTypes. The rows are built once in onCreate, in list order, so a tapped position
 * indexes straight back into cardTypes. A tap dismisses the dialog first and then reports the
 * matching card type, while cancel only dismisses and reports nothing.
 */
package com.sysavex.huangshi.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.VipCardInfoByPlNoBean;

import app.util3.MoneyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one of the card types a park sells (applyVipCard/queryVipCardInfoByPlNo), each shown with
 * its price; a tap reports the card type and closes the dialog.
 */
public class DialogCardTypeSelect extends Dialog {

    public interface CardTypeSelectCallback {
        void onCardTypeSelected(VipCardInfoByPlNoBean.DataBean.VipCardListBean dataBean);
    }

    public final List<VipCardInfoByPlNoBean.DataBean.VipCardListBean> cardTypes;
    public final CardTypeSelectCallback callback;

    public DialogCardTypeSelect(Activity activity, List<VipCardInfoByPlNoBean.DataBean.VipCardListBean> cardTypes,
                                CardTypeSelectCallback callback) {
        super(activity, R.style.MyDialog);
        // A null list becomes an empty one, so the loop and the get below never fail; the dialog
        // then shows no rows and only cancel works.
        this.cardTypes = cardTypes == null ? new ArrayList<>() : cardTypes;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_card_type_select);

        List<String> rows = new ArrayList<>();
        for (VipCardInfoByPlNoBean.DataBean.VipCardListBean card : cardTypes) {
            // Prices are in fen.
            String row = card.getCardName() + "  ¥" + MoneyUtil.formatMoney(String.valueOf(card.getPrice()));
            // A card with a null or empty remark keeps a single-line row, for example "月卡  ¥" plus
            // the formatted price; otherwise the remark goes on a second line.
            if (!TextUtils.isEmpty(card.getRemark())) {
                row += "\n" + card.getRemark();
            }
            rows.add(row);
        }
        ListView list = findViewById(R.id.lv_list);
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (callback != null) {
                // This index is valid only while cardTypes keeps the order and size it had when
                // the rows were built.
                callback.onCardTypeSelected(cardTypes.get(position));
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
    }
}
