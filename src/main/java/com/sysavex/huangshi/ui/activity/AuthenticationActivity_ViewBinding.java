/*
 * Looks up the password input and forgot-password button in an AuthenticationActivity layout and
 * stores them on the activity. No listeners are set, because the activity wires its own clicks.
 * unbind nulls both fields and throws if called a second time.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.ui.view.PayPsdInputView;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  public AuthenticationActivity target;

  public AuthenticationActivity_ViewBinding(AuthenticationActivity target, View source) {
    // Either lookup below throws IllegalStateException if its id is missing or the view has the
    // wrong type.
    this.target = target;

    target.pv_pwd = Utils.findRequiredViewAsType(source, R.id.pv_pwd, "field 'pv_pwd'", PayPsdInputView.class);
    target.btn_forget_pwd = Utils.findRequiredViewAsType(source, R.id.btn_forget_pwd, "field 'btn_forget_pwd'", Button.class);
  }

  @Override
  public void unbind() {
    AuthenticationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pv_pwd = null;
    target.btn_forget_pwd = null;
  }
}
