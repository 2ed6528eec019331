/*
 * Binds the five view fields of a FrgParkRecordTwo to views looked up by id in a root view, and
 * clears them on unbind. Each lookup is required and type-checked, so a missing id or a wrong view
 * type fails while the binding is built. The target is held only until unbind, and unbinding twice
 * throws.
 */
package com.sysavex.huangshi.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class FrgParkRecordTwo_ViewBinding implements Unbinder {
    private FrgParkRecordTwo target;

    /**
     * source is the fragment's root view; mSwipeLayout is read from R.id.item_swipe, and each
     * other field from the id of the same name.
     */
    public FrgParkRecordTwo_ViewBinding(FrgParkRecordTwo target, View source) {
        this.target = target;
        target.mRecycle = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.mRecycle, "field 'mRecycle'", RecyclerView.class);
        target.mSwipeLayout = (SwipeRefreshLayout) Utils.findRequiredViewAsType(source, R.id.item_swipe, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
        target.mNestedScrollView = (NestedScrollView) Utils.findRequiredViewAsType(source, R.id.id_swipe_ly2, "field 'mNestedScrollView'", NestedScrollView.class);
        target.ll_park_null = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.ll_park_null, "field 'll_park_null'", LinearLayout.class);
        target.mRlCardInfo = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.rl_card_info, "field 'mRlCardInfo'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Unbinding a second time finds target null and throws IllegalStateException.
        FrgParkRecordTwo target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is dropped before its fields are nulled, so the binding keeps no
        // hold on the fragment afterwards.
        this.target = null;
        target.mRecycle = null;
        target.mSwipeLayout = null;
        target.mNestedScrollView = null;
        target.ll_park_null = null;
        target.mRlCardInfo = null;
    }
}
