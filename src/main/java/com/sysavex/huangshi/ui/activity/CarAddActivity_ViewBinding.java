/*
 * Butter Knife binding for CarAddActivity: the constructor looks up each view by id in source,
 * stores it in the matching public field and wires the quick-add button to the activity's onClick.
 * unbind reverses both steps and may run only once.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class CarAddActivity_ViewBinding implements Unbinder {
  public CarAddActivity target;

  /**
   * Kept only so unbind can remove the click listener attached to it.
   */
  public View viewQuickAdd;

  public CarAddActivity_ViewBinding(final CarAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.tv_province = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tv_province'", TextView.class);
    target.tv_province_type = Utils.findRequiredViewAsType(source, R.id.tv_province_type, "field 'tv_province_type'", TextView.class);
    target.tv_num1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tv_num1'", TextView.class);
    target.tv_num2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tv_num2'", TextView.class);
    target.tv_num3 = Utils.findRequiredViewAsType(source, R.id.tv_num3, "field 'tv_num3'", TextView.class);
    target.tv_num4 = Utils.findRequiredViewAsType(source, R.id.tv_num4, "field 'tv_num4'", TextView.class);
    target.tv_num5 = Utils.findRequiredViewAsType(source, R.id.tv_num5, "field 'tv_num5'", TextView.class);
    target.tv_num6 = Utils.findRequiredViewAsType(source, R.id.tv_num6, "field 'tv_num6'", TextView.class);
    target.line6 = Utils.findRequiredView(source, R.id.line6, "field 'line6'");
    target.cb_new_energy = Utils.findRequiredViewAsType(source, R.id.cb_new_energy, "field 'cb_new_energy'", CheckBox.class);
    target.gr_car_type = Utils.findRequiredViewAsType(source, R.id.gr_car_type, "field 'gr_car_type'", RadioGroup.class);
    target.rb_bule = Utils.findRequiredViewAsType(source, R.id.rb_bule, "field 'rb_bule'", RadioButton.class);
    target.rb_yellow = Utils.findRequiredViewAsType(source, R.id.rb_yellow, "field 'rb_yellow'", RadioButton.class);
    target.rb_white = Utils.findRequiredViewAsType(source, R.id.rb_white, "field 'rb_white'", RadioButton.class);
    target.rb_black = Utils.findRequiredViewAsType(source, R.id.rb_black, "field 'rb_black'", RadioButton.class);
    target.rb_green = Utils.findRequiredViewAsType(source, R.id.rb_green, "field 'rb_green'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btn_quick_add, "method 'onClick'");
    viewQuickAdd = view;
    // The debouncing listener drops clicks until the main thread re-enables it, so a fast double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CarAddActivity target = this.target;
    // A second call throws here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_province = null;
    target.tv_province_type = null;
    target.tv_num1 = null;
    target.tv_num2 = null;
    target.tv_num3 = null;
    target.tv_num4 = null;
    target.tv_num5 = null;
    target.tv_num6 = null;
    target.line6 = null;
    target.cb_new_energy = null;
    target.gr_car_type = null;
    target.rb_bule = null;
    target.rb_yellow = null;
    target.rb_white = null;
    target.rb_black = null;
    target.rb_green = null;

    // The listener captured the constructor's target parameter, so only removing it frees the
    // activity from the button.
    viewQuickAdd.setOnClickListener(null);
    viewQuickAdd = null;
  }
}
