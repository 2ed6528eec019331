/*
 * Binds CertificateChangeRecordActivity's title, list, list panel and no-data panel to its fields,
 * and routes clicks on the title, detail and filter views to its two handlers; unbind reverses
 * both. The title is both a field and a click target, so one lookup serves both purposes.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class CertificateChangeRecordActivity_ViewBinding implements Unbinder {
  public CertificateChangeRecordActivity target;

  public View titleView;

  public View detailView;

  public View filterView;

  public CertificateChangeRecordActivity_ViewBinding(final CertificateChangeRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks mTvTitle, and castView then throws if that view
    // is not a TextView.
    view = Utils.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle' and method 'onViewClicked'");
    target.mTvTitle = Utils.castView(view, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    titleView = view;
    // The debouncing listener drops repeat clicks until its posted re-enable runs, so one quick
    // double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each required field lookup throws when the id is missing or the view has another type, so a
    // layout mismatch fails at bind time rather than on first use.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", RecyclerView.class);
    target.ll_list = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", LinearLayout.class);
    target.mImgNo = Utils.findRequiredViewAsType(source, R.id.img_no, "field 'mImgNo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onViewClicked'");
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The filter view is routed to onClick, not to onViewClicked like the title and detail views.
    view = Utils.findRequiredView(source, R.id.tv_filter, "method 'onClick'");
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is nulled;
    // a second unbind throws because target is already null.
    CertificateChangeRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the bound views after unbind.
    target.mTvTitle = null;
    target.mRv = null;
    target.ll_list = null;
    target.mImgNo = null;

    titleView.setOnClickListener(null);
    titleView = null;
    detailView.setOnClickListener(null);
    detailView = null;
    filterView.setOnClickListener(null);
    filterView = null;
  }
}
