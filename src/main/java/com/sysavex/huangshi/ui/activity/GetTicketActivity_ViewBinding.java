/*
 * Binds the activity's web view, progress bar and title text from the layout into its fields, each
 * lookup failing if the id is missing or the view has the wrong type. unbind nulls all three
 * fields once and throws if the bindings were already cleared.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.sysavex.huangshi.R;

public class GetTicketActivity_ViewBinding implements Unbinder {
  private GetTicketActivity target;

  public GetTicketActivity_ViewBinding(GetTicketActivity target, View source) {
    this.target = target;

    target.mWbTicket = Utils.findRequiredViewAsType(source, R.id.wb_ticket, "field 'mWbTicket'", WebView.class);
    target.mMyProgressBar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'mMyProgressBar'", ProgressBar.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTextView2'", TextView.class);
  }

  @Override
  public void unbind() {
    GetTicketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind fail fast on the null check above.
    this.target = null;

    target.mWbTicket = null;
    target.mMyProgressBar = null;
    target.mTextView2 = null;
  }
}
