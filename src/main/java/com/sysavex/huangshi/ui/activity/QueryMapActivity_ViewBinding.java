/*
 * Binds QueryMapActivity's layout views into its fields and routes clicks to its handlers, keeping
 * each clickable view so unbind can detach it. The constructor throws if a required view is
 * missing or has the wrong type. unbind clears the fields and listeners and may run only once.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.sysavex.huangshi.R;

public class QueryMapActivity_ViewBinding implements Unbinder {
  public QueryMapActivity target;

  /**
   * Clickable views are held only so that unbind can remove their listeners.
   */
  public View locationView;

  public View searchTextView;

  public View roadConditionView;

  public View potListView;

  public View searchIconView;

  public QueryMapActivity_ViewBinding(final QueryMapActivity target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'iv_location' and method 'onLocationClick'");
    target.iv_location = Utils.castView(view, R.id.iv_location, "field 'iv_location'", ImageView.class);
    locationView = view;
    // A debounced listener that forwards to onLocationClick and ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLocationClick();
      }
    });
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewpager'", ViewPager.class);
    // tv_search and both icon views below go to the same onClick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    searchTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_roadCondition, "field 'iv_roadCondition' and method 'onDaoluClick'");
    target.iv_roadCondition = Utils.castView(view, R.id.iv_roadCondition, "field 'iv_roadCondition'", ImageView.class);
    roadConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDaoluClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // iv_potlist and iv_search have no fields in the activity; only their listeners are bound.
    view = Utils.findRequiredView(source, R.id.iv_potlist, "method 'onClick'");
    potListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    searchIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    QueryMapActivity target = this.target;
    // A second call throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.iv_location = null;
    target.mViewpager = null;
    target.tv_search = null;
    target.iv_roadCondition = null;
    target.mTvTitle = null;

    // Listeners are cleared so the views no longer call into the released activity.
    locationView.setOnClickListener(null);
    locationView = null;
    searchTextView.setOnClickListener(null);
    searchTextView = null;
    roadConditionView.setOnClickListener(null);
    roadConditionView = null;
    potListView.setOnClickListener(null);
    potListView = null;
    searchIconView.setOnClickListener(null);
    searchIconView = null;
  }
}
