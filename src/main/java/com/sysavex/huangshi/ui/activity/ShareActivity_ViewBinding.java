/*
 * Connects ShareActivity's quick-share button to its onClick through a ButterKnife debouncing
 * listener, and removes that listener on unbind.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class ShareActivity_ViewBinding implements Unbinder {
  public ShareActivity target;

  public View quickShareView;

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // Binding fails if the button id is absent from source.
    view = Utils.findRequiredView(source, R.id.btn_quick_share, "method 'onClick'");
    quickShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws, because the first unbind clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    quickShareView.setOnClickListener(null);
    quickShareView = null;
  }
}
