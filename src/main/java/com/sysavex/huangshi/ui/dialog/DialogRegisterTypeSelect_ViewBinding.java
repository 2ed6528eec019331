/*
 * Attaches click handlers for DialogRegisterTypeSelect. The constructor finds the group_one,
 * group_two and cancelButton views in the source tree and routes each to target.onClick through a
 * debouncing listener. It keeps the views so that unbind can detach them, and it stores nothing on
 * the target. unbind may run once; a second call throws.
 */
package com.sysavex.huangshi.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class DialogRegisterTypeSelect_ViewBinding implements Unbinder {
  public DialogRegisterTypeSelect target;

  public View groupOneView;

  public View groupTwoView;

  public View cancelView;

  public DialogRegisterTypeSelect_ViewBinding(final DialogRegisterTypeSelect target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the error message names the bound method.
    view = Utils.findRequiredView(source, R.id.group_one, "method 'onClick'");
    groupOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_two, "method 'onClick'");
    groupTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelButton, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DialogRegisterTypeSelect target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target marks the binding as spent, even though the target itself has no fields to
    // reset.
    this.target = null;

    // Removing the listeners drops their hold on target, so the dialog is no longer reachable from
    // these views.
    groupOneView.setOnClickListener(null);
    groupOneView = null;
    groupTwoView.setOnClickListener(null);
    groupTwoView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
