/*
 * Binds the activity's ticket web view from the layout into its mWbTicket field, failing if the id
 * is missing or the view is not a WebView; unbind clears the field once and throws if called
 * again.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.sysavex.huangshi.R;

public class CardNewActivity_ViewBinding implements Unbinder {
  private CardNewActivity target;

  public CardNewActivity_ViewBinding(CardNewActivity target, View source) {
    this.target = target;

    target.mWbTicket = Utils.findRequiredViewAsType(source, R.id.wb_ticket, "field 'mWbTicket'", WebView.class);
  }

  @Override
  public void unbind() {
    CardNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWbTicket = null;
  }
}
