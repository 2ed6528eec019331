/*
 * Wires IndexActivity to its layout: the constructor fills ten view fields on the activity from
 * source, then hangs a debouncing click listener that forwards to onClick on each of the three tab
 * rows. The row views are kept here so unbind can detach those listeners; unbind also nulls the
 * activity's fields and may run only once.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.ui.view.NoScrollViewPager;

/**
 * Binds the views and clicks of IndexActivity as ButterKnife's generated binding does.
 */
public final class IndexActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which treats null as a second call and throws.
   */
  private IndexActivity target;

  /**
   * Kept only so unbind can remove the listeners set on them.
   */
  private View view_rl_first;
  private View view_rl_find;
  private View view_rl_last;

  public IndexActivity_ViewBinding(final IndexActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source lacks the id or the view is not of the given class; the quoted
    // text names the field in that error.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.mPager, "field 'mPager'", NoScrollViewPager.class);
    target.mRlFirst = Utils.findRequiredViewAsType(source, R.id.rl_first, "field 'mRlFirst'", LinearLayout.class);
    target.mImgFirst = Utils.findRequiredViewAsType(source, R.id.img_first, "field 'mImgFirst'", ImageView.class);
    target.mTvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'mTvFirst'", TextView.class);
    target.mRlFind = Utils.findRequiredViewAsType(source, R.id.rl_find, "field 'mRlFind'", LinearLayout.class);
    target.mImgFind = Utils.findRequiredViewAsType(source, R.id.img_find, "field 'mImgFind'", ImageView.class);
    target.mTvFind = Utils.findRequiredViewAsType(source, R.id.tv_find, "field 'mTvFind'", TextView.class);
    target.mRlLast = Utils.findRequiredViewAsType(source, R.id.rl_last, "field 'mRlLast'", LinearLayout.class);
    target.mImgLast = Utils.findRequiredViewAsType(source, R.id.img_last, "field 'mImgLast'", ImageView.class);
    target.mTvLast = Utils.findRequiredViewAsType(source, R.id.tv_last, "field 'mTvLast'", TextView.class);
    // rl_first is found again untyped: the same row stored in mRlFirst also gets the click
    // handler.
    view = Utils.findRequiredView(source, R.id.rl_first, "method 'onClick'");
    view_rl_first = view;
    // Clicks delivered before the listener's posted reset runs are dropped, so taps arriving
    // together reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_find, "method 'onClick'");
    view_rl_find = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_last, "method 'onClick'");
    view_rl_last = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mPager = null;
    target.mRlFirst = null;
    target.mImgFirst = null;
    target.mTvFirst = null;
    target.mRlFind = null;
    target.mImgFind = null;
    target.mTvFind = null;
    target.mRlLast = null;
    target.mImgLast = null;
    target.mTvLast = null;
    // The listeners captured the constructor's target parameter, not the field, so only removing
    // them lets the views release the activity.
    view_rl_first.setOnClickListener(null);
    view_rl_first = null;
    view_rl_find.setOnClickListener(null);
    view_rl_find = null;
    view_rl_last.setOnClickListener(null);
    view_rl_last = null;
  }
}
