/*
 * Fills FrgParkListOne's three view fields from the inflated layout, and unbind clears them again.
 */
package com.sysavex.huangshi.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class FrgParkListOne_ViewBinding implements Unbinder {
    public FrgParkListOne target;

    public FrgParkListOne_ViewBinding(FrgParkListOne target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is
        // not of the given class.
        target.mRecycle = Utils.findRequiredViewAsType(source, 2131231290, "field 'mRecycle'", RecyclerView.class);
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, 2131231077, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
        target.ll_park_null = Utils.findRequiredViewAsType(source, R.id.ll_park_null, "field 'll_park_null'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after this.target is nulled; a second call
        // throws.
        FrgParkListOne target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycle = null;
        target.mSwipeLayout = null;
        target.ll_park_null = null;
    }
}
