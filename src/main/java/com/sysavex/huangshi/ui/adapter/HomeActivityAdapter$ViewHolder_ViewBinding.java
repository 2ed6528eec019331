/*
 * Binds the six views of a home list row to the fields of HomeActivityAdapter.ViewHolder and later
 * releases them. The constructor looks up each view by id in the source view and stores it in the
 * holder. unbind nulls the same fields and can run only once, because it clears target first.
 */
package com.sysavex.huangshi.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class HomeActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
  public HomeActivityAdapter.ViewHolder target;

  public HomeActivityAdapter$ViewHolder_ViewBinding(HomeActivityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type, so the row layout must contain all six ids.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mLlRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'mLlRight'", LinearLayout.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeActivityAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.mLlRight = null;
    target.mTvMoney = null;
    target.mTvContent = null;
    target.mTvName = null;
    target.mTvType = null;
  }
}
