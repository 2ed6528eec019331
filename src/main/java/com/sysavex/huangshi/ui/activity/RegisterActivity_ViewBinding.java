/*
 * Attaches debouncing click listeners that forward to RegisterActivity.OnClick for five views: the
 * register button, both agreement texts, the get-code button and the clear-phone icon. No view is
 * stored on the activity; each is held here only so unbind can detach its listener. unbind throws
 * IllegalStateException on a repeat call, then clears target and every stored view.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public final class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can tell a first call from a repeat; the listeners use the constructor's
   * final parameter instead.
   */
  public RegisterActivity target;

  public View submitView;

  public View rule2View;

  public View userRuleView;

  public View getCodeView;

  public View clearPhoneView;

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source, and the description names the method
    // the view was meant for.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'OnClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule2, "method 'OnClick'");
    rule2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_rule, "method 'OnClick'");
    userRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_getcode, "method 'OnClick'");
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear_phone, "method 'OnClick'");
    clearPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is removed before its view reference is dropped, so the views no longer reach
    // the activity through the anonymous classes.
    submitView.setOnClickListener(null);
    submitView = null;
    rule2View.setOnClickListener(null);
    rule2View = null;
    userRuleView.setOnClickListener(null);
    userRuleView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    clearPhoneView.setOnClickListener(null);
    clearPhoneView = null;
  }
}
