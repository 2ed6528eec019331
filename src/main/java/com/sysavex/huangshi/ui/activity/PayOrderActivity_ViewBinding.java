/*
 * Attaches PayOrderActivity's onClick to its four payment channel rows and its pay button, and
 * detaches them in unbind. No fields of the activity are filled; the five views are kept here only
 * for unbind, which may run once.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.sysavex.huangshi.R;

/**
 * Binds the views and clicks of PayOrderActivity as ButterKnife's generated binding does.
 */
public final class PayOrderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are gone.
   */
  private PayOrderActivity target;

  private View view_rl_aliPay_pay;
  private View view_rl_weChat_pay;
  private View view_rl_balance_pay;
  private View view_rl_yl_pay;
  private View view_btn_pay;

  public PayOrderActivity_ViewBinding(final PayOrderActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, with the quoted text naming the method in the
    // message.
    view = Utils.findRequiredView(source, R.id.rl_aliPay_pay, "method 'onClick'");
    view_rl_aliPay_pay = view;
    // Debounced: clicks delivered before the listener's posted reset runs are dropped, so two
    // clicks on btn_pay that arrive together call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_weChat_pay, "method 'onClick'");
    view_rl_weChat_pay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_balance_pay, "method 'onClick'");
    view_rl_balance_pay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yl_pay, "method 'onClick'");
    view_rl_yl_pay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
    view_btn_pay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy is only for the null check; this binding writes nothing back to the activity.
    PayOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Removing the listeners releases the activity, which each one captured through the
    // constructor's target parameter.
    view_rl_aliPay_pay.setOnClickListener(null);
    view_rl_aliPay_pay = null;
    view_rl_weChat_pay.setOnClickListener(null);
    view_rl_weChat_pay = null;
    view_rl_balance_pay.setOnClickListener(null);
    view_rl_balance_pay = null;
    view_rl_yl_pay.setOnClickListener(null);
    view_rl_yl_pay = null;
    view_btn_pay.setOnClickListener(null);
    view_btn_pay = null;
  }
}
