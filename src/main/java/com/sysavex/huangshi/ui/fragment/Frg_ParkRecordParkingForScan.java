/*
 * Shows the records of cars still parked for one park code and car number, loaded by an injected
 * presenter. The lifecycle follows the scan record screens: initViews injects, initListeners
 * attaches the presenter, registers for EventBus, sets up the list and loads page 1, and onDestroy
 * undoes both. Each non-empty reply replaces the adapter, and a PayOkEvent triggers a reload.
 */
package com.sysavex.huangshi.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.ParkingRecordResponse;
import com.sysavex.huangshi.bean.PayOkEvent;

import app.adapter.ParkingRecordAdapter;

import app.base.BaseFragment;

import app.component.ParkFragmentComponent;

import item.ParkingRecordItemPresenter;

import app.module.ActivityModule;

import app.presenter.ParkingRecordPresenter3;

import app.util3.SpaceItemDecoration;

import app.view.ParkingRecordSimpleView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Frg_ParkRecordParkingForScan extends BaseFragment implements ParkingRecordSimpleView, SwipeRefreshLayout.OnRefreshListener {
    public String parkCode = "";
    public String carNumber = "";

    public Frg_ParkRecordParkingForScan() {
    }

    /**
     * Stores the query both in the fields and in the argument bundle under "parkCode" and
     * "carNumber".
     */
    public Frg_ParkRecordParkingForScan(String parkCode, String carNumber) {
        this.parkCode = parkCode;
        this.carNumber = carNumber;
        Bundle arguments = new Bundle();
        arguments.putString("parkCode", parkCode);
        arguments.putString("carNumber", carNumber);
        setArguments(arguments);
    }

    public ParkingRecordAdapter adapter;
    @Inject
    public ParkingRecordPresenter3 presenter;


    @BindView(R.id.ll_park_null)
    public LinearLayout ll_park_null;
    @BindView(R.id.id_swipe_ly2)
    public NestedScrollView mNestedScrollView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_park_record_parking_for_scan;
    }

    @BindView(R.id.recyle)
    public RecyclerView mRecycle;
    @BindView(R.id.id_swipe_ref)
    public SwipeRefreshLayout mSwipeLayout;
    /**
     * Page 1 means replace and any other value means append in showRecords; onRefresh resets it to
     * 1.
     */
    public int page = 1;

    @Override
    public void onDestroy() {
        presenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayOkEvent event) {
        onRefresh();
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onRefresh() {
        // The reset happens before the request so that the reply replaces the list.
        page = 1;
        presenter.queryParkingRecords(1, parkCode, carNumber);
    }


    @Override
    public void initViews() {
        // Fills the @Inject presenter used by initListeners, so it has to run first.
        ParkFragmentComponent
                .builder()
                .appComponent(getAppComponent())
                .activityModule(new ActivityModule((AppCompatActivity) getActivity()))
                .build().injectParkRecordParkingForScan(this);
    }

    @Override
    public void initListeners(View root) {
        // The presenter is attached before the onRefresh call at the end, since results come back
        // through this view.
        presenter.attachView(this);
        EventBus.getDefault().register(this);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecycle.setLayoutManager(mLinearLayoutManager);

        int space = getResources().getDimensionPixelSize(R.dimen.space_cycleview);
        mRecycle.addItemDecoration(new SpaceItemDecoration(space));
        mRecycle.setNestedScrollingEnabled(false);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        onRefresh();
    }

    public List<ParkingRecordResponse.DataEntity> records = new ArrayList<>();

    @Override
    public void showRecords(List<ParkingRecordResponse.DataEntity> records) {
        stopRefreshing();
        // On page 1 the field takes the received list object itself; on later pages the new items
        // are appended.
        if (page == 1) {
            this.records = records;
        } else {
            this.records.addAll(records);
        }


        // This branch tests the received list, not the merged one; an empty reply always shows the
        // placeholder, whatever the page.
        if (records.size() > 0) {
            ll_park_null.setVisibility(View.GONE);
            mNestedScrollView.setVisibility(View.VISIBLE);
            // A new adapter is built and set on every non-empty reply, with a long-click callback
            // that does nothing and an item presenter that wraps this fragment.
            adapter = new ParkingRecordAdapter(getActivity(), new ParkingRecordAdapter.OnRecordLongClickListener() {
                @Override
                public void onRecordLongClick(int position) {

                }
            }, new ParkingRecordItemPresenter(this));
            mRecycle.setAdapter(adapter);
            adapter.setRecords(this.records);

        } else {
            ll_park_null.setVisibility(View.VISIBLE);
            mNestedScrollView.setVisibility(View.GONE);
        }


    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The arguments: a fragment the system re-creates gets its query from them.
        parkCode = savedInstanceState.getString("parkCode");
        carNumber = savedInstanceState.getString("carNumber");
    }



    public void stopRefreshing() {
        try {
            // The null check covers calls made after the binding has cleared the field.
            if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onComplete() {
        // The presenter's completion signal closes the host activity.
        getActivity().finish();
    }

    @Override
    public void onFinish() {
        dismissLoading();
    }

    @Override
    public void onEmpty() {
        stopRefreshing();
    }

    @Override
    public void showWarning(String s) {
        // A warning also stops the spinner, so a failed load does not leave it running.
        showToast(s);
        stopRefreshing();
    }
}
