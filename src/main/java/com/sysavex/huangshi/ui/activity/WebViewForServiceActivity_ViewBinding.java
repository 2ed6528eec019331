/*
 * Fills the activity's WebView and title TextView from a root view by id, with ButterKnife's Utils
 * failing if either view is missing or has the wrong type. unbind clears both fields and the
 * stored target.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class WebViewForServiceActivity_ViewBinding implements Unbinder {
    public WebViewForServiceActivity target;

    public WebViewForServiceActivity_ViewBinding(WebViewForServiceActivity target, View source) {
        this.target = target;

        target.mWbTicket = Utils.findRequiredViewAsType(source, R.id.wb_ticket, "field 'mWbTicket'", WebView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_content'", TextView.class);
    }

    @Override
    public void unbind() {
        WebViewForServiceActivity target = this.target;
        // target is set to null just below, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWbTicket = null;
        target.tv_content = null;
    }
}
