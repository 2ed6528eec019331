/*
 * Butter Knife binding for Frg_ParkRecordParkingForScan: it assigns four required views to the
 * fragment's fields and clears them again on unbind. There are no click bindings.
 */
package com.sysavex.huangshi.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class Frg_ParkRecordParkingForScan_ViewBinding implements Unbinder {
  public Frg_ParkRecordParkingForScan target;

  /**
   * Each lookup is required, so a missing id or a wrong view type fails at bind time.
   */
  public Frg_ParkRecordParkingForScan_ViewBinding(Frg_ParkRecordParkingForScan target,
      View source) {
    this.target = target;

    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recyle, "field 'mRecycle'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.id_swipe_ref, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.id_swipe_ly2, "field 'mNestedScrollView'", NestedScrollView.class);
    target.ll_park_null = Utils.findRequiredViewAsType(source, R.id.ll_park_null, "field 'll_park_null'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Frg_ParkRecordParkingForScan target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycle = null;
    target.mSwipeLayout = null;
    target.mNestedScrollView = null;
    target.ll_park_null = null;
  }
}
