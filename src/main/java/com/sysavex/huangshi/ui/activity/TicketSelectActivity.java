/*
 * Lets the user tick paid orders and pick an invoice title, then hands both to a confirmation
 * screen. The presenter answers the two loads started in initUiAndListener through
 * showInvoiceInfoList and showPayOrderList. The adapter's checked map is read by recalcSelection,
 * which rebuilds the total, the count and mListCommit; goToCommit then passes these on together
 * with the title in dataBean. Results from the title screen and the confirmation screen come back
 * through onActivityResult, which either closes this screen or reloads the orders.
 */
package com.sysavex.huangshi.ui.activity;

import component.DaggerActivityInjector;
import app.module.ActivityModule;
import presenter.TicketSelectPresenter;
import app.util3.MoneyUtil;
import app.view.InvoiceInfoView;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.QueryCustInvoiceInfoListBean;
import com.sysavex.huangshi.bean.QueryRntPayOrderForInvoiceBean;
import com.sysavex.huangshi.ui.adapter.TicketSelectAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class TicketSelectActivity extends BaseActivity implements InvoiceInfoView {

    /**
     * Set by the injector in setupActivityComponent; initUiAndListener uses it at once, so
     * injection has to run first.
     */
    public TicketSelectPresenter presenter;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.rv_list)
    public RecyclerView mRecyclerView;
    @BindView(R.id.ll_content)
    public LinearLayout mLlContent;
    @BindView(R.id.cb_select_all)
    public CheckBox mCbSelectAll;
    @BindView(R.id.btn_next)
    public Button mBtnNext;
    @BindView(R.id.tv_money_all)
    public TextView mTvMoneyAll;
    @BindView(R.id.tv_count)
    public TextView mTvCount;
    @BindView(R.id.ll_sellect)
    public LinearLayout ll_sellect;
    @BindView(R.id.ll_add_taitou)
    public LinearLayout ll_add_taitou;
    @BindView(R.id.ll_list)
    public LinearLayout ll_list;



    @BindView(R.id.tv_name)
    public AppCompatTextView tv_name;
    @BindView(R.id.tv_type)
    public AppCompatTextView tv_type;
    @BindView(R.id.ll_tax_id)
    public LinearLayout ll_tax_id;
    @BindView(R.id.tv_tax_id)
    public AppCompatTextView tv_tax_id;
    @BindView(R.id.tv_mail)
    public AppCompatTextView tv_mail;
    @BindView(R.id.tv_remak)
    public AppCompatTextView tv_remak;

    /**
     * initUiAndListener overwrites this with the "invoiceType" intent extra, which is null when
     * the extra is absent. The value is then passed to the adapter and to loadInvoiceInfo.
     */
    public String invoiceType = "1";                   //发票类型（0:个人抬头；1:企业抬头；2非企业性质单位;）,默认企业

    public TicketSelectAdapter adapter;

    /**
     * Applies the box to every row through the adapter, then recomputes the totals.
     * syncSelectAllCheckbox detaches this listener while it sets the box itself, so only user taps
     * reach here.
     */
    public CompoundButton.OnCheckedChangeListener selectAllListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (isChecked) {
                adapter.selectAll();
            } else {
                adapter.deselectAll();
            }
            recalcSelection();
        }
    };

    @Override
    public void setupActivityComponent() {
        DaggerActivityInjector.builder().activityModule(new ActivityModule(this))
                .appComponent(getApplicationComponent())
                .build()
                .injectTicketSelectActivity(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_get_ticket_select;
    }

    /**
     * Sum of the selected orders' fees, in the same integer units that getOrderActFee returns;
     * recalcSelection rebuilds it from zero each time.
     */
    public long moneyAll = 0;
    /**
     * Number of selected rows; goToCommit refuses to continue while it is zero.
     */
    public int successCount = 0;
    /**
     * Id sent back by the title screen. While it is non-empty, showInvoiceInfoList picks the
     * matching title instead of the default; setTaiTou empties it again.
     */
    public String invoiceId = "";
    public ArrayList<QueryRntPayOrderForInvoiceBean.DataBean> orderList = new ArrayList<>();
    public ArrayList<QueryRntPayOrderForInvoiceBean.DataBean> mListCommit = new ArrayList<>();
    /**
     * Title currently shown, forwarded to the confirmation screen as "dataBean".
     */
    public QueryCustInvoiceInfoListBean.DataBean dataBean = new QueryCustInvoiceInfoListBean.DataBean();

    @Override
    public void initUiAndListener() {
        presenter.attachView(this);
        invoiceType = getIntent().getStringExtra("invoiceType");

        // Each row toggle runs syncSelectAllCheckbox, which recomputes the totals and then updates
        // the select-all box to match.
        adapter = new TicketSelectAdapter(this, new TicketSelectAdapter.SelectionChangeListener() {
            @Override
            public void onSelectionChanged() {
                syncSelectAllCheckbox();
            }
        }, invoiceType);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        presenter.loadInvoiceInfo(invoiceType);
        presenter.loadPayOrders();
        mCbSelectAll.setOnCheckedChangeListener(selectAllListener);
    }

    /**
     * Relies on successCount from the last recalcSelection. Request code 0x0125 lets
     * onActivityResult recognise the confirmation screen's answer.
     */
    public final void goToCommit() {
        if (successCount <= 0) {
            showToast("请先选择订单");
            return;
        }

        Intent intent = new Intent(this, TicketSelectCommitActivity.class);
        intent.putExtra("moneyAll", moneyAll);
        intent.putParcelableArrayListExtra("mListCommit", mListCommit);
        intent.putExtra("dataBean", dataBean);
        startActivityForResult(new Intent(intent), 0x0125);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /**
         * 开票成功   关闭页面
         */
        if (requestCode == 0x0125 && resultCode == RESULT_OK) {
            // A confirmed invoice closes this screen too, and the return skips the reload below.
            finish();
            return;
        }

        /**
         * 增加发票抬头返回刷新数据
         */
        if (requestCode == 0x0123 && resultCode == RESULT_OK) {
            // Extras are read only on RESULT_OK. The id is kept until the next showInvoiceInfoList
            // call, which uses it to choose a title.
            invoiceId = data.getStringExtra("id");
        }

        // Any other return, including a cancelled one, reloads the order list.
        presenter.loadPayOrders();
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(value = {R.id.tv_title, R.id.btn_next, R.id.ll_taitou, R.id.btn_add_taitou})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
                onBackPressed();
                break;
            case R.id.btn_next:
                goToCommit();
                break;
            case R.id.ll_taitou:
            case R.id.btn_add_taitou:
                Intent intent = new Intent(this, TicketTaiTouActivity.class);  //发票抬头
                startActivityForResult(intent, 0x0123);
                break;
            default:
                break;
        }

    }

    @Override
    public void showPayOrderList(ArrayList<QueryRntPayOrderForInvoiceBean.DataBean> orderList) {
        // Stored so that the positions recalcSelection reads from the adapter index into the same
        // list the adapter shows.
        this.orderList = orderList;
        adapter.setData(orderList);

        // An empty list shows the mLlContent block and hides the list.
        if (orderList.size() <= 0) {
            mLlContent.setVisibility(View.VISIBLE);
            ll_list.setVisibility(View.GONE);
        } else {
            mLlContent.setVisibility(View.GONE);
            ll_list.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Walks the adapter's map of row position to checked flag and counts only entries set to true.
     * For example, with checked rows whose fees are "150" and "250", moneyAll becomes 400 and
     * successCount becomes 2. mListCommit is a new list each time, so rows that were unticked drop
     * out. Long.parseLong throws NumberFormatException on fee text that is not a whole number.
     */
    public final void recalcSelection() {

        mListCommit = new ArrayList<>();
        HashMap<Integer, Boolean> lastCheckedMap = adapter.getCheckedMap();
        Iterator<Integer> iterator = lastCheckedMap.keySet().iterator();
        successCount = 0;
        moneyAll = 0;
        while (iterator.hasNext()) {
            int position = iterator.next();
            boolean isChecked = lastCheckedMap.get(position);
            if (isChecked) {
                long money = Long.parseLong(orderList.get(position).getOrderActFee());
                moneyAll += money;
                successCount += 1;
                mListCommit.add(orderList.get(position));
            }
        }
        mTvMoneyAll.setText("¥ " + MoneyUtil.format(String.valueOf(moneyAll)));
        mTvCount.setText(successCount + "");

    }

    /**
     * The box ends up checked only when every row is selected. For example, 3 of 3 selected checks
     * it, while 2 of 3 clears it. An empty list also checks it, because 0 equals 0.
     */
    public final void syncSelectAllCheckbox() {
        recalcSelection();
        // Without detaching, setChecked would fire selectAllListener and select or clear every
        // row, undoing the user's single toggle.
        mCbSelectAll.setOnCheckedChangeListener(null);
        if (successCount == orderList.size()) {
            mCbSelectAll.setChecked(true);
        } else {
            mCbSelectAll.setChecked(false);
        }
        mCbSelectAll.setOnCheckedChangeListener(selectAllListener);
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

    @Override
    public void showInvoiceInfoList(ArrayList<QueryCustInvoiceInfoListBean.DataBean> invoiceInfoList) {
        // A non-empty list shows the selected-title block and hides the add-title prompt.
        if (invoiceInfoList.size() > 0) {
            ll_sellect.setVisibility(View.VISIBLE);
            ll_add_taitou.setVisibility(View.GONE);

            if (TextUtils.isEmpty(invoiceId)) {
                boolean isSet = false;
                // Every entry with isDefault "1" goes through setTaiTou in turn, so the last
                // default wins. If none is marked, the first entry is used.
                for (QueryCustInvoiceInfoListBean.DataBean entity : invoiceInfoList) {
                    if ("1".equalsIgnoreCase(entity.getIsDefault())) {
                        isSet = true;
                        setTaiTou(entity);
                    }
                }
                if (!isSet) {
                    setTaiTou(invoiceInfoList.get(0));
                }

            } else {
                // If no entry matches, the previous title stays on screen and invoiceId stays set.
                for (QueryCustInvoiceInfoListBean.DataBean entity : invoiceInfoList) {
                    if (invoiceId.equalsIgnoreCase(entity.getId())) {
                        setTaiTou(entity);
                    }
                }
            }


        } else {
            ll_sellect.setVisibility(View.GONE);
            ll_add_taitou.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Clearing invoiceId here means later list loads fall back to the default title. Only type "1"
     * shows a tax id. Types "0" and anything other than "0" or "1" blank it, and the latter shows
     * as a non-enterprise unit.
     */
    public final void setTaiTou(QueryCustInvoiceInfoListBean.DataBean entity) {
        dataBean = entity;
        invoiceId = "";
        tv_name.setText(entity.getName());
        tv_remak.setText(entity.getRemark());

        if ("0".equalsIgnoreCase(entity.getInvoiceType())) {
            tv_type.setText("个人");
            tv_mail.setText(entity.getEmail());
            tv_tax_id.setText("");
        } else if ("1".equalsIgnoreCase(entity.getInvoiceType())) {
            tv_type.setText("企业");
            tv_mail.setText(entity.getEmail());
            tv_tax_id.setText(entity.getTaxid());
        } else {
            tv_type.setText("非企业性质单位");
            tv_mail.setText(entity.getEmail());
            tv_tax_id.setText("");
        }
    }

}
