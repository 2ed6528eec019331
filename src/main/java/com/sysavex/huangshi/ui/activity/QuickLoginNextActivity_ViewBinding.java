/*
 * Binds QuickLoginNextActivity's phone label, code field, get-code view and login button from
 * source. The last two are routed to OnClick through debouncing listeners and are also kept in
 * fields here. unbind nulls those four activity fields, removes both listeners, and throws
 * IllegalStateException if called a second time.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.ui.view.PassWordEditText;

public class QuickLoginNextActivity_ViewBinding implements Unbinder {
  public QuickLoginNextActivity target;

  public View getCodeView;

  public View loginView;

  public QuickLoginNextActivity_ViewBinding(final QuickLoginNextActivity target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_getcode, "field 'btn_getcode' and method 'OnClick'");
    target.btn_getcode = Utils.castView(view, R.id.btn_getcode, "field 'btn_getcode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The code field is cast to the custom PassWordEditText class, so a view of any other type in
    // the layout fails the cast.
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", PassWordEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'OnClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    QuickLoginNextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.btn_getcode = null;
    target.et_code = null;
    target.btn_login = null;

    // Clearing the listeners stops the views from holding the activity after unbind.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
