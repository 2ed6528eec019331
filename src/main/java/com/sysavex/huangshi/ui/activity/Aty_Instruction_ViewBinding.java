/*
 * Binds an Aty_Instruction layout's pager, three dot views and a go button onto the activity, and
 * forwards go-button clicks to its onGoonClick. Only the go button gets a listener, so it is the
 * only view this object keeps for unbind to detach.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class Aty_Instruction_ViewBinding implements Unbinder {
  public Aty_Instruction target;

  public View tvGoView;

  public Aty_Instruction_ViewBinding(final Aty_Instruction target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.id_page_vp, "field 'viewPager'", ViewPager.class);
    // The dots are bound as plain Views, so no type check is made on them.
    target.dot_1 = Utils.findRequiredView(source, R.id.dot_1, "field 'dot_1'");
    target.dot_2 = Utils.findRequiredView(source, R.id.dot_2, "field 'dot_2'");
    target.dot_3 = Utils.findRequiredView(source, R.id.dot_3, "field 'dot_3'");
    // A missing tv_go id makes findRequiredView throw with this description before any listener is
    // set.
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'tv_go' and method 'onGoonClick'");
    target.tv_go = Utils.castView(view, R.id.tv_go, "field 'tv_go'", TextView.class);
    tvGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Aty_Instruction target = this.target;
    // A second unbind throws here, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.dot_1 = null;
    target.dot_2 = null;
    target.dot_3 = null;
    target.tv_go = null;

    tvGoView.setOnClickListener(null);
    tvGoView = null;
  }
}
