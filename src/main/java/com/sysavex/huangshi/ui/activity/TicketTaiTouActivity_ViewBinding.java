/*
 * Binds TicketTaiTouActivity's views from an inflated layout and routes clicks on the title and
 * the add button to its onViewClicked. unbind clears the fields and listeners, and works only
 * once.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class TicketTaiTouActivity_ViewBinding implements Unbinder {
  public TicketTaiTouActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view; addView serves the same purpose
   * for the button.
   */
  public View titleView;

  public View addView;

  public TicketTaiTouActivity_ViewBinding(final TicketTaiTouActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing and puts this description in the message, so
    // a layout without tv_title fails here at bind time.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onViewClicked'");
    target.mTvTitle = Utils.castView(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    titleView = view;
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap on add opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'onViewClicked'");
    target.btn_add = Utils.castView(view, R.id.btn_add, "field 'btn_add'", Button.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TicketTaiTouActivity target = this.target;
    // target is nulled by the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mLlContent = null;
    target.btn_add = null;

    // Removing the listeners drops the anonymous classes that hold target.
    titleView.setOnClickListener(null);
    titleView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
