/*
 * Shows one invoice-history record received as the "data" extra: the service phone, the customer
 * email, the number of transactions it covers, and a state label. The state code decides whether
 * the send button and the invoice-link row are shown, and whether invoiceUrl is filled. Taps reach
 * onViewClicked, which dials the phone, opens invoiceUrl, goes back, or passes the invoice id to
 * the presenter. The presenter is attached in initUiAndListener and detached in onDestroy, and it
 * reports back through the DataClearView callbacks. Views are looked up through a lazily created
 * id-to-view map.
 */
package com.sysavex.huangshi.ui.activity;

import app.component.ActivityInjectorImpl;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.presenter.CommandPresenter;

import app.module.ActivityModule;

import butterknife.OnClick;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.QueryCustInvoiceHistoryListBean;

import app.view.DataClearView;

import java.util.HashMap;

import javax.inject.Inject;

public final class TicketHistoryDetialsActivity extends BaseActivity implements DataClearView{


    /**
     * Filled by the injector that setupActivityComponent builds; initUiAndListener dereferences
     * it, so injection has to happen first.
     */
    @Inject
    public CommandPresenter presenter;

    /**
     * The parcelable record read from the intent; the detail row forwards the same object to
     * TicketHistoryInfoActivity.
     */
    public QueryCustInvoiceHistoryListBean.DataBean dataBean;
    /**
     * Stays "" unless the state is "2" or "4" and the record carries a non-empty URL; the
     * ll_invoice tap parses whatever it holds at that moment.
     */
    public String invoiceUrl="";
    // cache for views looked up through _$_findCachedViewById
    public HashMap<Integer, View> _$_findViewCache;

    @Override
    public int getLayout() {
        return R.layout.activity_get_ticket_history_detials;
    }


    @Override
    public void initUiAndListener() {
        presenter.attachView(this);
        // The count line uses the size of the transaction list, so a record with 3 entries shows
        // "该发票包含3笔交易".
        dataBean = getIntent().getParcelableExtra("data");
        ((AppCompatTextView) _$_findCachedViewById(R.id.tv_phone)).setText(dataBean.getServicePhone());
        ((AppCompatTextView) _$_findCachedViewById(R.id.tv_email)).setText(dataBean.getCustEmail());
        ((AppCompatTextView) _$_findCachedViewById(R.id.tv_count)).setText("该发票包含"+dataBean.getCustInvoiceHisDetailDTOList().size()+"笔交易");
        ((LinearLayoutCompat) _$_findCachedViewById(R.id.ll_detials)).setOnClickListener(v -> {
            // Uses the same "data" key that TicketHistoryInfoActivity reads, so the two screens
            // share one extra name.
            Intent intent=new Intent(TicketHistoryDetialsActivity.this,TicketHistoryInfoActivity.class);
            intent.putExtra("data",dataBean);
            startActivity(intent);
        });
        // Constant-first equals keeps a null state from throwing. "2" gives the emailed label, a
        // visible send button, and the link row only when a URL exists; "3" gives the issued label
        // with both hidden; "4" gives the issued label, no button, and the link row only with a
        // URL; anything else, including null, gives the pending label with both hidden.
        if("2".equals(dataBean.getInvoiceState())){
            ((TextView) _$_findCachedViewById(R.id.tv_state)).setText("已发送电子邮箱");
            ((AppCompatButton) _$_findCachedViewById(R.id.btn_send)).setVisibility(View.VISIBLE);
            // invoiceUrl is copied only here and in the state-"4" branch, so every other case
            // leaves it empty.
            if (!TextUtils.isEmpty(dataBean.getInvoiceUrl())){
                invoiceUrl=dataBean.getInvoiceUrl();
                ((LinearLayoutCompat) _$_findCachedViewById(R.id.ll_history)).setVisibility(View.VISIBLE);
            }else{
                ((LinearLayoutCompat) _$_findCachedViewById(R.id.ll_history)).setVisibility(View.GONE);
            }
        }else if("3".equals(dataBean.getInvoiceState())){
            ((TextView) _$_findCachedViewById(R.id.tv_state)).setText("已开票");
            ((AppCompatButton) _$_findCachedViewById(R.id.btn_send)).setVisibility(View.GONE);
            ((LinearLayoutCompat) _$_findCachedViewById(R.id.ll_history)).setVisibility(View.GONE);
        }else if("4".equals(dataBean.getInvoiceState())){
            ((TextView) _$_findCachedViewById(R.id.tv_state)).setText("已开票");
            ((AppCompatButton) _$_findCachedViewById(R.id.btn_send)).setVisibility(View.GONE);
            ((LinearLayoutCompat) _$_findCachedViewById(R.id.ll_history)).setVisibility(View.VISIBLE);
            // The VISIBLE set just above is overridden here by the URL check, so the row's final
            // visibility depends only on whether a URL is present.
            if (!TextUtils.isEmpty(dataBean.getInvoiceUrl())){
                invoiceUrl=dataBean.getInvoiceUrl();
                ((LinearLayoutCompat) _$_findCachedViewById(R.id.ll_history)).setVisibility(View.VISIBLE);
            }else{
                ((LinearLayoutCompat) _$_findCachedViewById(R.id.ll_history)).setVisibility(View.GONE);
            }
        }else {
            ((LinearLayoutCompat) _$_findCachedViewById(R.id.ll_history)).setVisibility(View.GONE);
            ((TextView) _$_findCachedViewById(R.id.tv_state)).setText("待开票");
            ((AppCompatButton) _$_findCachedViewById(R.id.btn_send)).setVisibility(View.GONE);
        }
    }

