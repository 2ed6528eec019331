/*
 * Shows the user's points history page by page. Every request goes through load, which records the
 * page asked for and passes the page number, type filter and time filter to the presenter. The
 * answer comes back in showScoreDetail, which adopts that page, replaces or appends rows, and
 * updates the empty view and the load-more label. Pulling to refresh and both filter dialogs
 * restart at page 1, while the load-more label asks for the page after the one last shown.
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
import com.sysavex.huangshi.bean.QueryCustScoreDetailResponse;
import com.sysavex.huangshi.ui.dialog.DialogIntegralTimeSelect;
import com.sysavex.huangshi.ui.dialog.DialogIntegralTypeSelect;

import app.adapter.IntegralDetailAdapter;
import app.component.ActivityInjectorImpl;
import app.module.ActivityModule;
import app.presenter.ScoreDetailPresenter2;
import app.view.ScoreDetailView2;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Points history (score/queryCustScoreDetailNewVersion), 20 entries a page up to now: pull to
 * reload, tap "load more" for the next page, filter by where the points came from with
 * DialogIntegralTypeSelect ("0" is every kind) and by time with DialogIntegralTimeSelect.
 */
public class IntegralDetialsActivity extends BaseActivity implements ScoreDetailView2, SwipeRefreshLayout.OnRefreshListener {

    @Inject
    public ScoreDetailPresenter2 presenter;

    public SwipeRefreshLayout mSwipeLayout;
    public RecyclerView mRecycle;
    public LinearLayout ll_park_null;
    public TextView tv_load_more_message;
    public TextView tv_filter;
    public TextView tv_time_filter;

    public IntegralDetailAdapter adapter;

    /**
     * page is the last page shown and totalPage the page count from the last answer. Both start at
     * 1, so before any answer arrives, load-more reports that there is nothing more.
     */
    public int page = 1;
    public int totalPage = 1;

    /**
     * The page of the request in flight. page only moves to it when an answer arrives, so a load
     * that never answers leaves page and the list as they were.
     */
    private int requestedPage = 1;

    /**
     * The kind of points shown, as DialogIntegralTypeSelect reports it.
     */
    public String scoreType = "0";

    /**
     * The lower time bound, as DialogIntegralTimeSelect reports it; "" is the whole history.
     */
    public String beginTime = "";

    public List<QueryCustScoreDetailResponse.DataBean.DataListBean> dataList = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_integral_detials;
    }

    @Override
    public void setupActivityComponent() {
        ActivityInjectorImpl.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(getApplicationComponent())
                .build()
                .injectIntegralDetialsActivity(this);
    }

    @Override
    public void initUiAndListener() {
        mSwipeLayout = findViewById(R.id.id_swipe_ly);
        mRecycle = findViewById(R.id.id_rv);
        ll_park_null = findViewById(R.id.ll_park_null);
        tv_load_more_message = findViewById(R.id.tv_load_more_message);
        tv_filter = findViewById(R.id.tv_filter);
        findViewById(R.id.tv_filter).setOnClickListener(this::onClick);
        tv_time_filter = findViewById(R.id.tv_time_filter);
        tv_time_filter.setOnClickListener(this::onClick);
        findViewById(R.id.tv_load_more_message).setOnClickListener(this::onClick);
        // Attached before the load(1) below, so the presenter has a view to answer to.
        presenter.attachView(this);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);
        mRecycle.setLayoutManager(new LinearLayoutManager(this));
        // The list does not pass its scrolling on to a nested-scrolling parent.
        mRecycle.setNestedScrollingEnabled(false);
        adapter = new IntegralDetailAdapter(this);
        mRecycle.setAdapter(adapter);
        mSwipeLayout.setOnRefreshListener(this);
        // Both labels start as the unfiltered choice, matching the field defaults of scoreType and
        // beginTime.
        tv_filter.setText("全部");
        tv_time_filter.setText("全部");
        load(1);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void load(int pageNum) {
        requestedPage = pageNum;
        presenter.loadScoreDetail(pageNum, scoreType, beginTime);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_filter:
                new DialogIntegralTypeSelect(this, this::onTypeSelected).show();
                break;
            case R.id.tv_time_filter:
                new DialogIntegralTimeSelect(this, this::onTimeSelected).show();
                break;
            case R.id.tv_load_more_message:
                // With page 2 of 2 shown, this only toasts and requests nothing. With page 1 of 3,
                // it asks for page 2.
                if (page >= totalPage) {
                    showToast("没有更多了");
                    return;
                }
                load(page + 1);
                break;
        }
    }

    /**
     * A new filter restarts at page 1, so showScoreDetail drops the rows of the old filter instead
     * of appending to them.
     */
    private void onTypeSelected(String text, String value) {
        tv_filter.setText(text);
        scoreType = value;
        load(1);
    }

    /**
     * Takes the dialog's label and lower time bound; like a type change, it reloads from page 1.
     */
    private void onTimeSelected(String text, String begin) {
        tv_time_filter.setText(text);
        beginTime = begin;
        load(1);
    }

    @Override
    public void onRefresh() {
        // Reloads page 1 with the current filters; hideLoading stops the spinner once the answer
        // is handled.
        load(1);
    }

    @Override
    public void showScoreDetail(List<QueryCustScoreDetailResponse.DataBean.DataListBean> list, int pages) {
        // pages is the server's page count; requestedPage becomes the shown page only at this
        // point.
        totalPage = pages;
        page = requestedPage;
        // Page 1 replaces the rows and later pages append: page 1 with 20 rows, then page 2 with
        // 5, gives 25. A null list adds nothing but still updates the views below.
        if (page == 1) {
            dataList.clear();
        }
        if (list != null) {
            dataList.addAll(list);
        }
        // The adapter empties the list it held before, so it gets its own copy.
        adapter.setItems(new ArrayList<>(dataList));
        ll_park_null.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
        // With page 3 of 3 shown, the label reads "没有更多了"; with page 1 of 3, it reads "加载更多".
        tv_load_more_message.setText(page >= totalPage ? "没有更多了" : "加载更多");
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * Clears the login state through the api service, opens the login screen and closes this one.
     */
    @Override
    public void onLoginExpired() {
        getApplicationComponent().getApiService().onLoginExpired();
        tologin();
        finish();
    }

    /**
     * Nothing is shown: the only spinner here is the swipe layout's own, which appears when the
     * user pulls.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Stops the pull-to-refresh spinner. Loads started by a filter or by load-more have no
        // spinner to stop, so the check skips them.
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroy() {
        // Detached before super.onDestroy, the reverse of attachView in initUiAndListener.
        presenter.detachView();
        super.onDestroy();
    }
}
