/*
 * Copies the first details fragment's four views from the inflated layout onto its public fields,
 * and clears them on unbind. Each lookup is a required ButterKnife lookup, so a layout that lacks
 * one of these ids fails when binding.
 */
package com.sysavex.huangshi.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class CDZDetialsOneFragment_ViewBinding implements Unbinder {
  public CDZDetialsOneFragment target;

  public CDZDetialsOneFragment_ViewBinding(CDZDetialsOneFragment target, View source) {
    this.target = target;

    target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
    target.tv_three = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tv_three'", TextView.class);
    target.tv_four = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tv_four'", TextView.class);
    target.ll_fee = Utils.findRequiredViewAsType(source, R.id.ll_fee, "field 'll_fee'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CDZDetialsOneFragment target = this.target;
    // Because target is nulled just below, a second unbind call fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_one = null;
    target.tv_three = null;
    target.tv_four = null;
    target.ll_fee = null;
  }
}
