/*
 * Form for adding an invoice title. A radio group sets invoiceType to "0", "1" or "2", and only
 * "1" shows the ll_comp panel of extra company fields. The add button runs submitInvoice, which
 * checks the required fields and the email before passing every trimmed value to
 * InvoiceTitlePresenter.addInvoiceTitle. The presenter answers through the PayStatusView
 * callbacks, and onEmpty reports success and closes the screen. The presenter is attached in
 * initUiAndListener and detached in onDestroy.
 */
package com.sysavex.huangshi.ui.activity;

import app.component.ActivityInjectorImpl;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.module.ActivityModule;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;

import app.view.PayStatusView;

import app.presenter.InvoiceTitlePresenter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * 新增抬头
 */
public class TicketAddTaiTouActivity extends BaseActivity implements PayStatusView {
    @BindView(2131231831)
    public TextView mTvTitle;
    @BindView(R.id.edt_name)
    public EditText mEdtName;
    @BindView(R.id.edt_taxid)
    public EditText mEdtTaxid;
    @BindView(2131230986)
    public EditText mEdtAddress;
    @BindView(R.id.edt_phone)
    public EditText mEdtPhone;
    @BindView(R.id.edt_bankName)
    public EditText mEdtBankName;
    @BindView(R.id.edt_bankNo)
    public EditText mEdtBankNo;
    @BindView(R.id.rb_invoice_one)
    public RadioButton rb_invoice_one;
    @BindView(R.id.rb_invoice_two)
    public RadioButton rb_invoice_two;
    @BindView(R.id.rb_invoice_three)
    public RadioButton rb_invoice_three;
    @BindView(R.id.edt_mail)
    public EditText edt_mail;
    @BindView(R.id.edt_remark)
    public EditText edt_remark;
    @BindView(R.id.ll_comp)
    public LinearLayout ll_comp;
    @BindView(R.id.rg_invoice)
    public RadioGroup rg_invoice;

    @Inject
    public InvoiceTitlePresenter presenter;

    /**
     * Value sent as the invoice type; it starts at "0", matching the company panel hidden in
     * initUiAndListener, until the user changes the selection.
     */
    public String invoiceType = "0";

    @Override
    public int getLayout() {
        return R.layout.activity_get_ticket_taitou_add;
    }

    @Override
    public void setupActivityComponent() {
        ActivityInjectorImpl.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(getApplicationComponent())
                .build()
                .injectTicketAddTaiTouActivity(this);
    }

    @Override
    public void initUiAndListener() {
        presenter.attachView(this);
        // Registered before the panel is hidden, but the listener fires only on later changes, so
        // the initial hide still applies.
        rg_invoice.setOnCheckedChangeListener((group, checkedId) -> {
            onInvoiceTypeChanged(group, checkedId);
        });
        ll_comp.setVisibility(View.GONE);
    }

    /**
     * The checks are independent, but a RadioGroup keeps at most one button checked, so at most
     * one branch runs; if none is checked, invoiceType and the panel keep their previous state.
     */
    private void onInvoiceTypeChanged(RadioGroup group, int checkedId) {
        if (rb_invoice_one.isChecked()) {
            invoiceType = "0";
            ll_comp.setVisibility(View.GONE);
        }
        if (rb_invoice_two.isChecked()) {
            invoiceType = "1";
            ll_comp.setVisibility(View.VISIBLE);
        }
        if (rb_invoice_three.isChecked()) {
            invoiceType = "2";
            ll_comp.setVisibility(View.GONE);
        }
    }

    /**
     * One handler for both bound views, dispatched on the clicked view's ID.
     */
    @OnClick({R.id.btn_add, 2131231831})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add://新增
                submitInvoice();
                break;
            case 2131231831:
                onBackPressed();
                break;
        }

    }

    public final void submitInvoice() {
        // Type "0" needs only name and email, and the other types also need a tax ID; values are
        // trimmed, so whitespace-only input counts as empty.
        if ("0".equals(invoiceType)) {
            if (TextUtils.isEmpty(mEdtName.getText().toString().trim()) || TextUtils.isEmpty(edt_mail.getText().toString().trim())) {
                showToast("请完善星标信息");
                return;
            }
        } else {
            if (TextUtils.isEmpty(mEdtName.getText().toString().trim()) || TextUtils.isEmpty(mEdtTaxid.getText().toString().trim()) || TextUtils.isEmpty(edt_mail.getText().toString().trim())) {
                showToast("请完善星标信息");
                return;
            }
        }
        // The email must pass isValidEmail and be at most 50 characters after trimming; a valid
        // 51-character address is still refused.
        if(!isValidEmail(edt_mail.getText().toString().trim())||edt_mail.getText().toString().trim().length()>50){
            showToast("邮箱错误，请重试");
            return;
        }
        // Every field is sent, including ones that are hidden or blank for the chosen type, such
        // as the bank fields for type "0", which arrive as empty strings.
        presenter.addInvoiceTitle(mEdtName.getText().toString().trim(), invoiceType
                , mEdtTaxid.getText().toString().trim()
                , mEdtBankName.getText().toString().trim()
                , mEdtBankNo.getText().toString().trim()
                , mEdtAddress.getText().toString().trim()
                , mEdtPhone.getText().toString().trim(), edt_mail.getText().toString().trim(), edt_remark.getText().toString().trim(), "1");
    }

    public static boolean isValidEmail(String email) {
        if ((email != null) && (!email.equals(""))) {
            String regex = "^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(email);
            return m.matches();
        } else {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        // Detached before the base teardown so no callback reaches the screen while it is being
        // destroyed.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        showSpotDialog();
    }

    @Override
    public void hideLoading() {
        dismissSpotDialog();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * The presenter uses this callback to signal a successful add, so the screen confirms and
     * closes.
     */
    @Override
    public void onEmpty() {
        showToast("添加成功");
        finish();
    }
}
