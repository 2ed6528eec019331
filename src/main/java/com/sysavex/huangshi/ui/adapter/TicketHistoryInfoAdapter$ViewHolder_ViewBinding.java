/*
 * Binds the time, car, park and amount texts of an invoice detail row to
 * TicketHistoryInfoAdapter.ViewHolder and nulls them on unbind. Each lookup throws if its id is
 * missing or the view is not a TextView. A second unbind throws IllegalStateException because
 * target is already null.
 */
package com.sysavex.huangshi.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class TicketHistoryInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TicketHistoryInfoAdapter.ViewHolder target;

  public TicketHistoryInfoAdapter$ViewHolder_ViewBinding(TicketHistoryInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.tv_car = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tv_car'", TextView.class);
    target.tv_park = Utils.findRequiredViewAsType(source, R.id.tv_park, "field 'tv_park'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    TicketHistoryInfoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.tv_car = null;
    target.tv_park = null;
    target.mTvMoney = null;
  }
}
