/*
 * Wires TicketSelectCommitActivity's annotated fields and click handler to views in a layout. The
 * constructor finds each required view under source, casts it into the target's fields, and gives
 * tv_title and btn_add a debouncing listener that calls onViewClicked. unbind may run only once:
 * it nulls those fields, removes both listeners and throws on a second call.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class TicketSelectCommitActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  public TicketSelectCommitActivity target;

  /**
   * Kept only so unbind can detach the click listener; addView serves the same purpose.
   */
  public View titleView;

  public View addView;

  public TicketSelectCommitActivity_ViewBinding(final TicketSelectCommitActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if tv_title is missing, and the text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onViewClicked'");
    target.mTvTitle = Utils.castView(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", TextView.class);
    target.mEdtTaxid = Utils.findRequiredViewAsType(source, R.id.edt_taxid, "field 'mEdtTaxid'", TextView.class);
    target.mEdtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'mEdtAddress'", TextView.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", TextView.class);
    target.mEdtBankName = Utils.findRequiredViewAsType(source, R.id.edt_bankName, "field 'mEdtBankName'", TextView.class);
    target.mEdtBankNo = Utils.findRequiredViewAsType(source, R.id.edt_bankNo, "field 'mEdtBankNo'", TextView.class);
    target.edt_mail = Utils.findRequiredViewAsType(source, R.id.edt_mail, "field 'edt_mail'", TextView.class);
    target.edt_remark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edt_remark'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.edt_money = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'edt_money'", TextView.class);
    target.ll_comp = Utils.findRequiredViewAsType(source, R.id.ll_comp, "field 'll_comp'", LinearLayout.class);
    // btn_add has no field, only the click handler that leads to submitInvoice.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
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
    TicketSelectCommitActivity target = this.target;
    // A second unbind fails here rather than touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEdtName = null;
    target.mEdtTaxid = null;
    target.mEdtAddress = null;
    target.mEdtPhone = null;
    target.mEdtBankName = null;
    target.mEdtBankNo = null;
    target.edt_mail = null;
    target.edt_remark = null;
    target.tv_type = null;
    target.edt_money = null;
    target.ll_comp = null;

    // Removing the listeners stops views that are no longer bound from calling back into the
    // activity.
    titleView.setOnClickListener(null);
    titleView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
