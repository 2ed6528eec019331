/*
 * Connects BalanceDetialsActivity's view fields to the views in the layout passed as source, and
 * clears them again on unbind; a new field needs a lookup in the constructor and a matching null
 * in unbind.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class BalanceDetialsActivity_ViewBinding implements Unbinder {
  public BalanceDetialsActivity target;

  public BalanceDetialsActivity_ViewBinding(BalanceDetialsActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent from source or the view is not
    // of the named type; the quoted field name appears in that message.
    target.mRlCardInfo = Utils.findRequiredViewAsType(source, R.id.rl_card_info, "field 'mRlCardInfo'", RelativeLayout.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'mRecycle'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.id_swipe_ly, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.id_swipe_ly2, "field 'mNestedScrollView'", NestedScrollView.class);
    target.tv_load_more_message = Utils.findRequiredViewAsType(source, R.id.tv_load_more_message, "field 'tv_load_more_message'", TextView.class);
    target.ll_park_null = Utils.findRequiredViewAsType(source, R.id.ll_park_null, "field 'll_park_null'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BalanceDetialsActivity target = this.target;
    // A second unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlCardInfo = null;
    target.mRecycle = null;
    target.mSwipeLayout = null;
    target.mNestedScrollView = null;
    target.tv_load_more_message = null;
    target.ll_park_null = null;
  }
}
