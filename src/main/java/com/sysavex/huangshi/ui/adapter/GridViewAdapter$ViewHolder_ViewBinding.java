/*
 * Binds a grid tile holder's label text and container layout from its item view and routes clicks
 * on the container to the holder's onClick. Unbind clears both fields and detaches the click
 * listener once.
 */
package com.sysavex.huangshi.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class GridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GridViewAdapter.ViewHolder target;

  /**
   * Kept so that unbind can remove the listener it set on the container view.
   */
  private View clickView;

  public GridViewAdapter$ViewHolder_ViewBinding(final GridViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tv_iconname = Utils.findRequiredViewAsType(source, R.id.tv_iconname, "field 'tv_iconname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bean, "field 'll_bean' and method 'onClick'");
    target.ll_bean = Utils.castView(view, R.id.ll_bean, "field 'll_bean'", LinearLayout.class);
    clickView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before it is
    // re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    GridViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_iconname = null;
    target.ll_bean = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
