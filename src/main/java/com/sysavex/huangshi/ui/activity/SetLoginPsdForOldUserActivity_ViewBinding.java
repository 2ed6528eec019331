/*
 * Wires the back and submit views of SetLoginPsdForOldUserActivity to its onClick through
 * ButterKnife debouncing listeners, and removes those listeners on unbind.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SetLoginPsdForOldUserActivity_ViewBinding implements Unbinder {
  public SetLoginPsdForOldUserActivity target;

  public View backView;

  public View submitView;

  public SetLoginPsdForOldUserActivity_ViewBinding(final SetLoginPsdForOldUserActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent and names the onClick method in its message. Each
    // view it finds is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, 2131231831, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, 2131230858, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
