/*
 * Lists parking records a page at a time for a view driven by an injected ParkRecordPresenter.
 * initViews injects the presenter, initListeners attaches it and wires the list, swipe refresh and
 * the card-info tap, and onDestroy detaches it. onResume and swipe refresh request page 1, and a
 * tap on mRlCardInfo requests the next page. Pages arrive through showRecords and notices or
 * errors through showMessage; pageIndex and nextPagePending together let a failed next-page
 * request be rolled back.
 */
package com.sysavex.huangshi.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.sysavex.huangshi.R;
import app.base.BaseFragment;
import com.sysavex.huangshi.bean.ParkingRecordResponse;
import com.sysavex.huangshi.di.component.FragmentComponent;
import app.module.ActivityModule;
import com.sysavex.huangshi.ui.view.ParkRecordView;
import app.adapter.ParkRecordAdapter;
import com.sysavex.huangshi.ui.presenter.ParkRecordPresenter;
import app.util3.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class FrgParkRecordOne extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ParkRecordView {
    /**
     * Replaced with a new instance by each showRecords that receives a non-empty page.
     */
    ParkRecordAdapter adapter;
    @BindView(2131231022)
    LinearLayout ll_park_null;
    @BindView(R.id.id_swipe_ly2)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.mRecycle)
    RecyclerView mRecycle;
    @BindView(R.id.rl_card_info)
    RelativeLayout mRlCardInfo;
    @BindView(2131230934)
    SwipeRefreshLayout mSwipeLayout;
    /**
     * Set by the inject call in initViews; initListeners and onDestroy dereference it, so
     * injection must come first.
     */
    ParkRecordPresenter presenter;
    /**
     * 1 means the first page. onRefresh resets it, onLoadMore increments it and showMessage
     * takes back an increment whose page failed.
     */
    private int pageIndex = 1;
    /**
     * True from onLoadMore until showRecords or showMessage clears it, marking a next-page request
     * whose failure should undo the page increment.
     */
    private boolean nextPagePending;
    /**
     * On page 1 this becomes the very list passed to showRecords, so later pages are appended to
     * that same list object.
     */
    List<ParkingRecordResponse.DataEntity> records = new ArrayList();

    @Override
    public void showLoading() {
        showLoading2();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showRecords(List<ParkingRecordResponse.DataEntity> data) {
        stopRefreshing();
        // Cleared before the branches below, so the empty-page showMessage call does not decrement
        // pageIndex; an empty page 3 leaves pageIndex at 3.
        this.nextPagePending = false;
        if (this.pageIndex == 1) {
            this.records = data;
        } else {
            this.records.addAll(data);
        }
        // Tests this page's size, not the total: an empty page 2 after 10 rows shows a toast and
        // leaves the 10 rows visible.
        if (data.size() > 0) {
            this.ll_park_null.setVisibility(View.GONE);
            this.mNestedScrollView.setVisibility(View.VISIBLE);
            // A fresh adapter with a no-op click handler is set, then given the whole accumulated
            // list, not just this page.
            this.adapter = new ParkRecordAdapter(getActivity(), new ParkRecordAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int id) {
                }
            });
            this.mRecycle.setAdapter(this.adapter);
            this.adapter.setData(this.records);
        } else if (this.pageIndex == 1) {
            this.ll_park_null.setVisibility(View.VISIBLE);
            this.mNestedScrollView.setVisibility(View.GONE);
        } else {
            showMessage("无更多数据");
        }
    }

    @Override
    public void closePage() {
        getActivity().finish();
    }

    @Override
    public void onRefreshFinished() {
        stopRefreshing();
    }

    /**
     * Null-checked because it can run after unbind has cleared mSwipeLayout; any exception is
     * printed, not thrown.
     */
    public void stopRefreshing() {
        try {
            if (this.mSwipeLayout != null && this.mSwipeLayout.isRefreshing()) {
                this.mSwipeLayout.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessage(String info) {
        showToast(info);
        // Undoes the increment of a next-page request that did not complete: pageIndex 2 goes back
        // to 1, so the next tap asks for page 2 again.
        if (this.nextPagePending) {
            this.nextPagePending = false;
            this.pageIndex--;
        }
        stopRefreshing();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, so pages loaded earlier are replaced.
        onRefresh();
    }

    @Override
    public void onDestroy() {
        // Detached before super.onDestroy so the presenter no longer holds this view.
        this.presenter.detachView();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_park_record;
    }

    @Override
    public void initViews() {
        // Requires the host activity to be an AppCompatActivity because of the cast for
        // ActivityModule.
        FragmentComponent.builder().applicationComponent(getAppComponent()).activityModule(new ActivityModule((AppCompatActivity) getActivity())).build().inject(this);
    }

    @Override
    public void initListeners(View rootView) {
        this.presenter.attachView((ParkRecordView) this);
        this.mRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.mRecycle.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.space_cycleview)));
        // Scrolling is left to the surrounding NestedScrollView.
        this.mRecycle.setNestedScrollingEnabled(false);
        this.mSwipeLayout.setOnRefreshListener(this);
        this.mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // The card-info row is the only trigger for loading the next page.
        this.mRlCardInfo.setOnClickListener(v -> onLoadMore(v));
    }

    private void onLoadMore(View view) {
        // Incremented before the request; the pending flag lets showMessage undo it if the page
        // fails.
        this.pageIndex++;
        this.nextPagePending = true;
        this.presenter.loadRecords(this.pageIndex);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onRefresh() {
        // Resets paging so showRecords replaces the list rather than appending to it.
        this.pageIndex = 1;
        this.nextPagePending = false;
        this.presenter.loadRecords(this.pageIndex);
    }
}
