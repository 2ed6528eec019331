/*
 * Binds the eleven views of a pay-back row to PayBackAdapter.ViewHolder fields and clears them
 * again on unbind. These are the container, the car, count, discount and amount texts with their
 * titles, the discount block, the dash line and the discount note. ButterKnife.bind in the
 * holder's constructor creates this binding, so the fields are set before any bind call.
 */
package com.sysavex.huangshi.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.ui.view.DashLineView;

public class PayBackAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PayBackAdapter.ViewHolder target;

  public PayBackAdapter$ViewHolder_ViewBinding(PayBackAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated item_pay_back row or if the view
    // has another class; the line field must be a DashLineView.
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", LinearLayout.class);
    target.tv_car = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tv_car'", TextView.class);
    target.tv_car_title = Utils.findRequiredViewAsType(source, R.id.tv_car_title, "field 'tv_car_title'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_num_title = Utils.findRequiredViewAsType(source, R.id.tv_num_title, "field 'tv_num_title'", TextView.class);
    target.tv_discout = Utils.findRequiredViewAsType(source, R.id.tv_discout, "field 'tv_discout'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_money_title = Utils.findRequiredViewAsType(source, R.id.tv_money_title, "field 'tv_money_title'", TextView.class);
    target.ll_discout = Utils.findRequiredViewAsType(source, R.id.ll_discout, "field 'll_discout'", LinearLayout.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", DashLineView.class);
    target.tv_discout_content = Utils.findRequiredViewAsType(source, R.id.tv_discout_content, "field 'tv_discout_content'", TextView.class);
  }

  @Override
  public void unbind() {
    PayBackAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail the null check above with
    // IllegalStateException.
    this.target = null;

    target.fl_content = null;
    target.tv_car = null;
    target.tv_car_title = null;
    target.tv_num = null;
    target.tv_num_title = null;
    target.tv_discout = null;
    target.tv_money = null;
    target.tv_money_title = null;
    target.ll_discout = null;
    target.line = null;
    target.tv_discout_content = null;
  }
}
