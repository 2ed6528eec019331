/*
 * Butter Knife binding for TicketLookTaiTouActivity. It assigns eleven view fields on the target.
 * The title is found as a plain view, cast to TextView, and given a debounced click listener that
 * forwards to onViewClicked. The other ten fields are each found and type-checked in one call.
 * unbind nulls all eleven fields and removes the title listener.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

/**
 * Holds the target and the title view, which are the only two references it needs to release
 * later.
 */
public class TicketLookTaiTouActivity_ViewBinding implements Unbinder {

    public TicketLookTaiTouActivity target;

    /**
     * Kept apart from target.mTvTitle so that unbind can remove the listener after the target's
     * fields are nulled.
     */
    public View titleView;

    @UiThread
    public TicketLookTaiTouActivity_ViewBinding(final TicketLookTaiTouActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle' and method 'onViewClicked'");
        // castView throws if the title view is not a TextView; the description names the field for
        // that error.
        target.mTvTitle = Utils.castView(view, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        titleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each call throws if the id is missing from the layout or the view is not of the given
        // class, so a layout change surfaces when the binding is built.
        target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", TextView.class);
        target.mEdtTaxid = Utils.findRequiredViewAsType(source, R.id.edt_taxid, "field 'mEdtTaxid'", TextView.class);
        target.mEdtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'mEdtAddress'", TextView.class);
        target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", TextView.class);
        target.tv_invoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tv_invoice'", TextView.class);
        target.mEdtBankName = Utils.findRequiredViewAsType(source, R.id.edt_bankName, "field 'mEdtBankName'", TextView.class);
        target.mEdtBankNo = Utils.findRequiredViewAsType(source, R.id.edt_bankNo, "field 'mEdtBankNo'", TextView.class);
        target.edt_mail = Utils.findRequiredViewAsType(source, R.id.edt_mail, "field 'edt_mail'", TextView.class);
        target.edt_remark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edt_remark'", TextView.class);
        // ll_comp is the only field typed as LinearLayout; the rest are TextView.
        target.ll_comp = Utils.findRequiredViewAsType(source, R.id.ll_comp, "field 'll_comp'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target locally, then nulls this.target so that a later unbind throws, while
        // the copy still lets its fields be cleared.
        TicketLookTaiTouActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mEdtName = null;
        target.mEdtTaxid = null;
        target.mEdtAddress = null;
        target.mEdtPhone = null;
        target.tv_invoice = null;
        target.mEdtBankName = null;
        target.mEdtBankNo = null;
        target.edt_mail = null;
        target.edt_remark = null;
        target.ll_comp = null;

        // Removing the listener drops the anonymous listener's hold on the old target.
        titleView.setOnClickListener(null);
        titleView = null;
    }
}
