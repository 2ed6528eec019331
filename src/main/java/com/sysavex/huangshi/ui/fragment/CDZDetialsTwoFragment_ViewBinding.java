/*
 * Copies the second details fragment's list, refresh layout, scroll container, empty-state view,
 * load-more row and its label onto the fragment's public fields, and nulls them all on unbind.
 * Each lookup is a required ButterKnife lookup, so a layout that lacks one of these ids fails when
 * binding.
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

public class CDZDetialsTwoFragment_ViewBinding implements Unbinder {
  public CDZDetialsTwoFragment target;

  public CDZDetialsTwoFragment_ViewBinding(CDZDetialsTwoFragment target, View source) {
    this.target = target;

    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.id_recycle, "field 'mRecycle'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.id_swipe_ly, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    // The NestedScrollView field is bound from the id id_swipe_ly2. showDataList toggles its
    // visibility against the empty-state view.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.id_swipe_ly2, "field 'mNestedScrollView'", NestedScrollView.class);
    target.ll_park_null = Utils.findRequiredViewAsType(source, R.id.ll_park_null, "field 'll_park_null'", LinearLayout.class);
    target.mRlCardInfo = Utils.findRequiredViewAsType(source, R.id.rl_card_info, "field 'mRlCardInfo'", RelativeLayout.class);
    target.tv_load_more = Utils.findRequiredViewAsType(source, R.id.tv_load_more, "field 'tv_load_more'", TextView.class);
  }

  @Override
  public void unbind() {
    CDZDetialsTwoFragment target = this.target;
    // Because target is nulled just below, a second unbind call fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycle = null;
    target.mSwipeLayout = null;
    target.mNestedScrollView = null;
    target.ll_park_null = null;
    target.mRlCardInfo = null;
    target.tv_load_more = null;
  }
}
