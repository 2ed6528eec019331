/*
 * Fills a MenuDropDownAdapter row holder with its required label TextView and selection ImageView,
 * found by id. unbind nulls both views and drops the holder reference, so a second unbind throws.
 */
package com.sysavex.huangshi.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class MenuDropDownAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MenuDropDownAdapter.ViewHolder target;

  public MenuDropDownAdapter$ViewHolder_ViewBinding(MenuDropDownAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    // bindItem toggles this image's visibility to mark the selected row.
    target.img_select = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'img_select'", ImageView.class);
  }

  @Override
  public void unbind() {
    MenuDropDownAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
    target.img_select = null;
  }
}
