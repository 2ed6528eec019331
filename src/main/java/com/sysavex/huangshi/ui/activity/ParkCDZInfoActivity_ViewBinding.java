/*
 * Links the activity's view fields to views found in an inflated layout and routes clicks on the
 * navigation view to onNaviClick. The constructor fills each bound field of the target. unbind
 * nulls those fields and removes the click listener, and it may run only once per binding.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.ui.widget.CoordinatorScrollview;

public class ParkCDZInfoActivity_ViewBinding implements Unbinder {
    public ParkCDZInfoActivity target;

    /**
     * Kept so that unbind can remove the listener set here.
     */
    public View viewNavigation;

    public ParkCDZInfoActivity_ViewBinding(final ParkCDZInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.img_park = Utils.findRequiredViewAsType(source, R.id.img_park, "field 'img_park'", ImageView.class);
        target.tv_park_address = Utils.findRequiredViewAsType(source, R.id.tv_park_address, "field 'tv_park_address'", TextView.class);
        target.tv_park_name = Utils.findRequiredViewAsType(source, R.id.tv_park_name, "field 'tv_park_name'", TextView.class);
        target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
        target.constellation = Utils.findRequiredViewAsType(source, R.id.constellation, "field 'constellation'", RecyclerView.class);
        target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
        target.coordinatorScrollView = Utils.findRequiredViewAsType(source, R.id.coordinatorScrollView, "field 'coordinatorScrollView'", CoordinatorScrollview.class);
        target.mMainTab = Utils.findRequiredViewAsType(source, R.id.main_tab, "field 'mMainTab'", TabLayout.class);
        target.mMainViewpager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mMainViewpager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.tv_navigation, "method 'onNaviClick'");
        viewNavigation = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so rapid taps do not start several route plans.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNaviClick();
            }
        });
    }

    @Override
    public void unbind() {
        ParkCDZInfoActivity target = this.target;
        // target is nulled just below, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_park = null;
        target.tv_park_address = null;
        target.tv_park_name = null;
        target.tv_distance = null;
        target.constellation = null;
        target.ll_top = null;
        target.coordinatorScrollView = null;
        target.mMainTab = null;
        target.mMainViewpager = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        viewNavigation.setOnClickListener(null);
        viewNavigation = null;
    }
}
