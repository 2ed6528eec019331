/*
 * Wires QuickLoginActivity to its layout. The constructor looks up each required view in source,
 * stores the typed views in the activity's fields, and routes five clickable views to the
 * activity's OnClick through debouncing listeners. Each clickable view is also kept in a field
 * here so unbind can remove its listener. unbind then nulls the activity's view fields and its own
 * fields, and a second call throws because target is already null.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class QuickLoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a repeat call.
   */
  public QuickLoginActivity target;

  public View getCodeView;

  public View weixinView;

  public View qqView;

  public View rule2View;

  public View userRuleView;

  public QuickLoginActivity_ViewBinding(final QuickLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the description string names
    // the field in that error.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_getcode, "field 'btn_getcode' and method 'OnClick'");
    target.btn_getcode = Utils.castView(view, R.id.btn_getcode, "field 'btn_getcode'", Button.class);
    getCodeView = view;
    // DebouncingOnClickListener drops a second click that arrives in quick succession, so a double
    // tap reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_login_weixin, "field 'img_login_weixin' and method 'OnClick'");
    target.img_login_weixin = Utils.castView(view, R.id.img_login_weixin, "field 'img_login_weixin'", ImageView.class);
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_login_qq, "field 'img_login_qq' and method 'OnClick'");
    target.img_login_qq = Utils.castView(view, R.id.img_login_qq, "field 'img_login_qq'", ImageView.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The checkbox gets no click handler; OnClick only reads its checked state.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_commit, "field 'checkBox'", CheckBox.class);
    // The two agreement texts get listeners but no field on the activity.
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
  }

  @Override
  public void unbind() {
    QuickLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.btn_getcode = null;
    target.img_login_weixin = null;
    target.img_login_qq = null;
    target.checkBox = null;

    // Listeners are cleared before the references are dropped, so the views stop holding the
    // activity through the anonymous listener classes.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    rule2View.setOnClickListener(null);
    rule2View = null;
    userRuleView.setOnClickListener(null);
    userRuleView = null;
  }
}
