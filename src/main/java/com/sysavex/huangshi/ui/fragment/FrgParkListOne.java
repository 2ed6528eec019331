/*
 * Shows a pull-to-refresh list of parking entries that ParkInfoPresenter loads for the search
 * point with kind "1". initViews injects the presenter and adapter, and initListeners attaches the
 * presenter, sets up the list and requests data. Results return through showParkInfo or
 * showParkingError, which end the refresh spinner and toggle the empty view. Row taps come back
 * through the adapter: onNavigate opens a map choice or hands the spot to mapCallBack, and
 * onDetail starts ParkInfoActivity.
 */
package com.sysavex.huangshi.ui.fragment;

import app.component.ParkFragmentComponent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.module.ActivityModule;

import butterknife.BindView;

import com.amap.api.maps.model.LatLng;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.ParkInfoResponse;
import com.sysavex.huangshi.bean.PotInfo;
import com.sysavex.huangshi.bean.ShowDialogCallBack;
import com.sysavex.huangshi.ui.activity.ParkInfoActivity;
import com.sysavex.huangshi.ui.dialog.MapSelectDialog;

import app.adapter.ParkInfoAdapter;

import app.view.ParkInfoView;

import app.presenter.ParkInfoPresenter;

import app.util3.BitmapUtils;
import app.util3.SpaceItemDecoration;

import java.util.List;

import javax.inject.Inject;

import app.base.BaseFragment;

/**
 * Implements ParkInfoView so the presenter can deliver results, and the two adapter listener
 * interfaces so row taps arrive here.
 */
