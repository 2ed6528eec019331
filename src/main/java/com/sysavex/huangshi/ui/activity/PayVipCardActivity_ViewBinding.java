/*
 * Wires click handling for PayVipCardActivity. Five views are found by id in the source hierarchy,
 * and each gets a debounced listener that passes the clicked view to the activity's onClick. No
 * view is stored on the activity; this object keeps the views so unbind can detach their
 * listeners. unbind may run only once.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public final class PayVipCardActivity_ViewBinding implements Unbinder {
    /**
     * Each lookup is required, so a missing id throws IllegalStateException naming onClick. Views
     * found before the missing one keep their listeners.
     */
    public PayVipCardActivity_ViewBinding(PayVipCardActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_weChat_pay, "method 'onClick'");
        weChatPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            // Every listener calls the same onClick, which must distinguish the views by its
            // argument.
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_aliPay_pay, "method 'onClick'");
        aliPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm_pay, "method 'onClick'");
        payButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_balance_pay, "method 'onClick'");
        balancePayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.close_btn, "method 'onClick'");
        closeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PayVipCardActivity target = this.target;
        // The first call sets target to null, so a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only listeners need clearing here, since no activity fields were bound. Once a listener
        // is removed, the view no longer references the activity through it.
        weChatPayView.setOnClickListener(null);
        weChatPayView = null;
        aliPayView.setOnClickListener(null);
        aliPayView = null;
        payButtonView.setOnClickListener(null);
        payButtonView = null;
        balancePayView.setOnClickListener(null);
        balancePayView = null;
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
    }

    /**
     * Declared after the methods, but used the same way: it is set by the constructor, and unbind
     * treats null as "already unbound".
     */
    public PayVipCardActivity target;

    public View weChatPayView;

    public View aliPayView;

    public View payButtonView;

    public View balancePayView;

    public View closeButtonView;
}
