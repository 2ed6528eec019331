/*
 * Wires UserInfoActivity to its inflated layout. Five fields receive their views, and five views
 * (the avatar, the title and the name, sex and birth date rows) forward clicks to onViewClicked
 * through debounced listeners. unbind nulls the fields and removes each listener, and throws if it
 * is called a second time.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.ui.view.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  public UserInfoActivity target;

  /**
   * Each stored View exists only so unbind can clear the listener set on it. The three row views
   * have no activity field of their own.
   */
  public View headView;

  public View titleView;

  public View editNameView;

  public View sexView;

  public View birthDateView;

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // img_head is both a field and a click target, so it is found once, cast to CircleImageView
    // and then given its listener.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'mImgHead' and method 'onViewClicked'");
    target.mImgHead = Utils.castView(view, R.id.img_head, "field 'mImgHead'", CircleImageView.class);
    headView = view;
    // The debouncing listener ignores a click that comes right after another, so a double tap
    // opens one dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are not clicked use findRequiredViewAsType, which finds and casts in one step and
    // throws if the id is missing or the type does not match.
    target.mEdtNickName = Utils.findRequiredViewAsType(source, R.id.edt_nick_name, "field 'mEdtNickName'", TextView.class);
    target.mTvBirthDate = Utils.findRequiredViewAsType(source, R.id.tv_birth_date, "field 'mTvBirthDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onViewClicked'");
    target.mTvTitle = Utils.castView(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    // These rows are bound only for clicks, so the error description names just the method.
    view = Utils.findRequiredView(source, R.id.ll_edit_name, "method 'onViewClicked'");
    editNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onViewClicked'");
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birth_date, "method 'onViewClicked'");
    birthDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // target is nulled on the first call, so a repeat unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgHead = null;
    target.mEdtNickName = null;
    target.mTvBirthDate = null;
    target.mTvTitle = null;
    target.mTvSex = null;

    // Clearing the listeners releases the anonymous classes that hold target.
    headView.setOnClickListener(null);
    headView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    editNameView.setOnClickListener(null);
    editNameView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    birthDateView.setOnClickListener(null);
    birthDateView = null;
  }
}
