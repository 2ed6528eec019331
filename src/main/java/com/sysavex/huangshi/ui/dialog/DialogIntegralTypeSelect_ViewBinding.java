/*
 * Connects the six choice views of a DialogIntegralTypeSelect to its onClick and later disconnects
 * them. The constructor looks up tv_one to tv_six in order and keeps each view in a field. It
 * gives each one a debouncing listener that passes the tapped view to the target. unbind clears
 * target first and then removes every listener. A second unbind throws instead of repeating the
 * work.
 */
package com.sysavex.huangshi.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class DialogIntegralTypeSelect_ViewBinding implements Unbinder {
  public DialogIntegralTypeSelect target;

  public View viewOne;

  public View viewTwo;

  public View viewThree;

  public View viewFour;

  public View viewFive;

  public View viewSix;

  public DialogIntegralTypeSelect_ViewBinding(DialogIntegralTypeSelect target, View source) {
    this.target = target;

    View view;
    // The label names the method that needs this view, so a missing tv_one makes findRequiredView
    // throw with 'onClick' in its message.
    view = Utils.findRequiredView(source, R.id.tv_one, "method 'onClick'");
    viewOne = view;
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
    view = Utils.findRequiredView(source, R.id.tv_five, "method 'onClick'");
    viewFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_six is the last lookup. If any earlier id is missing, the constructor throws before this
    // point and no listener is set here.
    view = Utils.findRequiredView(source, R.id.tv_six, "method 'onClick'");
    viewSix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind has already run, so the call stops here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Setting each listener to null drops the anonymous listener and, with it, its reference to
    // the dialog. Each field is then nulled as well.
    viewOne.setOnClickListener(null);
    viewOne = null;
    viewTwo.setOnClickListener(null);
    viewTwo = null;
    viewThree.setOnClickListener(null);
    viewThree = null;
    viewFour.setOnClickListener(null);
    viewFour = null;
    viewFive.setOnClickListener(null);
    viewFive = null;
    viewSix.setOnClickListener(null);
    viewSix = null;
  }
}
