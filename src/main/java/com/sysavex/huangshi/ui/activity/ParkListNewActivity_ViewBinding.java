/*
 * Binds the tab and pager views of ParkListNewActivity from a root view and clears them again on
 * unbind.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.ui.widget.CustomScrollViewPager;

public class ParkListNewActivity_ViewBinding implements Unbinder {
    public ParkListNewActivity target;

    public ParkListNewActivity_ViewBinding(ParkListNewActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has another type, so the
        // layout must contain both views.
        target.mMainTab = Utils.findRequiredViewAsType(source, R.id.main_tab, "field 'mMainTab'", TabLayout.class);
        target.mMainViewpager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mMainViewpager'", CustomScrollViewPager.class);
    }

    @Override
    public void unbind() {
        ParkListNewActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mMainTab = null;
            target.mMainViewpager = null;
        }
    }
}
