/*
 * Connects a FrgInstruction to its inflated layout. The constructor finds iv_instruction and
 * tv_enjoy in the source view, stores them on the fragment, and routes taps on the image to
 * OnImageClick through a debouncing listener. unbind reverses this and may run only once.
 */
package com.sysavex.huangshi.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class FrgInstruction_ViewBinding implements Unbinder {
  public FrgInstruction target;

  public View ivInstructionView;

  public FrgInstruction_ViewBinding(final FrgInstruction target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_instruction, "field 'iv_instruction' and method 'OnImageClick'");
    target.iv_instruction = Utils.castView(view, R.id.iv_instruction, "field 'iv_instruction'", ImageView.class);
    // The image view is kept here so that unbind can remove its click listener after the fragment
    // field is cleared.
    ivInstructionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnImageClick(clicked);
      }
    });
    target.tv_enjoy = Utils.findRequiredViewAsType(source, R.id.tv_enjoy, "field 'tv_enjoy'", TextView.class);
  }

  @Override
  public void unbind() {
    FrgInstruction target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_instruction = null;
    target.tv_enjoy = null;

    ivInstructionView.setOnClickListener(null);
    ivInstructionView = null;
  }
}
