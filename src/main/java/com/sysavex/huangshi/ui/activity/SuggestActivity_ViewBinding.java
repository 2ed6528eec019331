/*
 * Wires the submit button and the "my question" link to SuggestActivity.onClick through debouncing
 * listeners, keeping both views so unbind can detach the listeners. unbind clears the target first
 * and throws if called a second time.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public final class SuggestActivity_ViewBinding implements Unbinder {
  public SuggestActivity target;

  public View submitView;

  public View myQuestionView;

  public SuggestActivity_ViewBinding(final SuggestActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_question, "method 'onClick'");
    myQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SuggestActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of touching the
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    myQuestionView.setOnClickListener(null);
    myQuestionView = null;
  }
}
