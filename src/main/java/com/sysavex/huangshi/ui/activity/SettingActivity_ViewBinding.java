/*
 * Binds SettingActivity's push switch field and its four account rows, sending each row click
 * through a debouncing listener to the activity's onClick. The constructor looks up every view in
 * source with a required lookup, so a missing id makes binding fail. The row views are kept so
 * unbind can detach their listeners, and unbind also nulls the switch field on the activity.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity target;

  public View littleCashView;

  public View littleAcctView;

  public View littleAcctOrderView;

  public View resetPayPwdView;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Typed lookup that also checks the view is a Switch before assigning it to the activity's
    // field.
    target.sw_message_push = Utils.findRequiredViewAsType(source, R.id.sw_message_push, "field 'sw_message_push'", Switch.class);
    view = Utils.findRequiredView(source, R.id.rl_little_cash, "method 'onClick'");
    littleCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_little_acct, "method 'onClick'");
    littleAcctView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_little_acctorder, "method 'onClick'");
    littleAcctOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reset_pay_pwd, "method 'onClick'");
    resetPayPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy still points at the activity after this.target is cleared, so its switch
    // field can still be nulled. A second unbind throws.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sw_message_push = null;

    littleCashView.setOnClickListener(null);
    littleCashView = null;
    littleAcctView.setOnClickListener(null);
    littleAcctView = null;
    littleAcctOrderView.setOnClickListener(null);
    littleAcctOrderView = null;
    resetPayPwdView.setOnClickListener(null);
    resetPayPwdView = null;
  }
}
