/*
 * Binds FrgParkRecordBack's annotated fields to views in the inflated layout by id, and routes
 * clicks on the pay-all button and the pay bar to the fragment's onClick through debouncing
 * listeners. unbind reverses all of it.
 */
package com.sysavex.huangshi.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class FrgParkRecordBack_ViewBinding implements Unbinder {
  public FrgParkRecordBack target;

  public View payAllView;

  public View payView;

  public FrgParkRecordBack_ViewBinding(final FrgParkRecordBack target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is of another type, and the
    // message names the field.
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.rv_user_card_list, "field 'mRecycle'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.id_swipe_ly2, "field 'mNestedScrollView'", LinearLayout.class);
    target.ll_park_null = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_park_null'", LinearLayout.class);
    target.tv_order_count = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tv_order_count'", TextView.class);
    target.tv_money_all = Utils.findRequiredViewAsType(source, R.id.tv_money_all, "field 'tv_money_all'", TextView.class);
    target.tv_money_all2 = Utils.findRequiredViewAsType(source, R.id.tv_money_all2, "field 'tv_money_all2'", TextView.class);
    target.cb_select_all = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cb_select_all'", CheckBox.class);
    target.tv_money_all_top = Utils.findRequiredViewAsType(source, R.id.tv_money_all_top, "field 'tv_money_all_top'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_all, "field 'tv_pay_all' and method 'onClick'");
    target.tv_pay_all = Utils.castView(view, R.id.tv_pay_all, "field 'tv_pay_all'", TextView.class);
    // The view is kept so unbind can remove its click listener after the field is cleared.
    payAllView = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the first has
    // been handled, which keeps a double tap from opening two payment screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_load_more = Utils.findRequiredViewAsType(source, R.id.tv_load_more, "field 'tv_load_more'", TextView.class);
    target.mRlCardInfo = Utils.findRequiredViewAsType(source, R.id.rl_card_info, "field 'mRlCardInfo'", RelativeLayout.class);
    // ll_pay is bound only for its click, with no field in the fragment, so payView is the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.ll_pay, "method 'onClick'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FrgParkRecordBack target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycle = null;
    target.mSwipeLayout = null;
    target.mNestedScrollView = null;
    target.ll_park_null = null;
    target.tv_order_count = null;
    target.tv_money_all = null;
    target.tv_money_all2 = null;
    target.cb_select_all = null;
    target.tv_money_all_top = null;
    target.tv_pay_all = null;
    target.tv_load_more = null;
    target.mRlCardInfo = null;

    // Listeners are cleared as well so the views stop holding the fragment through the anonymous
    // click handlers.
    payAllView.setOnClickListener(null);
    payAllView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
