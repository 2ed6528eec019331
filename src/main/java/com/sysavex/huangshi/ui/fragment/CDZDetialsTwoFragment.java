/*
 * Lists a station's charging equipment one page at a time, with pull-to-refresh and a
 * tap-to-load-more row. initViews injects the presenter, and initListeners attaches this view to
 * it, sets up the list and starts the first load. The presenter answers through showDataList,
 * showError, onRefreshDone and finishPage. The page and nextPagePending fields track the request
 * in flight, so a failed next-page request gives back its page number.
 */
package com.sysavex.huangshi.ui.fragment;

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

import butterknife.BindView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.CDZInfoResponse;
import com.sysavex.huangshi.bean.QueryChargingStationEqpListBean;

import java.util.ArrayList;

import javax.inject.Inject;

import adapter.ChargeEqpAdapter;

import presenter.CDZDetailsPresenter;

import view.CDZDetailsView;

import app.base.BaseFragment;

import app.component.DaggerActivityComponent;

import app.module.ActivityModule;

public class CDZDetialsTwoFragment extends BaseFragment implements CDZDetailsView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.id_recycle)
    public RecyclerView mRecycle;
    @BindView(R.id.id_swipe_ly)
    public SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.id_swipe_ly2)
    public NestedScrollView mNestedScrollView;
    @BindView(R.id.ll_park_null)
    public LinearLayout ll_park_null;
    @BindView(R.id.rl_card_info)
    public RelativeLayout mRlCardInfo;
    @BindView(R.id.tv_load_more)
    public TextView tv_load_more;

    @Inject
    public CDZDetailsPresenter presenter;

    public ChargeEqpAdapter adapter;
    public CDZInfoResponse.DataBean dataBean;

    /**
     * Page last requested, starting at 1. loadNextPage raises it before sending a request, and
     * showError lowers it again if that request fails.
     */
    public int page=1;
    /**
     * True only from loadNextPage until its answer arrives. It lets showError tell a failed next
     * page apart from a failed refresh.
     */
    private boolean nextPagePending;
    /**
     * Rows shown so far. Page 1 replaces the list and later pages append to it.
     */
    public ArrayList<QueryChargingStationEqpListBean.DataBean.DataListBean> dataList=new ArrayList<>();

    public CDZDetialsTwoFragment() {
    }

    public CDZDetialsTwoFragment(CDZInfoResponse.DataBean dataBean) {
        this.dataBean=dataBean;
        Bundle arguments=new Bundle();
        arguments.putParcelable("data",dataBean);
        setArguments(arguments);
    }

    @Override
    public void initViews() {
        // presenter stays null until this injection runs, and initListeners and onDestroy
        // dereference it.
        DaggerActivityComponent.builder().appComponent(getAppComponent())
                .activityModule(new ActivityModule((AppCompatActivity) getActivity())).build().inject(this);
    }

    public void stopRefresh() {
        // Exceptions are swallowed so that stopping the spinner never interrupts a presenter
        // callback.
        try {
            if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initListeners(View view) {
        presenter.attachView(this);

        // With vertical scrolling off and nested scrolling disabled, the outer NestedScrollView
        // does all the scrolling for the list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecycle.setLayoutManager(linearLayoutManager);
        mRecycle.setNestedScrollingEnabled(false);

        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        mRlCardInfo.setOnClickListener(v -> loadNextPage(v));

        adapter = new ChargeEqpAdapter(getActivity());
        mRecycle.setAdapter(adapter);

        // Starts the page 1 load as soon as the views are wired.
        onRefresh();

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The arguments: a fragment the system re-creates gets its station from them.
        dataBean=savedInstanceState.getParcelable("data");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cdz_detials_two;
    }

    @Override
    public void finishPage() {
        getActivity().finish();
    }

    @Override
    public void onRefreshDone() {
        stopRefresh();
    }

    @Override
    public void showDataList(ArrayList<QueryChargingStationEqpListBean.DataBean.DataListBean> bean, int totalPage) {
        stopRefresh();
        nextPagePending=false;
        // Page 1 adopts the received list object itself. For a later page, 10 new rows added to 10
        // existing rows give 20.
        if (page == 1) {
            dataList = bean;
        }else{
            dataList.addAll(bean);
        }

        if (bean.size() > 0) {
            ll_park_null.setVisibility(View.GONE);
            mNestedScrollView.setVisibility(View.VISIBLE);
            adapter.setDataList(dataList);
            // If page 3 of 3 was shown, the row reads "no more"; otherwise it reads "load more".
            if(page>=totalPage){
                tv_load_more.setText("没有更多了");
            }else{
                tv_load_more.setText("加载更多");
            }
        }else{
            // An empty first page shows the empty-state view. An empty later page shows the "no
            // more" toast through showError. Since nextPagePending was already cleared, page is
            // not lowered: after an empty page 2, the next tap asks for page 3.
            if(page==1){
                ll_park_null.setVisibility(View.VISIBLE);
                mNestedScrollView.setVisibility(View.GONE);

                tv_load_more.setText("加载更多");
            }else{
                showError("没有更多了");
                tv_load_more.setText("没有更多了");
            }
        }





    }

    @Override
    public void showError(String s) {
        showToast(s);
        // If requesting page 3 fails, page goes back to 2 so the next tap asks for page 3 again.
        if(nextPagePending){
            nextPagePending=false;
            page--;
        }
        stopRefresh();
    }

    @Override
    public void onDestroy() {
        // Detaching first stops the presenter from calling back into a fragment that is being
        // destroyed.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes showDataList replace the list instead of appending to it.
        page = 1;
        nextPagePending = false;
        presenter.loadPage(1,dataBean.getPlNo());
    }

    private void loadNextPage(View view){
        // Each tap raises page and sends a request, even while an earlier request is still
        // pending.
        page++;
        nextPagePending=true;
        presenter.loadPage(page,dataBean.getPlNo());
    }

}
