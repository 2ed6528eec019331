/*
 * Fills a balance-detail row holder's name text, inner list and root layout from its item view,
 * each through a required lookup by id and type, and later clears them again. The binding keeps
 * its target only until the first unbind.
 */
package com.sysavex.huangshi.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class BalanceDetialsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BalanceDetialsAdapter.ViewHolder target;

  public BalanceDetialsAdapter$ViewHolder_ViewBinding(BalanceDetialsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv_item, "field 'mGridView'", RecyclerView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BalanceDetialsAdapter.ViewHolder target = this.target;
    // A second unbind call reaches this throw, since the first call nulls target before clearing
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mGridView = null;
    target.linearLayout = null;
  }
}
