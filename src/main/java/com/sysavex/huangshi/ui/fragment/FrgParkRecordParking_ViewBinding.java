/*
 * Connects FrgParkRecordParking to its inflated layout. The constructor finds seven views in
 * source by id and type and stores them in the fragment's public fields, and unbind sets the same
 * fields back to null. A missing id or a view of the wrong type makes Utils.findRequiredViewAsType
 * fail. A binding can be released only once: a second unbind throws IllegalStateException because
 * target is already null.
 */
package com.sysavex.huangshi.ui.fragment;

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

public class FrgParkRecordParking_ViewBinding implements Unbinder {
  public FrgParkRecordParking target;

  public FrgParkRecordParking_ViewBinding(FrgParkRecordParking target, View source) {
    this.target = target;

    // Looked up as a plain RecyclerView, matching the type of the fragment's field.
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.id_recycler_view, "field 'mRecycle'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.id_swipe_ly, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.id_swipe_ly2, "field 'mNestedScrollView'", NestedScrollView.class);
    target.ll_park_null = Utils.findRequiredViewAsType(source, R.id.ll_park_null, "field 'll_park_null'", LinearLayout.class);
    target.mRlCardInfo = Utils.findRequiredViewAsType(source, R.id.rl_card_info, "field 'mRlCardInfo'", RelativeLayout.class);
    target.tv_load_more = Utils.findRequiredViewAsType(source, R.id.tv_load_more, "field 'tv_load_more'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    FrgParkRecordParking target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycle = null;
    target.mSwipeLayout = null;
    target.mNestedScrollView = null;
    target.ll_park_null = null;
    target.mRlCardInfo = null;
    target.tv_load_more = null;
    target.tv_content = null;
  }
}
