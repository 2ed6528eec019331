package com.sysavex.huangshi.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class ConstellationAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ConstellationAdapter$ViewHolder_ViewBinding(ConstellationAdapter$ViewHolder target,
      View source) {

      TextView text = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
      throw null;
  }

  @Override
  public void unbind() {
      throw new IllegalStateException("Bindings already cleared.");
  }
}
