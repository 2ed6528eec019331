/*
 * Implements ButterKnife's Unbinder for the empty ListDropDownAdapter$ViewHolder type; the
 * constructor looks up the TextView with id text in the source view and keeps no reference to the
 * target.
 */
package com.sysavex.huangshi.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class ListDropDownAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ListDropDownAdapter$ViewHolder_ViewBinding(ListDropDownAdapter$ViewHolder target,
      View source) {

      TextView text = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
      throw null;
  }

  @Override
  public void unbind() {
      throw new IllegalStateException("Bindings already cleared.");
  }
}
