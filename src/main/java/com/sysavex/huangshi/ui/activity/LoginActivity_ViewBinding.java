/*
 * Hooks LoginActivity's nine clickable views to its single OnClick method and undoes that in
 * unbind. The constructor finds each view by id, keeps it in a field and gives it its own
 * debouncing listener that passes the clicked view on; no view fields of the activity are filled
 * here. unbind may run once: it clears target, then removes each listener and drops the view.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

/**
 * Binds click listeners only (the views themselves are reached through the Kotlin synthetic
 * properties): the nine LoginActivity targets that share OnClick.
 */
public final class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as cleared.
   */
  public LoginActivity target;

  /**
   * Each view field exists only so unbind can detach the listener set on it.
   */
  public View imgClearPhoneView;

  public View btnGetcodeView;

  public View btnForgetPwdView;

  public View btnLoginView;

  public View llRegisterView;

  public View tvRule2View;

  public View tvUserRuleView;

  public View imgLoginWeixinView;

  public View imgLoginQqView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id; the quoted text names the method in that
    // error.
    view = Utils.findRequiredView(source, R.id.img_clear_phone, "method 'OnClick'");
    imgClearPhoneView = view;
    // The listener debounces: clicks delivered before its posted reset runs are dropped, so two
    // clicks on, say, btn_login that arrive together reach OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every view passes itself, so the view given to OnClick is the only thing that tells the
        // nine apart.
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_getcode, "method 'OnClick'");
    btnGetcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget_pwd, "method 'OnClick'");
    btnForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'OnClick'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_register, "method 'OnClick'");
    llRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule2, "method 'OnClick'");
    tvRule2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_rule, "method 'OnClick'");
    tvUserRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_login_weixin, "method 'OnClick'");
    imgLoginWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_login_qq, "method 'OnClick'");
    imgLoginQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here, before any view field, already null, is dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The anonymous listeners capture the constructor's target parameter, not the field, so
    // clearing target alone would leave the activity reachable through each view.
    imgClearPhoneView.setOnClickListener(null);
    imgClearPhoneView = null;
    btnGetcodeView.setOnClickListener(null);
    btnGetcodeView = null;
    btnForgetPwdView.setOnClickListener(null);
    btnForgetPwdView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    llRegisterView.setOnClickListener(null);
    llRegisterView = null;
    tvRule2View.setOnClickListener(null);
    tvRule2View = null;
    tvUserRuleView.setOnClickListener(null);
    tvUserRuleView = null;
    imgLoginWeixinView.setOnClickListener(null);
    imgLoginWeixinView = null;
    imgLoginQqView.setOnClickListener(null);
    imgLoginQqView = null;
  }
}
