/*
 * Shows the chosen invoice title and the order total for confirmation, then submits the invoice
 * request. All its data comes from the extras that TicketSelectActivity.goToCommit writes. The
 * presenter replies through showTip or showVerifyResult. Both open TicketAddResultActivity, with
 * flag true and false respectively, and then close this screen. Only showTip sets RESULT_OK, which
 * makes the selection screen close as well; otherwise that screen reloads its orders.
 */
package com.sysavex.huangshi.ui.activity;

import component.DaggerActivityInjector;
import app.module.ActivityModule;
import app.presenter.InvoicePresenter;
import app.util3.MoneyUtil;
import app.view.VerifyView;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.QueryCustInvoiceInfoListBean;
import com.sysavex.huangshi.bean.QueryRntPayOrderForInvoiceBean;

import java.util.ArrayList;

public class TicketSelectCommitActivity extends BaseActivity implements VerifyView {

    /**
     * Injected in setupActivityComponent before initUiAndListener attaches this view to it.
     */
    public InvoicePresenter presenter;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.edt_name)
    public TextView mEdtName;
    @BindView(R.id.edt_taxid)
    public TextView mEdtTaxid;
    @BindView(R.id.edt_address)
    public TextView mEdtAddress;
    @BindView(R.id.edt_phone)
    public TextView mEdtPhone;
    @BindView(R.id.edt_bankName)
    public TextView mEdtBankName;
    @BindView(R.id.edt_bankNo)
    public TextView mEdtBankNo;
    @BindView(R.id.edt_remark)
    public TextView edt_remark;

    @BindView(R.id.edt_mail)
    public TextView edt_mail;
    @BindView(R.id.tv_type)
    public TextView tv_type;
    @BindView(R.id.edt_money)
    public TextView edt_money;

    @BindView(R.id.ll_comp)
    public LinearLayout ll_comp;

    @Override
    public void setupActivityComponent() {
        DaggerActivityInjector.builder().activityModule(new ActivityModule(this))
                .appComponent(getApplicationComponent())
                .build()
                .injectTicketSelectCommitActivity(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_get_ticket_select_commit;
    }

    /**
     * Replaced from the extras in initUiAndListener. The caller has to supply "dataBean", because
     * showInvoiceInfo reads it straight away.
     */
    public QueryCustInvoiceInfoListBean.DataBean invoiceBean = new QueryCustInvoiceInfoListBean.DataBean();
    public ArrayList<QueryRntPayOrderForInvoiceBean.DataBean> orderList = new ArrayList<>();
    /**
     * Total in the same integer units as the fees summed by the selection screen; it stays 0 if
     * the extra is absent.
     */
    public long moneyAll = 0;

    @Override
    public void initUiAndListener() {
        presenter.attachView(this);
        // The extra keys must match those written in goToCommit.
        moneyAll = getIntent().getLongExtra("moneyAll", 0);
        invoiceBean = (QueryCustInvoiceInfoListBean.DataBean) getIntent().getParcelableExtra("dataBean");
        orderList = getIntent().getParcelableArrayListExtra("mListCommit");
        showInvoiceInfo();
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @OnClick({R.id.tv_title, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
                onBackPressed();
                break;
            case R.id.btn_add:
                submitInvoice();
                break;
            default:
                break;
        }
    }

    /**
     * Sends every field of the title, plus the selected orders and the total as a decimal string
     * (400 becomes "400"). The presenter's callbacks decide which screen comes next.
     */
    public final void submitInvoice() {
        presenter.requestInvoice(invoiceBean.getName(), invoiceBean.getInvoiceType(), invoiceBean.getTaxid(), invoiceBean.getBankName(),
                invoiceBean.getCardNo(), invoiceBean.getAddress(), invoiceBean.getPhone(), invoiceBean.getEmail(), invoiceBean.getRemark(),
                orderList, String.valueOf(moneyAll));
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
    public void showTip(String message) {

        // Set before finish so that the caller's onActivityResult sees request 0x0125 with
        // RESULT_OK and closes the selection screen.
        setResult(RESULT_OK);

        Intent intent = new Intent(this, TicketAddResultActivity.class);
        intent.putExtra("flag", true);
        intent.putExtra("name", invoiceBean.getName());
        intent.putExtra("taxid", invoiceBean.getTaxid());
        intent.putExtra("money", String.valueOf(moneyAll));
        intent.putExtra("email", invoiceBean.getEmail());
        intent.putExtra("msg", message);
        startActivity(intent);
        finish();
    }

    @Override
    public void showVerifyResult(String message) {
        // No result is set here, so the caller gets the default cancelled result and reloads its
        // order list.
        Intent intent = new Intent(this, TicketAddResultActivity.class);
        intent.putExtra("flag", false);
        intent.putExtra("msg", message);
        startActivity(intent);
        finish();
    }

    /**
     * The type comparisons are exact-case. Only type "1" shows the company block and fills in the
     * tax id, address, phone and bank fields. A type other than "0", "1" or "2" leaves tv_type and
     * ll_comp as the layout defines them.
     */
    public final void showInvoiceInfo() {
        mEdtName.setText(invoiceBean.getName());
        edt_mail.setText(invoiceBean.getEmail());
        edt_remark.setText(invoiceBean.getRemark());

        if ("0".equals(invoiceBean.getInvoiceType())) {
            tv_type.setText("个人");
            ll_comp.setVisibility(View.GONE);
        }

        if ("1".equals(invoiceBean.getInvoiceType())) {
            tv_type.setText("企业");
            ll_comp.setVisibility(View.VISIBLE);
            mEdtTaxid.setText(invoiceBean.getTaxid());
            mEdtAddress.setText(invoiceBean.getAddress());
            mEdtPhone.setText(invoiceBean.getPhone());
            mEdtBankName.setText(invoiceBean.getBankName());
            mEdtBankNo.setText(invoiceBean.getCardNo());
        }

        if ("2".equals(invoiceBean.getInvoiceType())) {
            tv_type.setText("非企业性质单位");
            ll_comp.setVisibility(View.GONE);
        }

        // Uses the same MoneyUtil formatting as the selection screen's total.
        edt_money.setText(MoneyUtil.format(String.valueOf(moneyAll)));


    }
}
