/*
 * Butter Knife binding for NewPayPwdConfirmFragment: it binds pv_pwd and sends debounced clicks on
 * tv_complete to the fragment's onClick. unbind clears both and throws if it is called twice.
 */
package com.sysavex.huangshi.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.ui.view.PayPsdInputView;

public class NewPayPwdConfirmFragment_ViewBinding implements Unbinder {
  public NewPayPwdConfirmFragment target;

  public View viewComplete;

  public NewPayPwdConfirmFragment_ViewBinding(final NewPayPwdConfirmFragment target, View source) {
    this.target = target;

    View view;
    target.pv_pwd = Utils.findRequiredViewAsType(source, R.id.pv_pwd, "field 'pv_pwd'", PayPsdInputView.class);
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onClick'");
    viewComplete = view;
    // Debouncing drops rapid repeat taps, so the password is not confirmed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewPayPwdConfirmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pv_pwd = null;

    // Removing the listener stops later taps from reaching the fragment.
    viewComplete.setOnClickListener(null);
    viewComplete = null;
  }
}
