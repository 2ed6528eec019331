/*
 * Binds the views of PayOrderBackActivity's layout into the activity's fields and routes clicks on
 * five of them to its onClick method. The constructor finds each view by resource id in the source
 * hierarchy and stores it on the target. For the clickable views it also keeps the view here, so
 * the listener can be removed later. unbind undoes both steps: it clears the target's view fields,
 * then detaches the five kept listeners. It may run once per instance; a second call throws.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.ui.view.ChargeInputView;

public class PayOrderBackActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, which treats null as "already unbound".
     */
    public PayOrderBackActivity target;

    /**
     * The five View fields keep the clickable views so unbind can still reach their listeners
     * after the target's own fields are nulled.
     */
    public View weChatPayView;

    public View aliPayView;

    public View ylPayView;

    public View payButtonView;

    public View balancePayView;

    /**
     * Every lookup is required. A missing id, or a view of the wrong class, throws
     * IllegalStateException naming the quoted field or method, and binding stops at that view.
     */
    public PayOrderBackActivity_ViewBinding(final PayOrderBackActivity target, View source) {
        this.target = target;

        View view;
        target.pv_pwd = Utils.findRequiredViewAsType(source, R.id.pv_pwd, "field 'pv_pwd'", ChargeInputView.class);
        target.tv_fee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tv_fee'", TextView.class);
        // A clickable view is found once as a plain View, cast for the typed field and reused for
        // the listener, so the field and the listener refer to the same view.
        view = Utils.findRequiredView(source, R.id.rl_weChat_pay, "field 'rl_weChat_pay' and method 'onClick'");
        target.rl_weChat_pay = Utils.castView(view, R.id.rl_weChat_pay, "field 'rl_weChat_pay'", RelativeLayout.class);
        weChatPayView = view;
        // The debouncing listener drops a click that arrives before an earlier debounced click has
        // been handled, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five clickable views share this one handler, so onClick must tell them apart
                // from the view it receives.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_aliPay_pay, "field 'rl_aliPay_pay' and method 'onClick'");
        target.rl_aliPay_pay = Utils.castView(view, R.id.rl_aliPay_pay, "field 'rl_aliPay_pay'", RelativeLayout.class);
        aliPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_yl_pay, "field 'rl_yl_pay' and method 'onClick'");
        target.rl_yl_pay = Utils.castView(view, R.id.rl_yl_pay, "field 'rl_yl_pay'", RelativeLayout.class);
        ylPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_weChat = Utils.findRequiredViewAsType(source, R.id.iv_weChat, "field 'iv_weChat'", ImageView.class);
        target.iv_ali_pay = Utils.findRequiredViewAsType(source, R.id.iv_ali_pay, "field 'iv_ali_pay'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onClick'");
        target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
        payButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_balance_pay, "field 'rl_balance_pay' and method 'onClick'");
        target.rl_balance_pay = Utils.castView(view, R.id.rl_balance_pay, "field 'rl_balance_pay'", RelativeLayout.class);
        balancePayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_balance = Utils.findRequiredViewAsType(source, R.id.iv_balance, "field 'iv_balance'", ImageView.class);
        target.iv_yl = Utils.findRequiredViewAsType(source, R.id.iv_yl, "field 'iv_yl'", ImageView.class);
        target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
        target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
        target.balanceimg = Utils.findRequiredViewAsType(source, R.id.balanceimg, "field 'balanceimg'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // These two title views are looked up by numeric id literals rather than R constants, but
        // they are still required and typed as TextView.
        target.mTvTitle = Utils.findRequiredViewAsType(source, 2131231831, "field 'mTvTitle'", TextView.class);
        target.mTvTitle2 = Utils.findRequiredViewAsType(source, 2131231832, "field 'mTvTitle2'", TextView.class);
    }

    @Override
    public void unbind() {
        PayOrderBackActivity target = this.target;
        // The first call sets target to null, so a second call throws here before touching any
        // field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields drops its references to the bound views.
        target.pv_pwd = null;
        target.tv_fee = null;
        target.rl_weChat_pay = null;
        target.rl_aliPay_pay = null;
        target.rl_yl_pay = null;
        target.iv_weChat = null;
        target.iv_ali_pay = null;
        target.btn_pay = null;
        target.rl_balance_pay = null;
        target.iv_balance = null;
        target.iv_yl = null;
        target.tv_balance = null;
        target.tv_account = null;
        target.balanceimg = null;
        target.recyclerView = null;
        target.mTvTitle = null;
        target.mTvTitle2 = null;

        // Each anonymous listener holds the target activity, so the listeners are removed through
        // the views kept by the constructor. The target's own copies are already null at this
        // point.
        weChatPayView.setOnClickListener(null);
        weChatPayView = null;
        aliPayView.setOnClickListener(null);
        aliPayView = null;
        ylPayView.setOnClickListener(null);
        ylPayView = null;
        payButtonView.setOnClickListener(null);
        payButtonView = null;
        balancePayView.setOnClickListener(null);
        balancePayView = null;
    }
}
