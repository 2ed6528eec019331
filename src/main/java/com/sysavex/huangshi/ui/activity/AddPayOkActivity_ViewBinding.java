/*
 * Attaches views from an AddPayOkActivity layout to that activity's fields. Clicks on the commit
 * button and the settings container go to its onViewClicked. Both clickable views are also held
 * here, so unbind can strip their listeners after nulling the activity's fields. unbind may be
 * called only once per binding.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class AddPayOkActivity_ViewBinding implements Unbinder {
  public AddPayOkActivity target;

  /**
   * Own reference to the commit view, used by unbind after the activity's mBtnCommit is cleared.
   */
  public View btnCommitView;

  public View activitySettingView;

  public AddPayOkActivity_ViewBinding(final AddPayOkActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if the layout lacks the id; castView then
    // throws if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    btnCommitView = view;
    // Debounced, so a second click delivered before the first is handled is dropped; both views
    // call the same onViewClicked.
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
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AddPayOkActivity target = this.target;
    // Throws on a repeated unbind, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnCommit = null;
    target.mActivitySetting = null;
    target.mImgType = null;
    target.mTextTitle = null;

    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    activitySettingView.setOnClickListener(null);
    activitySettingView = null;
  }
}
