/*
 * Shows the customer's saved invoice headers in a vertical list, lets the user delete, view, edit,
 * pick or resubmit one, and opens the add screen. The injected presenter supplies the data.
 * onResume, onInvoiceChanged and onEmpty each ask it to reload, and it answers through
 * showInvoiceList, which replaces invoiceList and feeds the adapter. The item callbacks look up
 * invoiceList by adapter position, so they rely on the adapter showing that same list. The
 * presenter is attached in initUiAndListener and detached in onDestroy.
 */
package com.sysavex.huangshi.ui.activity;

import component.DaggerActivityInjectorImpl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.InvoicePresenter2;
import app.view.InvoiceSelectView;

import app.module.ActivityModule;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.QueryCustInvoiceInfoListBean;
import com.sysavex.huangshi.ui.dialog.TicketTaiTouAdapter;

import java.util.ArrayList;

import javax.inject.Inject;

public class TicketTaiTouActivity extends BaseActivity implements InvoiceSelectView {

    @BindView(R.id.btn_add)
    public Button btn_add;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.ll_content)
    public LinearLayout mLlContent;

    @Inject
    public InvoicePresenter2 presenter;

    public TicketTaiTouAdapter adapter;

    /**
     * Starts empty and is replaced as a whole by showInvoiceList. The item callbacks read it by
     * position, so it must be the list the adapter last received.
     */
    public ArrayList<QueryCustInvoiceInfoListBean.DataBean> invoiceList=new ArrayList<>();

    @Override
    public void setupActivityComponent() {
        // Builds the activity's injector, which fills the @Inject presenter field that almost
        // every other method here calls into.
        DaggerActivityInjectorImpl.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(getApplicationComponent())
                .build()
                .injectTicketTaiTouActivity(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_get_ticket_taitou;
    }

    @Override
    public void onInvoiceChanged() {
        // Reloads the whole list rather than patching the adapter; the new data arrives later
        // through showInvoiceList.
        presenter.loadInvoiceList();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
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
    public void initUiAndListener() {
        // Attaching before the adapter exists gives the presenter a view to call back into;
        // onDestroy detaches it again.
        presenter.attachView(this);

        adapter=new TicketTaiTouAdapter(this, new TicketTaiTouAdapter.OnItemActionListener(){

            @Override
            public void onDelete(final String taitouId) {
                // Deletion asks for confirmation first. Only the positive button reaches the
                // presenter, and the negative button just closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(TicketTaiTouActivity.this);
                builder.setTitle("提示")
                        .setMessage("您是否确认删除发票抬头？")
                        .setPositiveButton("确定", (dialog, which) -> {
                            // The confirmed header id goes to the presenter through
                            // fetchInvoiceDetail.
                            presenter.fetchInvoiceDetail(taitouId);
                        }).setNegativeButton("取消", (dialog, which) -> {

                });
                builder.create().show();
            }

            @Override
            public void onSelect(String taitouId) {
                // Returns the chosen id under the key "id" with RESULT_OK and closes this screen,
                // so the caller only receives it if it started this activity for a result.
                Intent intent=new Intent();
                intent.putExtra("id",taitouId);
                setResult(RESULT_OK,intent);
                finish();
            }

            @Override
            public void onLook(int position) {
                Intent intent=new Intent(TicketTaiTouActivity.this,TicketLookTaiTouActivity.class);
                // Sends the whole DataBean under "data" for the view screen to read; onEdit does
                // the same for the edit screen.
                intent.putExtra("data",invoiceList.get(position));
                startActivity(intent);
            }

            @Override
            public void onEdit(int position) {
                Intent intent=new Intent(TicketTaiTouActivity.this,TicketEditTaiTouActivity.class);
                intent.putExtra("data",invoiceList.get(position));
                startActivity(intent);
            }

            @Override
            public void onSubmit(int position) {
                // Resubmits the header at this position with all of its stored fields plus a
                // trailing "1". The argument order must match the presenter's submitInvoice
                // parameters exactly.
                presenter.submitInvoice(
                        invoiceList.get(position).getId(),
                        invoiceList.get(position).getName(),
                        invoiceList.get(position).getInvoiceType(),
                        invoiceList.get(position).getTaxid(),
                        invoiceList.get(position).getBankName(),
                        invoiceList.get(position).getCardNo(),
                        invoiceList.get(position).getAddress(),
                        invoiceList.get(position).getPhone(),
                        invoiceList.get(position).getEmail(),
                        invoiceList.get(position).getRemark(),
                        "1");
            }
        });

        // Uses a vertical list with nested scrolling turned off, so an enclosing scroll container
        // handles the scrolling.
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Pairs with attachView in initUiAndListener and runs before the base class teardown.
        presenter.detachView();
        super.onDestroy();
    }

    @OnClick({R.id.tv_title,
            R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
                onBackPressed();
                break;
            // Opens the add screen. A new header appears on return because onResume reloads the
            // list.
            case R.id.btn_add:

                Intent intent=new Intent(TicketTaiTouActivity.this,TicketAddTaiTouActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showInvoiceList(ArrayList<QueryCustInvoiceInfoListBean.DataBean> list) {
        // Keeps the presenter's list itself, so the positions used by the callbacks match what the
        // adapter shows.
        invoiceList=list;
        adapter.setData(invoiceList);
        // An empty list shows the empty-state layout and hides the list. btn_add keeps whatever
        // visibility it had before.
        if(invoiceList.size()<=0){
            mLlContent.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }else {
            // At five or more headers the add button is hidden. For example, 4 headers show the
            // button and 5 hide it.
            if(invoiceList.size()>=5){
                btn_add.setVisibility(View.GONE);
            }else {
                btn_add.setVisibility(View.VISIBLE);
            }
            mLlContent.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        // Reloads on every resume. This covers the first display and each return from the add,
        // edit and view screens.
        presenter.loadInvoiceList();
        super.onResume();
    }

    @Override
    public void onEmpty() {
        // An empty result reported by the presenter triggers another load.
        presenter.loadInvoiceList();
    }
}
