/*
 * Fills a balance-list row holder's name, rule and money texts, its root layout and its inner list
 * from the item view by required lookups of id and type, then nulls them all on unbind. The rule
 * text is bound to tv_rule under the field name mTvRlule.
 */
package com.sysavex.huangshi.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class BalanceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BalanceListAdapter.ViewHolder target;

  public BalanceListAdapter$ViewHolder_ViewBinding(BalanceListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvRlule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'mTvRlule'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv_item, "field 'mGridView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BalanceListAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here, because the first call nulls target before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvRlule = null;
    target.mTvMoney = null;
    target.root = null;
    target.mGridView = null;
  }
}
