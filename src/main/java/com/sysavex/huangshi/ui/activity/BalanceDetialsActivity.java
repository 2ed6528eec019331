/*
 * Lists balance detail records page by page through the injected presenter. Pull-to-refresh
 * restarts at page 1, and a tap on the card info area requests the next page. The presenter
 * answers through the view callbacks: showDetailPage replaces or appends rows depending on page,
 * and showMessage rolls page back if a next-page request was still pending. page and
 * nextPagePending are the shared state that keeps the request and response paths consistent. The
 * presenter comes from the component built in setupActivityComponent.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.AccountDetailResponse;

import app.adapter.AccountDetailAdapter;

import app.component.ActivityInjectorImpl;

import app.module.ActivityModule;

import app.view.AccountDetailListView;

import app.presenter.AccountDetailPresenter;

import app.util3.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BalanceDetialsActivity extends BaseActivity implements AccountDetailListView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rl_card_info)
    public RelativeLayout mRlCardInfo;

    @BindView(R.id.id_rv)
    public RecyclerView mRecycle;

    @BindView(R.id.id_swipe_ly)
    public SwipeRefreshLayout mSwipeLayout;

    @BindView(R.id.id_swipe_ly2)
    public NestedScrollView mNestedScrollView;

    @BindView(R.id.tv_load_more_message)
    public TextView tv_load_more_message;

    @BindView(R.id.ll_park_null)
    public LinearLayout ll_park_null;

    @Inject
    public AccountDetailPresenter presenter;

    /**
     * 1-based number of the page most recently requested from the presenter.
     */
    public int page = 1;
    /**
     * Set between a load-more request and its outcome, so a failure can undo the page increment.
     * For example, page 2 goes to 3 on tap, and an error message brings it back to 2, so the next
     * tap asks for 3 again.
     */
    private boolean nextPagePending;
    public List<AccountDetailResponse.DataBean.DataListBean> dataList = new ArrayList<>();

    public AccountDetailAdapter adapter;

    @Override
    public void initUiAndListener() {

        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);

        // Attached before the first load so callbacks have a view, and detached in onDestroy.
        presenter.attachView(this);
        LinearLayoutManager cardLinearLayoutManager = new LinearLayoutManager(this);
        mRecycle.setLayoutManager(cardLinearLayoutManager);

        int space = getResources().getDimensionPixelSize(R.dimen.space_cycleview);
        mRecycle.addItemDecoration(new SpaceItemDecoration(space));
        mRecycle.setNestedScrollingEnabled(false);
        mSwipeLayout.setOnRefreshListener(this);
        // 在这里使用自己设置的颜色
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        mRlCardInfo.setOnClickListener(this::onLoadMore);
        // The initial load always asks for page 1, so showDetailPage replaces the list.
        presenter.loadAccountDetail(page);
    }

    private void onLoadMore(View view) {
        // page is advanced before the request, so when the result arrives showDetailPage sees page
        // > 1 and appends instead of replacing.
        page++;
        nextPagePending = true;
        presenter.loadAccountDetail(page);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void setupActivityComponent() {
        ActivityInjectorImpl.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(getApplicationComponent())
                .build()
                .injectBalanceDetialsActivity(this);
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

    @Override
    public int getLayout() {
        return R.layout.activity_balance_detials_for_mian;
    }


    @Override
    public void showLoading() {

    }

    /**
     * Stops the spinner only when it is actually showing. Any exception is only printed, so
     * callers never fail here.
     */
    public void hideRefreshing() {
        try {
            if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {

    }

    /**
     * 加载数据请求完毕 隐藏刷新控件
     */
    @Override
    public void showMessage(String message) {
        showToast(message);
        // Only a pending next-page request is rolled back. A failed refresh or first load leaves
        // page unchanged.
        if (nextPagePending) {
            nextPagePending = false;
            page--;
        }
        hideRefreshing();
    }

    @Override
    public void onComplete() {
        finish();
    }


    /**
     * 隐藏刷新控件 并提示错误信息
     */
    public void showErrorAndStop(String stop) {
        showToast(stop);
        hideRefreshing();
    }

    /**
     * 刷新列表
     */
    @Override
    public void onRefresh() {
        // Clearing the pending flag stops a late error from decrementing page below 1.
        page = 1;
        nextPagePending = false;
        presenter.loadAccountDetail(page);
    }
    @Override
    public void showDetailPage(ArrayList<AccountDetailResponse.DataBean.DataListBean> datalist, int totalPage) {
        hideRefreshing();
        nextPagePending = false;
        // Page 1 takes the delivered list itself as dataList. Later pages add their rows to the
        // end of it.
        if(page == 1){
            dataList = datalist;
        }else{
            dataList.addAll(datalist);
        }
        if(datalist.size() > 0 ){
            ll_park_null.setVisibility(View.GONE);
            mNestedScrollView.setVisibility(View.VISIBLE);
            // A fresh adapter is created on every non-empty result and given the whole accumulated
            // list.
            adapter = new AccountDetailAdapter(this);
            mRecycle.setAdapter(adapter);
            adapter.setData(dataList);
            // For example, page 3 with totalPage 3 shows "没有更多了" (no more), and page 2 with
            // totalPage 3 shows "加载更多" (load more).
            if (page >= totalPage) {
                tv_load_more_message.setText("没有更多了");
            }else{
                tv_load_more_message.setText("加载更多");
            }
        }else{
            // An empty first page swaps the list for the empty-state view. An empty later page
            // only shows "no more" and a toast; page keeps that number because nextPagePending was
            // already cleared above.
            if(page == 1){
                ll_park_null.setVisibility(View.VISIBLE);
                mNestedScrollView.setVisibility(View.GONE);
                tv_load_more_message.setText("加载更多");
            }else{
                tv_load_more_message.setText("没有更多了");
                showErrorAndStop("没有更多了");
            }
        }
    }

}
