/*
 * Wires TicketSelectActivity's annotated fields and click handler to views in a layout. The
 * constructor finds each required view by id under source, casts it and stores it in the target's
 * field. Four views also get a debouncing click listener that forwards to onViewClicked, and those
 * four are kept so that unbind can remove the listeners. unbind may run only once: it nulls the
 * target's fields, drops the listeners and throws if called again.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class TicketSelectActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind is detected.
   */
  public TicketSelectActivity target;

  /**
   * Kept only so unbind can remove the click listener; titleView, nextView, taitouView and
   * addTaitouView all serve that purpose.
   */
  public View titleView;

  public View nextView;

  public View taitouView;

  public View addTaitouView;

  public TicketSelectActivity_ViewBinding(final TicketSelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the text names the field and method in
    // that error. Because tv_title is both a field and a click target, it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onViewClicked'");
    target.mTvTitle = Utils.castView(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    titleView = view;
    // The debouncing wrapper drops rapid repeat clicks, so a double tap does not run onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mCbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'mCbSelectAll'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMoneyAll = Utils.findRequiredViewAsType(source, R.id.tv_money_all, "field 'mTvMoneyAll'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.ll_sellect = Utils.findRequiredViewAsType(source, R.id.ll_sellect, "field 'll_sellect'", LinearLayout.class);
    target.ll_add_taitou = Utils.findRequiredViewAsType(source, R.id.ll_add_taitou, "field 'll_add_taitou'", LinearLayout.class);
    target.ll_list = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", AppCompatTextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", AppCompatTextView.class);
    target.ll_tax_id = Utils.findRequiredViewAsType(source, R.id.ll_tax_id, "field 'll_tax_id'", LinearLayout.class);
    target.tv_tax_id = Utils.findRequiredViewAsType(source, R.id.tv_tax_id, "field 'tv_tax_id'", AppCompatTextView.class);
    target.tv_mail = Utils.findRequiredViewAsType(source, R.id.tv_mail, "field 'tv_mail'", AppCompatTextView.class);
    target.tv_remak = Utils.findRequiredViewAsType(source, R.id.tv_remak, "field 'tv_remak'", AppCompatTextView.class);
    // ll_taitou has no field, only a click handler, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.ll_taitou, "method 'onViewClicked'");
    taitouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_taitou, "method 'onViewClicked'");
    addTaitouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TicketSelectActivity target = this.target;
    // Guards against double unbinding, because the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mLlContent = null;
    target.mCbSelectAll = null;
    target.mBtnNext = null;
    target.mTvMoneyAll = null;
    target.mTvCount = null;
    target.ll_sellect = null;
    target.ll_add_taitou = null;
    target.ll_list = null;
    target.tv_name = null;
    target.tv_type = null;
    target.ll_tax_id = null;
    target.tv_tax_id = null;
    target.tv_mail = null;
    target.tv_remak = null;

    // Removing the listeners stops views that are no longer bound from calling back into the
    // activity.
    titleView.setOnClickListener(null);
    titleView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    taitouView.setOnClickListener(null);
    taitouView = null;
    addTaitouView.setOnClickListener(null);
    addTaitouView = null;
  }
}
