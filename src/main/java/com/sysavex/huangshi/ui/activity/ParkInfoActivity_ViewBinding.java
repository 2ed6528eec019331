/*
 * Connects ParkInfoActivity's fields to views in the given source by their ids, failing when a
 * required view is absent or of the wrong type, and routes clicks on the navigation view to
 * onNaviClick. unbind undoes this by clearing each field and the click listener; it can succeed
 * only once, because it clears target.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class ParkInfoActivity_ViewBinding implements Unbinder {
  public ParkInfoActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  public View naviView;

  public ParkInfoActivity_ViewBinding(final ParkInfoActivity target, View source) {
    this.target = target;

    View view;
    target.img_park = Utils.findRequiredViewAsType(source, R.id.img_park, "field 'img_park'", ImageView.class);
    target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    target.tv_left_desc = Utils.findRequiredViewAsType(source, R.id.tv_left_desc, "field 'tv_left_desc'", TextView.class);
    target.tv_park_address = Utils.findRequiredViewAsType(source, R.id.tv_park_address, "field 'tv_park_address'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.ll_fee = Utils.findRequiredViewAsType(source, R.id.ll_fee, "field 'll_fee'", LinearLayout.class);
    target.ll_no = Utils.findRequiredViewAsType(source, R.id.ll_no, "field 'll_no'", LinearLayout.class);
    target.plBusiTime = Utils.findRequiredViewAsType(source, R.id.plBusiTime, "field 'plBusiTime'", TextView.class);
    target.mTvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
    target.ll_berth = Utils.findRequiredViewAsType(source, R.id.ll_berth, "field 'll_berth'", LinearLayout.class);
    target.img_share_flag = Utils.findRequiredViewAsType(source, R.id.img_share_flag, "field 'img_share_flag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_navigation, "method 'onNaviClick'");
    naviView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap does not open two navigation
    // flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNaviClick();
      }
    });
  }

  @Override
  public void unbind() {
    ParkInfoActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_park = null;
    target.tv_left = null;
    target.tv_left_desc = null;
    target.tv_park_address = null;
    target.tv_distance = null;
    target.ll_fee = null;
    target.ll_no = null;
    target.plBusiTime = null;
    target.mTvTitleRight = null;
    target.ll_berth = null;
    target.img_share_flag = null;

    naviView.setOnClickListener(null);
    naviView = null;
  }
}
