/*
 * Binds the time, state, amount and type texts and the clickable container of an invoice history
 * row to TicketHistoryAdapter.ViewHolder, and clears the five fields on unbind. A lookup throws if
 * an id is absent or belongs to another view type. unbind works only once, as it nulls target
 * before clearing and rejects a null target.
 */
package com.sysavex.huangshi.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class TicketHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TicketHistoryAdapter.ViewHolder target;

  public TicketHistoryAdapter$ViewHolder_ViewBinding(TicketHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TicketHistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.mTvState = null;
    target.mTvMoney = null;
    target.mTvType = null;
    target.mFlContent = null;
  }
}
