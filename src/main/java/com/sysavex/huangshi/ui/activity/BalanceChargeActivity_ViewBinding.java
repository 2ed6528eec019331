/*
 * Wires four views of a BalanceChargeActivity layout so that each click calls the activity's
 * onClick, which must tell them apart by view id. No activity fields are set. The views are kept
 * only here, so unbind just removes the four listeners, and it throws if the binding was already
 * cleared.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public final class BalanceChargeActivity_ViewBinding implements Unbinder {
  public BalanceChargeActivity target;

  /**
   * References held only so unbind can detach listeners; the activity never receives these views.
   */
  public View backView;

  public View weChatPayView;

  public View aliPayView;

  public View chargeView;

  public BalanceChargeActivity_ViewBinding(final BalanceChargeActivity target, View source) {
    this.target = target;

    View view;
    // This view is found by a literal numeric id rather than an R.id constant; a layout lacking
    // that id makes findRequiredView throw here.
    view = Utils.findRequiredView(source, 2131231486, "method 'onClick'");
    backView = view;
    // Debounced like the other three: a click arriving while another debounced click is pending is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_weChat_pay, "method 'onClick'");
    weChatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_aliPay_pay, "method 'onClick'");
    aliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_charge, "method 'onClick'");
    chargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared directly with no local copy, because there are no activity fields to null.
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    weChatPayView.setOnClickListener(null);
    weChatPayView = null;
    aliPayView.setOnClickListener(null);
    aliPayView = null;
    chargeView.setOnClickListener(null);
    chargeView = null;
  }
}
