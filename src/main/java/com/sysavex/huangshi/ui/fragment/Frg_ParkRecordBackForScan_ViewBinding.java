/*
 * Butter Knife binding for Frg_ParkRecordBackForScan. The constructor looks up each required view
 * in the inflated layout, assigns it to the fragment's fields, and routes clicks on tv_pay_all and
 * ll_pay to the fragment's onClick. unbind reverses all of this and may be called only once.
 */
package com.sysavex.huangshi.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class Frg_ParkRecordBackForScan_ViewBinding implements Unbinder {
  public Frg_ParkRecordBackForScan target;

  public View viewPayAll;

  public View viewPay;

  /**
   * Every lookup is required, so a missing id or a wrong view type fails at bind time instead of
   * leaving a field null.
   */
  public Frg_ParkRecordBackForScan_ViewBinding(final Frg_ParkRecordBackForScan target, View source) {
    this.target = target;

    View view;
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recyle, "field 'mRecycle'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.id_swipe_ref, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.id_swipe_ly2, "field 'mNestedScrollView'", LinearLayout.class);
    target.ll_park_null = Utils.findRequiredViewAsType(source, R.id.ll_park_null, "field 'll_park_null'", LinearLayout.class);
    target.tv_order_count = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tv_order_count'", TextView.class);
    target.tv_money_all = Utils.findRequiredViewAsType(source, R.id.tv_money_all, "field 'tv_money_all'", TextView.class);
    target.tv_money_all2 = Utils.findRequiredViewAsType(source, R.id.tv_money_all2, "field 'tv_money_all2'", TextView.class);
    target.cb_select_all = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cb_select_all'", CheckBox.class);
    target.tv_money_all_top = Utils.findRequiredViewAsType(source, R.id.tv_money_all_top, "field 'tv_money_all_top'", TextView.class);
    // tv_pay_all is both a field and a click source, so the found view is cast for the field and
    // also kept in viewPayAll for unbind.
    view = Utils.findRequiredView(source, R.id.tv_pay_all, "field 'tv_pay_all' and method 'onClick'");
    target.tv_pay_all = Utils.castView(view, R.id.tv_pay_all, "field 'tv_pay_all'", TextView.class);
    viewPayAll = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap does
    // not open two payment screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_load_more = Utils.findRequiredViewAsType(source, R.id.tv_load_more, "field 'tv_load_more'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay, "method 'onClick'");
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Frg_ParkRecordBackForScan target = this.target;
    // A second unbind throws, because target is cleared on the first call.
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

    // The listeners are removed from the saved views so that those views no longer reach the
    // fragment.
    viewPayAll.setOnClickListener(null);
    viewPayAll = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
  }
}
