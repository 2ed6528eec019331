/*
 * Connects the set fragment to its layout: the prompt text, code field and get-code button are
 * looked up and cast, and both buttons forward debounced clicks to the fragment's onClick. The
 * next button is wired only for its click and is not stored on the fragment. Only the reference
 * held here keeps it available for unbinding.
 */
package com.sysavex.huangshi.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class SetPayPwdCodeGetFragment_ViewBinding implements Unbinder {
  public SetPayPwdCodeGetFragment target;

  public View getCodeView;

  public View nextView;

  public SetPayPwdCodeGetFragment_ViewBinding(final SetPayPwdCodeGetFragment target,
      View source) {
    this.target = target;

    View view;
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_getcode, "field 'btn_getcode' and method 'onClick'");
    target.btn_getcode = Utils.castView(view, R.id.btn_getcode, "field 'btn_getcode'", Button.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Looked up only for its click handler, yet a missing next button still makes binding fail.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SetPayPwdCodeGetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeated unbind throws. Otherwise the fields are nulled and both click listeners are
    // removed.
    this.target = null;

    target.tv_phone = null;
    target.et_code = null;
    target.btn_getcode = null;

    getCodeView.setOnClickListener(null);
    getCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
