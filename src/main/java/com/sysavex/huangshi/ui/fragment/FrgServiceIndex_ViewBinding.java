/*
 * Wires twelve clickable views of FrgServiceIndex to its single onClick method, and undoes that
 * wiring on request. The constructor looks up each id in the source view, keeps the view in a
 * field and sets a debouncing listener that forwards the tapped view. onClick therefore tells the
 * tiles apart by the view it receives. unbind may run once, when the fragment's views go away; it
 * drops the target and clears every listener and field.
 */
package com.sysavex.huangshi.ui.fragment;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.sysavex.huangshi.R;

/**
 * Binds the views and clicks of FrgServiceIndex as ButterKnife's generated binding does.
 */
public final class FrgServiceIndex_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so it also serves as the not-yet-unbound flag.
   */
  private FrgServiceIndex target;

  /**
   * Each view is kept only so unbind can remove its listener.
   */
  private View view_ll_weiz;
  private View view_ll_temp_pay;
  private View view_ll_dzfp;
  private View view_ll_car_manger;
  private View view_ll_jyz;
  private View view_ll_park_record;
  private View view_ll_yue;
  private View view_ll_bus;
  private View view_ll_qcmr;
  private View view_tv_news_more;
  private View view_ll_yue_detials;
  private View view_ll_notice;

  public FrgServiceIndex_ViewBinding(final FrgServiceIndex target, View source) {
    this.target = target;

    // One local is reused for every lookup; the field assignment after each lookup is what keeps
    // the view.
    View view;
    // findRequiredView throws if the id is missing from the layout; the third argument names the
    // binding in that error message.
    view = Utils.findRequiredView(source, R.id.ll_weiz, "method 'onClick'");
    view_ll_weiz = view;
    // ButterKnife's debouncing listener shares one enabled flag across all instances and
    // re-enables it with a post to the main thread. Of two taps that land before then, even on
    // different tiles, only the first reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view itself is passed on, so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_temp_pay, "method 'onClick'");
    view_ll_temp_pay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dzfp, "method 'onClick'");
    view_ll_dzfp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_manger, "method 'onClick'");
    view_ll_car_manger = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jyz, "method 'onClick'");
    view_ll_jyz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_park_record, "method 'onClick'");
    view_ll_park_record = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yue, "method 'onClick'");
    view_ll_yue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bus, "method 'onClick'");
    view_ll_bus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qcmr, "method 'onClick'");
    view_ll_qcmr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_news_more and the views below are wired like the ll_ tiles above, and onClick gets them
    // through the same parameter.
    view = Utils.findRequiredView(source, R.id.tv_news_more, "method 'onClick'");
    view_tv_news_more = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yue_detials, "method 'onClick'");
    view_ll_yue_detials = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notice, "method 'onClick'");
    view_ll_notice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FrgServiceIndex target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Removing the listener drops the anonymous class, which captures target, so the view no
    // longer refers to the fragment.
    view_ll_weiz.setOnClickListener(null);
    view_ll_weiz = null;
    view_ll_temp_pay.setOnClickListener(null);
    view_ll_temp_pay = null;
    view_ll_dzfp.setOnClickListener(null);
    view_ll_dzfp = null;
    view_ll_car_manger.setOnClickListener(null);
    view_ll_car_manger = null;
    view_ll_jyz.setOnClickListener(null);
    view_ll_jyz = null;
    view_ll_park_record.setOnClickListener(null);
    view_ll_park_record = null;
    view_ll_yue.setOnClickListener(null);
    view_ll_yue = null;
    view_ll_bus.setOnClickListener(null);
    view_ll_bus = null;
    view_ll_qcmr.setOnClickListener(null);
    view_ll_qcmr = null;
    view_tv_news_more.setOnClickListener(null);
    view_tv_news_more = null;
    view_ll_yue_detials.setOnClickListener(null);
    view_ll_yue_detials = null;
    view_ll_notice.setOnClickListener(null);
    view_ll_notice = null;
  }
}
