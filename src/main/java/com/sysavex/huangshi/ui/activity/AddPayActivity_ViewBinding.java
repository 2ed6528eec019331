/*
 * Binds views from an AddPayActivity layout onto the activity's fields and sends clicks on four of
 * them to its single onViewClicked handler. The constructor looks up each view in the given root.
 * Each clickable view is stored both on the activity and in this object's own fields, so unbind
 * can later detach its listener. unbind may run only once after construction: it nulls every
 * activity field it set, then removes the four listeners.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.ui.view.PayPsdInputView;

public class AddPayActivity_ViewBinding implements Unbinder {
  public AddPayActivity target;

  /**
   * Kept apart from the activity's field so unbind can still reach the view after that field has
   * been nulled.
   */
  public View btnCommitView;

  public View activitySettingView;

  public View closeBtnView;

  public View viewRempView;

  public AddPayActivity_ViewBinding(final AddPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting this description if the id is
    // absent from the layout, so a layout missing any of these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    btnCommitView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a fast double tap reaches onViewClicked once. All four views share that one
    // handler, which must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_setting, "field 'mActivitySetting' and method 'onViewClicked'");
    target.mActivitySetting = Utils.castView(view, R.id.activity_setting, "field 'mActivitySetting'", LinearLayout.class);
    activitySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'mImgType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'mCloseBtn' and method 'onViewClicked'");
    target.mCloseBtn = Utils.castView(view, R.id.close_btn, "field 'mCloseBtn'", ImageView.class);
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPvPwd = Utils.findRequiredViewAsType(source, R.id.pv_pwd, "field 'mPvPwd'", PayPsdInputView.class);
    target.mChecklay = Utils.findRequiredViewAsType(source, R.id.check_lay, "field 'mChecklay'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.view_remp, "field 'mViewRemp' and method 'onViewClicked'");
    // Stored as a plain View with no cast, so any view type at this id is accepted.
    target.mViewRemp = view;
    viewRempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.cb_commit = Utils.findRequiredViewAsType(source, R.id.cb_commit, "field 'cb_commit'", CheckBox.class);
  }

  @Override
  public void unbind() {
    AddPayActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnCommit = null;
    target.mActivitySetting = null;
    target.mImgType = null;
    target.mCloseBtn = null;
    target.mPvPwd = null;
    target.mChecklay = null;
    target.mViewRemp = null;
    target.mTextTitle = null;
    target.cb_commit = null;

    // The views are reached through this object's copies, because the matching activity fields
    // were nulled just above.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    activitySettingView.setOnClickListener(null);
    activitySettingView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    viewRempView.setOnClickListener(null);
    viewRempView = null;
  }
}
