/*
 * Wires the back, forgot and OK views of ModifyLoginPsdActivity to the activity's single onClick
 * handler, and keeps each view so unbind can remove its listener later. Each listener is a
 * DebouncingOnClickListener, so a click that follows too closely on another is dropped.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public final class ModifyLoginPsdActivity_ViewBinding implements Unbinder {
    public ModifyLoginPsdActivity target;

    public View backView;

    public View forgetView;

    public View okView;

    public ModifyLoginPsdActivity_ViewBinding(final ModifyLoginPsdActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id; the quoted string only names the
        // binding in that error.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onClick'");
        forgetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ok_button, "method 'onClick'");
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyLoginPsdActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listeners stops the views from reaching the activity through the anonymous
        // click handlers.
        backView.setOnClickListener(null);
        backView = null;
        forgetView.setOnClickListener(null);
        forgetView = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}
