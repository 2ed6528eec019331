/*
 * Routes clicks from FrgNearByIndex's layout to that fragment's onClick. The constructor finds
 * thirteen views in the source view, stores each one and attaches a debouncing listener that
 * forwards the tapped view to target.onClick, which picks its action by view id. unbind may run
 * only once after construction. It nulls target, detaches each listener and drops each stored
 * view, so the layout no longer reaches the fragment.
 */
package com.sysavex.huangshi.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public final class FrgNearByIndex_ViewBinding implements Unbinder {
  /**
   * Receiver of every forwarded click; null after unbind, which is how a repeated unbind is
   * detected.
   */
  public FrgNearByIndex target;

  /**
   * Each view field exists so unbind can find the view again and clear its listener.
   */
  public View viewParkType;

  public View view2131231203;

  public View viewVoice;

  public View view2131231245;

  public View viewParkDetials;

  public View viewNavi2;

  public View view2131231255;

  public View viewRoadCondition;

  public View viewLocation;

  public View viewNavi;

  public View view2131231806;

  public View viewPotlist;

  public View view2131231190;

  /**
   * A view id missing from source makes findRequiredView throw IllegalStateException at that step,
   * and the lookups after it never run.
   */
  public FrgNearByIndex_ViewBinding(final FrgNearByIndex target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_park_type, "method 'onClick'");
    viewParkType = view;
    // The anonymous listener keeps the constructor's target, so the fragment stays reachable from
    // the view until unbind clears the listener. Debouncing drops a second tap that comes before
    // the main thread re-enables debounced clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Looked up by a raw numeric id rather than an R.id name; it is handled like the other views.
    view = Utils.findRequiredView(source, 2131231203, "method 'onClick'");
    view2131231203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice, "method 'onClick'");
    viewVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231245, "method 'onClick'");
    view2131231245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_park_detials, "method 'onClick'");
    viewParkDetials = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_navi2, "method 'onClick'");
    viewNavi2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231255, "method 'onClick'");
    view2131231255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_roadCondition, "method 'onClick'");
    viewRoadCondition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onClick'");
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_navi, "method 'onClick'");
    viewNavi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231806, "method 'onClick'");
    view2131231806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_potlist, "method 'onClick'");
    viewPotlist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231190, "method 'onClick'");
    view2131231190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against a second call, which would otherwise hit already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener breaks the view-to-fragment link held by the listener; nulling only
    // the field would leave it in place.
    viewParkType.setOnClickListener(null);
    viewParkType = null;
    view2131231203.setOnClickListener(null);
    view2131231203 = null;
    viewVoice.setOnClickListener(null);
    viewVoice = null;
    view2131231245.setOnClickListener(null);
    view2131231245 = null;
    viewParkDetials.setOnClickListener(null);
    viewParkDetials = null;
    viewNavi2.setOnClickListener(null);
    viewNavi2 = null;
    view2131231255.setOnClickListener(null);
    view2131231255 = null;
    viewRoadCondition.setOnClickListener(null);
    viewRoadCondition = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewNavi.setOnClickListener(null);
    viewNavi = null;
    view2131231806.setOnClickListener(null);
    view2131231806 = null;
    viewPotlist.setOnClickListener(null);
    viewPotlist = null;
    view2131231190.setOnClickListener(null);
    view2131231190 = null;
  }
}
