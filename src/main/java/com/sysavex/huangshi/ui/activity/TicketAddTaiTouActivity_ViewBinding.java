/*
 * Fills TicketAddTaiTouActivity's @BindView fields from the inflated layout and sends debounced
 * clicks on the title view and btn_add to onViewClicked. The title view is both the mTvTitle field
 * and a click target, so it is also kept in titleView for removing its listener. unbind nulls
 * every bound field, removes both listeners and can run only once.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class TicketAddTaiTouActivity_ViewBinding implements Unbinder {
    public TicketAddTaiTouActivity target;

    public TicketAddTaiTouActivity_ViewBinding(TicketAddTaiTouActivity target, View source) {
        this.target = target;

        // Finds the view once, then casts it for the field; a missing view or one that is not a
        // TextView throws, with the error naming the field and method.
        View viewRequired = Utils.findRequiredView(source, 2131231831, "field 'mTvTitle' and method 'onViewClicked'");
        target.mTvTitle = Utils.castView(viewRequired, 2131231831, "field 'mTvTitle'", TextView.class);
        this.titleView = viewRequired;
        // The debouncing listener drops repeated clicks that arrive too close together, so a fast
        // double tap does not go back twice.
        viewRequired.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each call finds and casts in one step and throws if the view is missing or of the wrong
        // type.
        target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", EditText.class);
        target.mEdtTaxid = Utils.findRequiredViewAsType(source, R.id.edt_taxid, "field 'mEdtTaxid'", EditText.class);
        target.mEdtAddress = Utils.findRequiredViewAsType(source, 2131230986, "field 'mEdtAddress'", EditText.class);
        target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
        target.mEdtBankName = Utils.findRequiredViewAsType(source, R.id.edt_bankName, "field 'mEdtBankName'", EditText.class);
        target.mEdtBankNo = Utils.findRequiredViewAsType(source, R.id.edt_bankNo, "field 'mEdtBankNo'", EditText.class);
        target.edt_mail = Utils.findRequiredViewAsType(source, R.id.edt_mail, "field 'edt_mail'", EditText.class);
        target.edt_remark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edt_remark'", EditText.class);
        target.rg_invoice = Utils.findRequiredViewAsType(source, R.id.rg_invoice, "field 'rg_invoice'", RadioGroup.class);
        target.rb_invoice_one = Utils.findRequiredViewAsType(source, R.id.rb_invoice_one, "field 'rb_invoice_one'", RadioButton.class);
        target.rb_invoice_two = Utils.findRequiredViewAsType(source, R.id.rb_invoice_two, "field 'rb_invoice_two'", RadioButton.class);
        target.rb_invoice_three = Utils.findRequiredViewAsType(source, R.id.rb_invoice_three, "field 'rb_invoice_three'", RadioButton.class);
        target.ll_comp = Utils.findRequiredViewAsType(source, R.id.ll_comp, "field 'll_comp'", LinearLayout.class);
        // btn_add has no field in the activity, so the only reference to it is kept here for
        // unbinding.
        addView = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
        addView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TicketAddTaiTouActivity target = this.target;
        // Guards against a second unbind, which would otherwise null fields on a screen that may
        // have been rebound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulled so the activity no longer holds its views after unbinding.
        target.mTvTitle = null;
        target.mEdtName = null;
        target.mEdtTaxid = null;
        target.mEdtAddress = null;
        target.mEdtPhone = null;
        target.mEdtBankName = null;
        target.mEdtBankNo = null;
        target.edt_mail = null;
        target.edt_remark = null;
        target.rg_invoice = null;
        target.rb_invoice_one = null;
        target.rb_invoice_two = null;
        target.rb_invoice_three = null;
        target.ll_comp = null;

        // Removing the listeners also releases the anonymous listeners' hold on the activity.
        this.titleView.setOnClickListener(null);
        this.titleView = null;
        this.addView.setOnClickListener(null);
        this.addView = null;
    }

    public View titleView;
    public View addView;

}
