/*
 * Binds FrgParkListTwo's list, refresh layout and empty view from the layout and releases them in
 * unbind.
 */
package com.sysavex.huangshi.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class FrgParkListTwo_ViewBinding implements Unbinder {
    public com.sysavex.huangshi.ui.fragment.FrgParkListTwo target;

    public FrgParkListTwo_ViewBinding(com.sysavex.huangshi.ui.fragment.FrgParkListTwo target, View source){
        this.target = target;

        // Throws IllegalStateException when the id is absent or the found view is not of the
        // requested class.
        target.mRecycle = Utils.findRequiredViewAsType(source, 2131231290, "field 'mRecycle'", RecyclerView.class);
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, 2131231077, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
        target.ll_park_null = Utils.findRequiredViewAsType(source, R.id.ll_park_null, "field 'll_park_null'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The local copy keeps the fragment reachable for clearing its fields after this.target is
        // set to null; calling again throws.
        FrgParkListTwo target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycle = null;
        target.mSwipeLayout = null;
        target.ll_park_null = null;
    }
}
