/*
 * Binds the title, buy button and buy layout of CardMineActivity's layout to its onClick handler,
 * and removes those bindings on unbind. The three views are kept in fields only so unbind can
 * reach them and clear their listeners.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public final class CardMineActivity_ViewBinding implements Unbinder {
  public CardMineActivity target;

  public View titleView;

  public View buyButtonView;

  public View buyLayoutView;

  public CardMineActivity_ViewBinding(final CardMineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks the id; the description string names the
    // binding in that error.
    view = Utils.findRequiredView(source, R.id.mTvTitle, "method 'onClick'");
    titleView = view;
    // DebouncingOnClickListener drops further clicks until its posted re-enable runs, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'onClick'");
    buyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buy, "method 'onClick'");
    buyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    titleView.setOnClickListener(null);
    titleView = null;
    buyButtonView.setOnClickListener(null);
    buyButtonView = null;
    buyLayoutView.setOnClickListener(null);
    buyLayoutView = null;
  }
}
