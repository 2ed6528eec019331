/*
 * Butter Knife binding that fills CarManagerActivity's recyclerView and ll_add from source and
 * clears them in unbind, which throws on a second call.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class CarManagerActivity_ViewBinding implements Unbinder {
  public CarManagerActivity target;

  /**
   * No click listeners are attached here; the activity wires its own in initUiAndListener.
   */
  public CarManagerActivity_ViewBinding(CarManagerActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_add = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'll_add'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CarManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ll_add = null;
  }
}
