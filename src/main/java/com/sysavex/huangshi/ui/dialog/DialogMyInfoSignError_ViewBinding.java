/*
 * Binds the title and content text fields and the cancel image of a DialogMyInfoSignError, and
 * sends cancel taps to its onClick. unbind nulls the three fields and removes the listener, and it
 * throws if called again.
 */
package com.sysavex.huangshi.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class DialogMyInfoSignError_ViewBinding implements Unbinder {
  public DialogMyInfoSignError target;

  public View viewCancle;

  public DialogMyInfoSignError_ViewBinding(final DialogMyInfoSignError target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // One lookup serves both the field and the click listener. castView throws if the view is not
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'mBtnCancle' and method 'onClick'");
    target.mBtnCancle = Utils.castView(view, R.id.btn_cancle, "field 'mBtnCancle'", ImageView.class);
    viewCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the target's fields be cleared after this.target is set to null, which
    // blocks repeat calls.
    DialogMyInfoSignError target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mBtnCancle = null;

    viewCancle.setOnClickListener(null);
    viewCancle = null;
  }
}
