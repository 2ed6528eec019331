/*
 * Pages through the account detail list with AccountDetailPresenter, keeping every loaded row in
 * dataList and giving the adapter a fresh copy after each page. page, totalPage and loadingMore
 * are the paging state. A refresh resets page to 1, load more advances it, and a failed load-more
 * steps it back so the same page can be requested again. showDetailPage, showMessage and
 * hideLoading all stop the pull-to-refresh spinner, whichever way a request ends.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.AccountDetailResponse;

import app.adapter.AccountDetailAdapter;
import app.component.ActivityInjectorImpl;
import app.module.ActivityModule;
import app.presenter.AccountDetailPresenter;
import app.view.AccountDetailListView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The account's recharges and payments (appAcctRecharge/queryAccountDetailsForPage), 20 a page:
 * pull to reload from the first page, tap "load more" for the next.
 */
public class AccountdetailActivity extends BaseActivity implements AccountDetailListView, SwipeRefreshLayout.OnRefreshListener {

    @Inject
    public AccountDetailPresenter presenter;

    public SwipeRefreshLayout mSwipeLayout;
    public RecyclerView mRecycle;
    public LinearLayout ll_park_null;
    public TextView tv_load_more_message;

    public AccountDetailAdapter adapter;

    /**
     * page is the last page requested. totalPage comes from each reply and starts at 1, so load
     * more is refused until the first reply reports more pages.
     */
    public int page = 1;
    public int totalPage = 1;
    /**
     * True only while a load-more request is out. showMessage uses it to tell a failed next page
     * from a failed refresh.
     */
    private boolean loadingMore;
    public List<AccountDetailResponse.DataBean.DataListBean> dataList = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_accountdetail;
    }

    @Override
    public void setupActivityComponent() {
        ActivityInjectorImpl.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(getApplicationComponent())
                .build()
                .injectAccountdetailActivity(this);
    }

    @Override
    public void initUiAndListener() {
        mSwipeLayout = findViewById(R.id.id_swipe_ly);
        mRecycle = findViewById(R.id.id_rv);
        ll_park_null = findViewById(R.id.ll_park_null);
        tv_load_more_message = findViewById(R.id.tv_load_more_message);
        presenter.attachView(this);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);
        mRecycle.setLayoutManager(new LinearLayoutManager(this));
        mRecycle.setNestedScrollingEnabled(false);
        adapter = new AccountDetailAdapter(this);
        mRecycle.setAdapter(adapter);
        mSwipeLayout.setOnRefreshListener(this);
        tv_load_more_message.setOnClickListener(this::onLoadMore);
        // The first load is page 1 and not a load-more, so a failure leaves page at 1.
        presenter.loadAccountDetail(page);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onLoadMore(View view) {
        // With totalPage 3 and page 3, a tap only shows a toast. With page 2, it requests page 3.
        if (page >= totalPage) {
            showToast("没有更多了");
            return;
        }
        page++;
        loadingMore = true;
        presenter.loadAccountDetail(page);
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Clearing the flag means an error on this refresh does not step page back, even if a
        // load-more was still out.
        loadingMore = false;
        presenter.loadAccountDetail(page);
    }

    @Override
    public void showDetailPage(ArrayList<AccountDetailResponse.DataBean.DataListBean> data, int pages) {
        stopRefreshing();
        loadingMore = false;
        totalPage = pages;
        // Page 1 replaces the list and any later page appends to it. A refresh after three loaded
        // pages therefore drops the last two.
        if (page == 1) {
            dataList.clear();
        }
        if (data != null) {
            dataList.addAll(data);
        }
        // The adapter empties the list it held before, so it gets its own copy.
        adapter.setData(new ArrayList<>(dataList));
        ll_park_null.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
        // The label follows the page just shown; after page 2 of 2 it shows the no-more text.
        tv_load_more_message.setText(page >= totalPage ? "没有更多了" : "加载更多");
    }

    private void stopRefreshing() {
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void showMessage(String message) {
        stopRefreshing();
        if (loadingMore) {
            // This undoes the increment from onLoadMore. If page 3 fails, page goes back to 2, so
            // the next tap requests page 3 again.
            page--;
            loadingMore = false;
        }
        showToast(message);
    }

    /**
     * The login expired.
     */
    @Override
    public void onComplete() {
        tologin();
        finish();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        stopRefreshing();
    }

    @Override
    public void onDestroy() {
        // Detached before the super call, pairing with attachView in initUiAndListener.
        presenter.detachView();
        super.onDestroy();
    }
}