    @Override
    public void setupActivityComponent() {
        // Builds an injector for this activity from an ActivityModule wrapping it and the
        // application component, then injects the presenter field.
        ActivityInjectorImpl.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(getApplicationComponent())
                .build()
                .injectTicketHistoryDetialsActivity(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the view reference that attachView took in initUiAndListener.
        presenter.detachView();
    }
    /**
     * Callbacks of the DataClearView interface; each one maps to a toast or to the spot dialog
     * from BaseActivity.
     */
    @Override
    public void onSendSuccess() {
        showToast("发送成功");
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showLoading() {
        showSpotDialog();
    }

    @Override
    public void hideLoading() {
        dismissSpotDialog();
    }

    @OnClick({R.id.tv_phone,R.id.ll_invoice,R.id.mTvTitle,R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tv_phone:
                Intent intentPhone = new Intent(); // 意图对象：动作 + 数据
                intentPhone.setAction(Intent.ACTION_DIAL); // 设置动作
                // The number comes from the text currently shown in tv_phone, trimmed, so " 12345
                // " becomes "tel:12345"; ACTION_DIAL only opens the dialer with that number filled
                // in.
                Uri data = Uri.parse("tel:" + ((AppCompatTextView) _$_findCachedViewById(R.id.tv_phone)).getText().toString().trim()); // 设置数据
                intentPhone.setData(data);
                startActivity(intentPhone); // 激活Activity组建
                break;
            case R.id.ll_invoice:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // For a record without a URL this parses "".
                intent.setData(Uri.parse(invoiceUrl));
                startActivity(intent);
                break;
            case R.id.mTvTitle:
                onBackPressed();
                break;
            case R.id.btn_send:
                // Sends this record's invoice id to the presenter attached in initUiAndListener.
                presenter.submitText(dataBean.getInvoiceId());
        }
    }

    /**
     * Empties the map so the next _$_findCachedViewById call for an id runs findViewById again; it
     * does nothing if the map was never created.
     */
    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    /**
     * Creates the map on first use and calls findViewById on a cache miss. A null result is stored
     * but still reads back as a miss, so an id that is not found is looked up again on every call.
     */
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
}
