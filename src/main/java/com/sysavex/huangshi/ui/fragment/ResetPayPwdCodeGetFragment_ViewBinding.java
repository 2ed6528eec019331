/*
 * Connects the reset fragment to its layout: each of the four fields is looked up by id and cast
 * to its widget type. Both buttons get a debouncing click listener that forwards to the fragment's
 * onClick, which tells them apart by view id. The button views are also held here so unbind can
 * remove their listeners.
 */
package com.sysavex.huangshi.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class ResetPayPwdCodeGetFragment_ViewBinding implements Unbinder {
  public ResetPayPwdCodeGetFragment target;

  public View getCodeView;

  public View nextView;

  public ResetPayPwdCodeGetFragment_ViewBinding(final ResetPayPwdCodeGetFragment target,
      View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // A missing view fails here, with a message naming both the field and the click method that
    // need it.
    view = Utils.findRequiredView(source, R.id.btn_getcode, "field 'btn_getcode' and method 'onClick'");
    target.btn_getcode = Utils.castView(view, R.id.btn_getcode, "field 'btn_getcode'", Button.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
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
    ResetPayPwdCodeGetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw. The click listeners are removed so the
    // views stop calling into the fragment.
    this.target = null;

    target.et_phone = null;
    target.btn_getcode = null;
    target.et_code = null;
    target.btn_next = null;

    getCodeView.setOnClickListener(null);
    getCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
