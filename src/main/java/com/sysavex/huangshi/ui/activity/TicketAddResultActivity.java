/*
 * Shows the result of an electronic-invoice request, read entirely from intent extras in
 * initUiAndListener. The boolean "flag" chooses the layout. On success it shows an icon and a
 * message, plus a detail panel with the name, tax ID, formatted amount and email. On failure it
 * hides that panel and keeps only the icon, headline and message. One button opens
 * TicketHistoryActivity and closes this screen, another just closes it, and the generated binding
 * sends clicks on one more view to onViewClicked.
 */
package com.sysavex.huangshi.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

import app.util3.MoneyUtil;

import java.util.HashMap;

/**
 * 申请电子发票返回结果页面
 */
public final class TicketAddResultActivity extends BaseActivity {
    /**
     * The "" defaults are replaced in initUiAndListener; getStringExtra returns null for a missing
     * extra, so these fields can end up null.
     */
    public String recipientName = "";
    public String taxId = "";
    public String amount = "";
    public String email = "";
    public String message = "";
    /**
     * False until read from the "flag" extra.
     */
    public boolean success;

    public HashMap _$_findViewCache;

    /**
     * Looks an ID up with findViewById once and serves it from the map afterwards; a stored null
     * counts as a miss and is looked up again.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }


    /**
     * Empties the cache so the next lookups go back to findViewById.
     */
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    @Override
    public int getLayout() {
        return R.layout.activity_get_ticket_history_result;
    }

    /**
     * Left empty: this class has no injected fields.
     */
    @Override
    public void setupActivityComponent() {
    }


    /**
     * Wired by TicketAddResultActivity_ViewBinding; the ID check repeats the binding's single
     * target, so only that view triggers a back press.
     */
    @OnClick(2131231831)
    public final void onViewClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (view.getId() == 2131231831) {
            this.onBackPressed();
        }

    }

    @Override
    public void initUiAndListener() {
        // A missing "flag" defaults to false, so the failure layout is shown.
        success = this.getIntent().getBooleanExtra("flag", false);
        recipientName = this.getIntent().getStringExtra("name");
        taxId = this.getIntent().getStringExtra("taxid");
        amount = this.getIntent().getStringExtra("money");
        email = this.getIntent().getStringExtra("email");
        message = this.getIntent().getStringExtra("msg");
        // Success fills and shows the detail panel; the failure branch below hides it, so only one
        // set of contents is ever visible.
        if (this.success) {
            ((ImageView) this._$_findCachedViewById(R.id.img_icon)).setImageResource(R.mipmap.icon_pay_free_order_sucess);
            TextView textView = (TextView) this._$_findCachedViewById(R.id.tv_content);
            Intrinsics.checkNotNullExpressionValue(textView, "tv_content");
            textView.setText(" 电子发票申请提交成功！");
            textView = (TextView) this._$_findCachedViewById(R.id.tv_title2);
            Intrinsics.checkNotNullExpressionValue(textView, "tv_title2");
            textView.setText(this.message);
            LinearLayout contentLayout = (LinearLayout) this._$_findCachedViewById(R.id.ll_content);
            Intrinsics.checkNotNullExpressionValue(contentLayout, "ll_content");
            contentLayout.setVisibility(View.VISIBLE);
            textView = (TextView) this._$_findCachedViewById(R.id.tv_name);
            Intrinsics.checkNotNullExpressionValue(textView, "tv_name");
            textView.setText(this.recipientName);
            textView = (TextView) this._$_findCachedViewById(R.id.tv_taxid);
            Intrinsics.checkNotNullExpressionValue(textView, "tv_taxid");
            textView.setText(this.taxId);
            textView = (TextView) this._$_findCachedViewById(R.id.tv_money);
            Intrinsics.checkNotNullExpressionValue(textView, "tv_money");
            // The amount is the "¥" sign and two spaces followed by whatever
            // MoneyUtil.formatAmount returns for the raw "money" extra.
            StringBuilder moneyText = (new StringBuilder()).append("¥  ");
            textView.setText(moneyText.append(MoneyUtil.formatAmount(this.amount)).toString());
            textView = (TextView) this._$_findCachedViewById(R.id.tv_email);
            Intrinsics.checkNotNullExpressionValue(textView, "tv_email");
            textView.setText(this.email);
        } else {
            ((ImageView) this._$_findCachedViewById(R.id.img_icon)).setImageResource(R.mipmap.icon_pay_free_order_error);
            TextView textView = (TextView) this._$_findCachedViewById(R.id.tv_content);
            Intrinsics.checkNotNullExpressionValue(textView, "tv_content");
            textView.setText("对不起，发票申请失败！");
            textView = (TextView) this._$_findCachedViewById(R.id.tv_title2);
            Intrinsics.checkNotNullExpressionValue(textView, "tv_title2");
            textView.setText(this.message);
            LinearLayout contentLayout = (LinearLayout) this._$_findCachedViewById(R.id.ll_content);
            Intrinsics.checkNotNullExpressionValue(contentLayout, "ll_content");
            contentLayout.setVisibility(View.GONE);
        }

        // Opens the request history and finishes this screen, so pressing back from the history
        // does not return to this result.
        Button btnTwo = (Button) this._$_findCachedViewById(R.id.btn_two);
        btnTwo.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                TicketAddResultActivity.this.startActivity(new Intent(TicketAddResultActivity.this, TicketHistoryActivity.class));
                TicketAddResultActivity.this.finish();
            }
        });
        // Closes the screen without opening anything else.
        Button btnOne = (Button) this._$_findCachedViewById(R.id.btn_one);
        btnOne.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                finish();
            }
        });
    }

}
