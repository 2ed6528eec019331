/*
 * Shows in-progress parking records in a paged list, loaded through the injected
 * ParkingRecordListPresenter, which answers through the ParkingOrderView callbacks. page and
 * nextPagePending track which page was requested, so showRecordPage knows whether to replace or
 * extend records and onEmpty can undo a next-page request. The list reloads from page 1 on each
 * onResume, on pull-to-refresh, and when the adapter's onEmpty callback fires. A hint view appears
 * when any loaded record has an unpaid fee of zero or less.
 */
package com.sysavex.huangshi.ui.fragment;

import app.component.ParkFragmentComponent;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.ParkingRecordAdapter;

import app.base.BaseFragment;

import app.presenter.ParkingRecordListPresenter;

import app.util3.SpaceItemDecoration;

import app.view.ParkingOrderView;

import app.module.ActivityModule;

import butterknife.BindView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.ParkingRecordResponse;

import java.util.ArrayList;
import java.util.List;

public class FrgParkRecordParking extends BaseFragment implements
        ParkingOrderView,
        SwipeRefreshLayout.OnRefreshListener {

    public ParkingRecordListPresenter presenter;

    @BindView(R.id.rl_card_info)
    public RelativeLayout mRlCardInfo;

    @BindView(R.id.tv_load_more)
    public TextView tv_load_more;

    @BindView(R.id.id_recycler_view)
    public RecyclerView mRecycle;

    @BindView(R.id.id_swipe_ly2)
    public NestedScrollView mNestedScrollView;

    @BindView(R.id.id_swipe_ly)
    public SwipeRefreshLayout mSwipeLayout;

    @BindView(R.id.ll_park_null)
    public LinearLayout ll_park_null;

    @BindView(R.id.tv_content)
    public TextView tv_content;

    public ParkingRecordAdapter adapter;
    public int page = 1;
    /**
     * Set only while a tapped next-page request is outstanding; onEmpty uses it to step page back.
     */
    private boolean nextPagePending;
    public List<ParkingRecordResponse.DataEntity> records = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment reloads page 1, because initListeners starts no load itself.
        loadData();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_park_record;
    }

    @Override
    public void initViews() {
        ParkFragmentComponent.builder()
                .appComponent(getAppComponent())
                .activityModule(new ActivityModule((AppCompatActivity) getActivity()))
                .build()
                .injectParkRecordParking(this);
    }

    @Override
    public void initListeners(View view) {
        // presenter is assigned by the injection in initViews and is dereferenced here, so
        // initViews has to run first.
        presenter.attachView(this);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecycle.setLayoutManager(manager);
        int space = getResources().getDimensionPixelSize(R.dimen.space_cycleview);
        mRecycle.addItemDecoration(new SpaceItemDecoration(space));
        mRecycle.setNestedScrollingEnabled(false);

        mSwipeLayout.setOnRefreshListener(this);//为组件设置滑动监听
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        mRlCardInfo.setOnClickListener(v -> {
            loadNextPage(v);
        });

    }

    // 加载下一页数据。
    private void loadNextPage(View v) {
        // page advances before the request, e.g. 1 to 2; if onEmpty is called while this request
        // is pending, page returns to 1.
        page++;
        nextPagePending = true;
        presenter.loadParkingRecordList(page);
    }

    //下拉刷新接口。
    @Override
    public void onRefresh() {
        page = 1;
        nextPagePending = false;
        presenter.loadParkingRecordList(page);
    }

    @Override
    public void loadData() {
        page = 1;
        nextPagePending = false;
        presenter.loadParkingRecordList(page);
    }

    // 更新页面。
    @Override
    public void showRecordPage(List<ParkingRecordResponse.DataEntity> list, int totalPage) {

        stopRefreshing();
        nextPagePending = false;

        // Page 1 replaces records with the presenter's list; later pages are appended to it.
        if (page == 1) {
            records = list;
        } else {
            records.addAll(list);
        }

        // Stays hidden unless some record's unpaid fee parses to zero or less, e.g. fees "5" and
        // "0" show it; parseDouble throws on a null or non-numeric fee.
        tv_content.setVisibility(View.GONE);
        for (ParkingRecordResponse.DataEntity dataEntity : records) {
            if (Double.parseDouble(dataEntity.getUnPayFee()) <= 0) {
                tv_content.setVisibility(View.VISIBLE);
                break;
            }
        }

        if (list.size() > 0) {
            ll_park_null.setVisibility(View.GONE);
            mNestedScrollView.setVisibility(View.VISIBLE);
            // A new adapter is created and set for each non-empty page and holds all of records,
            // not only the new page; its onEmpty callback reloads from page 1.
            adapter = new ParkingRecordAdapter(getActivity(), new ParkingRecordAdapter.ParkingRecordListener() {
                @Override
                public void onItemDelete(int position) {

                }

                @Override
                public void onEmpty() {
                    page = 1;
                    presenter.loadParkingRecordList(page);
                }
            });
            mRecycle.setAdapter(adapter);
            adapter.setItems(records);
            if (page >= totalPage)
                tv_load_more.setText("没有更多了");
            else
                tv_load_more.setText("加载更多");
        } else {
            if (page == 1) {
                // 停车记录为空。
                ll_park_null.setVisibility(View.VISIBLE);
                mNestedScrollView.setVisibility(View.GONE);
                tv_load_more.setText("加载更多");
            } else {
                showWarning("没有更多了");
                tv_load_more.setText("没有更多了");
            }
        }
    }

    @Override
    public void showCount(int position) {
        // Removes the row through the adapter only; records is left unchanged here.
        adapter.removeItem(position);
    }

    @Override
    public void onRequestStart() {
        showLoading2();
    }

    @Override
    public void onEmpty() {
        stopRefreshing();
        // Only a tapped next-page request is rolled back, e.g. page 3 becomes 2 so the next tap
        // asks for 3 again.
        if (nextPagePending) {
            nextPagePending = false;
            page--;
        }
    }

    // 刷新完毕。
    @Override
    public void onFinish() {
        dismissLoading();
    }

    @Override
    public void onComplete() {
        getActivity().finish();
    }

    @Override
    public void showWarning(String msg) {
        showToast(msg);
        stopRefreshing();
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    //停止刷新清除刷新图标
    public void stopRefreshing() {
        try {
            // mSwipeLayout is null once the binding is unbound, so this check lets late callbacks
            // run; any exception is printed, not thrown.
            if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
