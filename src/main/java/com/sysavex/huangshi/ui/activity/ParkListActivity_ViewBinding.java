/*
 * Finds rv and tv_no in the inflated layout and stores them on the activity, and unbind sets both
 * back to null. After one unbind the target is cleared, so a second call throws
 * IllegalStateException.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class ParkListActivity_ViewBinding implements Unbinder {
  public ParkListActivity target;

  public ParkListActivity_ViewBinding(ParkListActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a view absent from the layout fails at bind time.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
  }

  @Override
  public void unbind() {
    ParkListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tv_no = null;
  }
}
