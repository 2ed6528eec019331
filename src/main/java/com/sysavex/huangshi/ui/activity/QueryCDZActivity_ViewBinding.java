/*
 * Connects the query activity to its layout. The constructor looks up each view under source,
 * stores it in the activity's fields, and installs click listeners that forward to the activity's
 * handlers, and unbind reverses all of that. The constructor must run before the activity touches
 * any bound field, and unbind can succeed only once.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.sysavex.huangshi.R;

/**
 * Holds the activity and the clickable views so that unbind can clear them.
 */
public class QueryCDZActivity_ViewBinding implements Unbinder {
    public QueryCDZActivity target;

    public View viewLocation;
    public View viewRoadCondition;
    public View viewPotlistIcon;
    public View viewPotlistLayout;

    /**
     * Each lookup throws if source lacks the id, and the quoted text names the field or method in
     * that error.
     */
    public QueryCDZActivity_ViewBinding(final QueryCDZActivity target, View source) {
        this.target = target;

        View view;
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", TextureMapView.class);
        view = Utils.findRequiredView(source, R.id.iv_location, "field 'iv_location' and method 'onLocationClick'");
        target.iv_location = Utils.castView(view, R.id.iv_location, "field 'iv_location'", ImageView.class);
        viewLocation = view;
        // ButterKnife's debouncing listener ignores a further click that arrives right after one
        // it has just handled, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLocationClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_roadCondition, "field 'iv_roadCondition' and method 'onDaoluClick'");
        target.iv_roadCondition = Utils.castView(view, R.id.iv_roadCondition, "field 'iv_roadCondition'", ImageView.class);
        viewRoadCondition = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDaoluClick(p0);
            }
        });

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.cv_detials = Utils.findRequiredViewAsType(source, R.id.cv_detials, "field 'cv_detials'", CardView.class);
        target.tv_park_name = Utils.findRequiredViewAsType(source, R.id.tv_park_name, "field 'tv_park_name'", TextView.class);
        target.tv_park_dis = Utils.findRequiredViewAsType(source, R.id.tv_park_dis, "field 'tv_park_dis'", TextView.class);
        target.tv_park_add = Utils.findRequiredViewAsType(source, R.id.tv_park_add, "field 'tv_park_add'", TextView.class);
        target.ll_navi2 = Utils.findRequiredViewAsType(source, R.id.ll_navi2, "field 'll_navi2'", LinearLayout.class);

        // iv_potlist and ll_potlist have no activity fields. Only their clicks are wired, and both
        // go to onClick, which tells them apart by id.
        view = Utils.findRequiredView(source, R.id.iv_potlist, "method 'onClick'");
        viewPotlistIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_potlist, "method 'onClick'");
        viewPotlistLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        QueryCDZActivity target = this.target;
        // A second call throws, because target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity keeps no views after unbind.
        target.mapView = null;
        target.iv_location = null;
        target.iv_roadCondition = null;
        target.mTvTitle = null;
        target.cv_detials = null;
        target.tv_park_name = null;
        target.tv_park_dis = null;
        target.tv_park_add = null;
        target.ll_navi2 = null;

        // Removing the listeners from the stored views drops their references to the activity.
        viewLocation.setOnClickListener(null);
        viewLocation = null;
        viewRoadCondition.setOnClickListener(null);
        viewRoadCondition = null;
        viewPotlistIcon.setOnClickListener(null);
        viewPotlistIcon = null;
        viewPotlistLayout.setOnClickListener(null);
        viewPotlistLayout = null;
    }
}
