/*
 * Connects a TicketAddResultActivity to its inflated views. The constructor finds the required
 * view with the given ID and forwards its debounced clicks to onViewClicked. unbind removes that
 * listener and drops both references, and may run only once.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class TicketAddResultActivity_ViewBinding implements Unbinder {
    public TicketAddResultActivity target;

    public TicketAddResultActivity_ViewBinding(TicketAddResultActivity target, View source) {
        this.target = target;

        // Throws if the layout lacks this ID; the description string names the method in the
        // error.
        View viewRequired = Utils.findRequiredView(source, 2131231831, "method 'onViewClicked'");
        this.clickView = viewRequired;
        viewRequired.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TicketAddResultActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        clickView.setOnClickListener(null);
        this.clickView = null;
    }
    public View clickView;


}