public class
FrgParkListOne extends BaseFragment implements ParkInfoView, ParkInfoAdapter.OnParkNavigateListener, ParkInfoAdapter.OnParkDetailListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Filled by FrgParkListOne_ViewBinding and set back to null by its unbind.
     */
    @BindView(2131231290)
    public RecyclerView mRecycle;

    @BindView(2131231077)
    public SwipeRefreshLayout mSwipeLayout;

    /**
     * Visible only after a load returns an empty list.
     */
    @BindView(R.id.ll_park_null)
    public LinearLayout ll_park_null;

    /**
     * presenter and adapter stay null until initViews runs the injection, so initListeners depends
     * on that having happened.
     */
    @Inject
    public ParkInfoPresenter presenter;

    @Inject
    public ParkInfoAdapter adapter;

    /**
     * latitude and longitude go to the adapter, to buildPotInfo and to showAbduction as the
     * origin; searchLat and searchLng are only sent to loadParkInfo.
     */
    public double latitude;
    public double longitude;
    public double searchLat;
    public double searchLng;

    /**
     * Set in onNavigate before showOnMap reads it, so the dialog callback acts on the tapped row.
     */
    public PotInfo potInfo;
    public ShowDialogCallBack mapCallBack;

    /**
     * Android recreates fragments through this constructor. The coordinates then come from the
     * arguments and mapCallBack from the activity.
     */
    public  FrgParkListOne(){

    }

    /**
     * The arguments array order latitude, longitude, searchLat, searchLng must match the indexes
     * read in initData.
     */
    public FrgParkListOne(double latitude, double longitude, double searchLat, double searchLng, ShowDialogCallBack mapCallBack) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.searchLat = searchLat;
        this.searchLng = searchLng;
        this.mapCallBack = mapCallBack;
        Bundle arguments = new Bundle();
        arguments.putDoubleArray("coordinates", new double[]{latitude, longitude, searchLat, searchLng});
        setArguments(arguments);
    }

    @Override
    public void showParkingError(String msg) {
        stopRefresh();
        showToast(msg);

    }

    @Override
    public void showParkInfo(List<ParkInfoResponse.DataBean> resultList) {
        // A non-empty list replaces the adapter data and hides the empty view; an empty list shows
        // the empty view but leaves the previous rows in the adapter.
        stopRefresh();
        if (resultList.size() > 0) {
            adapter.setData(resultList, latitude, longitude);
            ll_park_null.setVisibility(View.GONE);
        } else {
            ll_park_null.setVisibility(View.VISIBLE);
        }
    }

    public void stopRefresh() {
        // The null check covers a result that arrives after unbind has cleared mSwipeLayout; any
        // other exception is printed and does not reach the caller.
        try {
            if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onNavigate(ParkInfoResponse.DataBean bean) {
        this.potInfo = presenter.buildPotInfo(bean, latitude, longitude);
        // With a map app installed the user picks one in MapSelectDialog, which gets showOnMap as
        // its callback; without one the spot goes straight to the map.
        if (BitmapUtils.hasMapApp(getActivity())) {
            new MapSelectDialog(getActivity(), potInfo, this::showOnMap).show();
        } else {
            showOnMap();
        }
    }

    private void showOnMap() {
        // The callback is taken from the host activity when none was passed in; if neither is
        // present, nothing is shown.
        if (mapCallBack == null && getActivity() instanceof ShowDialogCallBack) {
            mapCallBack = (ShowDialogCallBack) getActivity();
        }
        if (mapCallBack != null) {
            mapCallBack.showAbduction(new LatLng(latitude, longitude), potInfo);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The arguments: a fragment the system re-creates gets its coordinates from them.
        double[] coordinates = savedInstanceState.getDoubleArray("coordinates");
        // Indexes 0 to 3 follow the order the constructor writes, so the array needs at least four
        // entries.
        latitude = coordinates[0];
        longitude = coordinates[1];
        searchLat = coordinates[2];
        searchLng = coordinates[3];
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_park_record4;
    }


    @Override
    public void onDestroy() {
        // Pairs with attachView in initListeners.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onRefresh() {
        // Coordinates become strings by concatenation, longitude first: searchLng 114.0 is sent as
        // "114.0". The "1" selects this list's kind; FrgParkListTwo sends "2".
        presenter.loadParkInfo(searchLng + "", searchLat + "","1");
    }

    @Override
    public void initViews() {
        // getActivity is cast to AppCompatActivity, so a host of any other type throws
        // ClassCastException here.
        ParkFragmentComponent.builder().
                appComponent(getAppComponent()).
                activityModule(new ActivityModule((AppCompatActivity) getActivity()))
                .build()
                .injectParkListOne(this);
    }

    @Override
    public void initListeners(View basisView) {
        // Attaching before any load means a result always has a view to return to.
        presenter.attachView(this);

        // 1. linear layout
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        mRecycle.setLayoutManager(layoutManager);
        // 2. space
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.space_cycleview);
        mRecycle.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        mRecycle.setNestedScrollingEnabled(false);
        // 3. pull-to-refresh
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // 4. init
        presenter.loadParkInfo(searchLng + "", searchLat + "","1");
        // Row taps reach onNavigate and onDetail through these listeners.
        adapter.setNavigateListener(this);
        adapter.setDetailListener(this);
        // 5. set the adapter
        mRecycle.setAdapter(adapter);

        onRefresh();
    }

    @Override
    public void showLoading() {
        showLoading2();
    }
    @Override
    public void onDetail(ParkInfoResponse.DataBean bean) {

        PotInfo info = presenter.buildPotInfo(bean, latitude, longitude);
        Intent intent = new Intent(getActivity(), ParkInfoActivity.class);
        intent.putExtra("potInfo", info);
        intent.putExtra("parkCode", info.getPotCode());
        intent.putExtra("locLat", latitude);
        intent.putExtra("locLng", longitude);

        // isMyPark is false only when the type equals "3" ignoring case; any other type, including
        // null, gives true.
        if("3".equalsIgnoreCase(info.getType())){
            intent.putExtra("isMyPark", false);
        }else{
            intent.putExtra("isMyPark", true);
        }

        startActivity(intent);
    }

}
