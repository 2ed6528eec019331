/*
 * Fills a form from the passed title bean and keeps invoiceType in step with the checked radio
 * button. On commit it checks the fields and hands them to InfoSubmitPresenter. The presenter
 * reports back through the PayResultView callbacks; onEmpty means the save succeeded and closes
 * the screen, while loading and messages map to the spot dialog and toasts.
 */
package com.sysavex.huangshi.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.QueryCustInvoiceInfoListBean;

import app.component.ActivityInjectorImpl;
import app.module.ActivityModule;
import app.presenter.InfoSubmitPresenter;
import app.view.PayResultView;

/**
 * 编辑抬头: changes one invoice title, received as the parcelable "data" extra, and saves it with
 * invoice/updateCustInvoiceInfo; its id and default flag stay as they were. The rules are those of
 * adding a title: a name and a valid e-mail (at most 50 characters), and for a company title also
 * its tax id; the bank, address and phone lines belong to company titles.
 */
public class TicketEditTaiTouActivity extends BaseActivity implements PayResultView {

    /**
     * initUiAndListener calls attachView on this, so it has to be set by the time that method
     * runs; onDestroy detaches it.
     */
    public InfoSubmitPresenter presenter;

    public TextView mTvTitle;
    public RadioGroup rg_invoice;
    public RadioButton rb_invoice_one;
    public RadioButton rb_invoice_two;
    public RadioButton rb_invoice_three;
    public EditText mEdtName;
    public EditText edt_mail;
    public EditText edt_remark;
    public LinearLayout ll_comp;
    public EditText mEdtTaxid;
    public EditText mEdtAddress;
    public EditText mEdtPhone;
    public EditText mEdtBankName;
    public EditText mEdtBankNo;

    /**
     * The title being edited. submit reads only its id and isDefault back from it, so both reach
     * the server unchanged.
     */
    public QueryCustInvoiceInfoListBean.DataBean dataBean;

    /**
     * "0" personal, "1" company, "2" non-company unit, one per radio button in order.
     */
    public String invoiceType = "0";

    @Override
    public int getLayout() {
        return R.layout.activity_get_ticket_taitou_edit;
    }

    @Override
    public void setupActivityComponent() {
        ActivityInjectorImpl.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(getApplicationComponent())
                .build()
                .injectTicketEditTaiTouActivity(this);
    }

    @Override
    public void initUiAndListener() {
        mTvTitle = findViewById(R.id.mTvTitle);
        rg_invoice = findViewById(R.id.rg_invoice);
        rb_invoice_one = findViewById(R.id.rb_invoice_one);
        rb_invoice_two = findViewById(R.id.rb_invoice_two);
        rb_invoice_three = findViewById(R.id.rb_invoice_three);
        mEdtName = findViewById(R.id.edt_name);
        edt_mail = findViewById(R.id.edt_mail);
        edt_remark = findViewById(R.id.edt_remark);
        ll_comp = findViewById(R.id.ll_comp);
        mEdtTaxid = findViewById(R.id.edt_taxid);
        mEdtAddress = findViewById(R.id.edt_address);
        mEdtPhone = findViewById(R.id.edt_phone);
        mEdtBankName = findViewById(R.id.edt_bankName);
        mEdtBankNo = findViewById(R.id.edt_bankNo);

        // Attached before the commit button is wired, so a submit can always report to this
        // screen.
        presenter.attachView(this);
        mTvTitle.setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btn_commit).setOnClickListener(v -> submit());

        // A missing bean toasts and closes. The return skips the field filling, and the presenter
        // attached above is still detached in onDestroy.
        dataBean = getIntent().getParcelableExtra("data");
        if (dataBean == null) {
            showToast("抬头信息不存在");
            finish();
            return;
        }
        mEdtName.setText(dataBean.getName());
        edt_mail.setText(dataBean.getEmail());
        edt_remark.setText(dataBean.getRemark());
        // The company-only fields are filled for every type and merely hidden. Switching a
        // personal title to company therefore shows any stored tax id, bank and contact text.
        mEdtTaxid.setText(dataBean.getTaxid());
        mEdtAddress.setText(dataBean.getAddress());
        mEdtPhone.setText(dataBean.getPhone());
        mEdtBankName.setText(dataBean.getBankName());
        mEdtBankNo.setText(dataBean.getCardNo());

        // "1" checks the company button and "2" the unit button; any other value, null included,
        // checks personal.
        if ("1".equals(dataBean.getInvoiceType())) {
            rb_invoice_two.setChecked(true);
        } else if ("2".equals(dataBean.getInvoiceType())) {
            rb_invoice_three.setChecked(true);
        } else {
            rb_invoice_one.setChecked(true);
        }
        // Run once by hand because the listener is attached only afterwards, so the setChecked
        // calls above do not fire it.
        onInvoiceTypeChanged();
        rg_invoice.setOnCheckedChangeListener((group, checkedId) -> onInvoiceTypeChanged());
    }

    private void onInvoiceTypeChanged() {
        if (rb_invoice_two.isChecked()) {
            invoiceType = "1";
        } else if (rb_invoice_three.isChecked()) {
            invoiceType = "2";
        } else {
            invoiceType = "0";
        }
        // Only a company title ("1") shows the extra block; a non-company unit ("2") hides it just
        // like personal.
        ll_comp.setVisibility("1".equals(invoiceType) ? View.VISIBLE : View.GONE);
    }

    public final void submit() {
        String name = mEdtName.getText().toString().trim();
        String mail = edt_mail.getText().toString().trim();
        String taxid = mEdtTaxid.getText().toString().trim();
        // The tax id is required only for a company title. Name and e-mail are required for all
        // three types.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(mail) || ("1".equals(invoiceType) && TextUtils.isEmpty(taxid))) {
            showToast("请完善星标信息");
            return;
        }
        // The same address check as the add screen, plus a length cap. A well-formed address of 51
        // characters is still refused here.
        if (!TicketAddTaiTouActivity.isValidEmail(mail) || mail.length() > 50) {
            showToast("邮箱错误，请重试");
            return;
        }
        // For types "0" and "2", the tax id, bank name, bank number, address and phone all go out
        // empty. Text left in the hidden fields is therefore not saved.
        boolean company = "1".equals(invoiceType);
        presenter.submitInfo(dataBean.getId(), name, invoiceType,
                company ? taxid : "",
                company ? mEdtBankName.getText().toString().trim() : "",
                company ? mEdtBankNo.getText().toString().trim() : "",
                company ? mEdtAddress.getText().toString().trim() : "",
                company ? mEdtPhone.getText().toString().trim() : "",
                mail, edt_remark.getText().toString().trim(), dataBean.getIsDefault());
    }

    @Override
    public void onDestroy() {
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
     * The title was saved.
     */
    @Override
    public void onEmpty() {
        // Reached only after the presenter reports a successful save, so closing here returns to
        // the title list.
        showToast("修改成功");
        finish();
    }
}
