/*
 * Butter Knife binding for TicketHistoryDetialsActivity. It finds the title, phone, invoice and
 * send views in the source view, keeps each one in a field, and gives each a debouncing click
 * listener that forwards to target.onViewClicked. unbind removes those four listeners and drops
 * the references.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public final class TicketHistoryDetialsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  public TicketHistoryDetialsActivity target;

  public View sendView;

  public View invoiceView;

  public View phoneView;

  public View backView;

  @UiThread
  public TicketHistoryDetialsActivity_ViewBinding(TicketHistoryDetialsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string appears only in that
    // error message.
    view = Utils.findRequiredView(source, R.id.mTvTitle, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener ignores a further click that arrives while one dispatch is still
    // pending, so a quick double tap results in only one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "method 'onViewClicked'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invoice, "method 'onViewClicked'");
    invoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onViewClicked'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind fails here, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    invoiceView.setOnClickListener(null);
    invoiceView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
