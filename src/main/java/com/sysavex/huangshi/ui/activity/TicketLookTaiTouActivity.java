/*
 * Shows an invoice header record from the "data" extra as read-only text. The fields are name, tax
 * id, bank name, card number, address, phone, email and remark. The invoice type code picks the
 * type label and decides whether the company section ll_comp is visible. The views are bound by
 * Butter Knife, and the only interaction is the title tap, which goes back.
 */
package com.sysavex.huangshi.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.QueryCustInvoiceInfoListBean;

public class TicketLookTaiTouActivity extends BaseActivity {
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.edt_name)
    public TextView mEdtName;
    @BindView(R.id.edt_taxid)
    public TextView mEdtTaxid;
    @BindView(R.id.edt_address)
    public TextView mEdtAddress;
    @BindView(R.id.edt_phone)
    public TextView mEdtPhone;
    @BindView(R.id.tv_invoice)
    public TextView tv_invoice;
    @BindView(R.id.edt_bankName)
    public TextView mEdtBankName;
    @BindView(R.id.edt_bankNo)
    public TextView mEdtBankNo;
    @BindView(R.id.edt_mail)
    public TextView edt_mail;
    @BindView(R.id.edt_remark)
    public TextView edt_remark;
    @BindView(R.id.ll_comp)
    public LinearLayout ll_comp;
    /**
     * Set once from the intent; showInvoiceInfo reads it, so it has to be assigned first.
     */
    public QueryCustInvoiceInfoListBean.DataBean dataBean;

    @Override
    public void setupActivityComponent() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_get_ticket_taitou_look;
    }

    @Override
    public void initUiAndListener() {
        dataBean = getIntent().getParcelableExtra("data");
        showInvoiceInfo();
    }

    /**
     * The label and the ll_comp visibility come from two separate chains. "1" gives 企业 with
     * ll_comp visible. "2" gives 非企业性单位 but lands in the visibility else branch, so ll_comp is
     * hidden. "0", null and any other code give 个人 with ll_comp hidden.
     */
    public final void showInvoiceInfo() {
        mEdtName.setText(dataBean.getName());
        mEdtTaxid.setText(dataBean.getTaxid());
        mEdtBankName.setText(dataBean.getBankName());
        // The bank-number view is filled from getCardNo.
        mEdtBankNo.setText(dataBean.getCardNo());
        mEdtAddress.setText(dataBean.getAddress());
        mEdtPhone.setText(dataBean.getPhone());
        edt_mail.setText(dataBean.getEmail());
        edt_remark.setText(dataBean.getRemark());
        if ("2".equals(dataBean.getInvoiceType())){
            tv_invoice.setText("非企业性单位");
        }else if ("1".equals(dataBean.getInvoiceType())){
            tv_invoice.setText("企业");
        }else{
            tv_invoice.setText("个人");
        }
        // Only type "1" ends up showing the company section; the "0" and else branches both set
        // GONE.
        if ("0".equals(dataBean.getInvoiceType())){
            ll_comp.setVisibility(View.GONE);
        }else if ("1".equals(dataBean.getInvoiceType())){
            ll_comp.setVisibility(View.VISIBLE);
        }else{
            ll_comp.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Other ids reach default and do nothing.
     */
    @OnClick({R.id.mTvTitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvTitle: {
                onBackPressed();
                break;
            }

            default:
                break;
        }
    }


}
