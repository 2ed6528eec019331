/*
 * Binds the fragment's pay-password view from its inflated layout and later releases it.
 * findRequiredViewAsType fails if the id is absent or the view is of the wrong type.
 */
package com.sysavex.huangshi.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.ui.view.PayPsdInputView;

public class NewPayPwdFragment_ViewBinding implements Unbinder {
  public NewPayPwdFragment target;

  public NewPayPwdFragment_ViewBinding(NewPayPwdFragment target, View source) {
    this.target = target;

    target.pv_pwd = Utils.findRequiredViewAsType(source, R.id.pv_pwd, "field 'pv_pwd'", PayPsdInputView.class);
  }

  @Override
  public void unbind() {
    NewPayPwdFragment target = this.target;
    // A second unbind fails rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pv_pwd = null;
  }
}
