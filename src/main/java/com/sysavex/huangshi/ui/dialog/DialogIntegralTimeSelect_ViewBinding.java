/*
 * Connects four clickable views in a source layout to a DialogIntegralTimeSelect and later
 * disconnects them. The constructor looks up tv_one to tv_four and keeps each view in a field so
 * unbind can reach it again. It gives each view a debouncing listener that passes the tapped view
 * to target.onClick. unbind can run only once, because a second call finds target already null and
 * throws.
 */
package com.sysavex.huangshi.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class DialogIntegralTimeSelect_ViewBinding implements Unbinder {
  public DialogIntegralTimeSelect target;

  public View viewOne;

  public View viewTwo;

  public View viewThree;

  public View viewFour;

  public DialogIntegralTimeSelect_ViewBinding(DialogIntegralTimeSelect target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, so the bound layout must contain
    // all four ids.
    view = Utils.findRequiredView(source, R.id.tv_one, "method 'onClick'");
    viewOne = view;
    // ButterKnife's debouncing listener drops extra taps that arrive before the first one is
    // handled, so one quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two, "method 'onClick'");
    viewTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three, "method 'onClick'");
    viewThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_four, "method 'onClick'");
    viewFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared before the listeners, so a repeated unbind throws at this guard and never
    // reaches views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewOne.setOnClickListener(null);
    viewOne = null;
    viewTwo.setOnClickListener(null);
    viewTwo = null;
    viewThree.setOnClickListener(null);
    viewThree = null;
    viewFour.setOnClickListener(null);
    viewFour = null;
  }
}
