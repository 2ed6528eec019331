/*
 * Lists parking entries for the search point with kind "2" in a pull-to-refresh RecyclerView fed
 * by ParkInfoPresenter. Dependencies are injected in initViews, before initListeners attaches the
 * presenter, prepares the list and asks for data. The presenter answers through showParkInfo or
 * showParkingError, which stop the spinner and show or hide the empty view. Adapter callbacks lead
 * either to the map, through MapSelectDialog or mapCallBack, or to ParkInfoActivity.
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
 * Acts as the presenter's view and as the adapter's navigate and detail listener.
 */
public class FrgParkListTwo extends BaseFragment implements ParkInfoView, ParkInfoAdapter.OnParkNavigateListener, ParkInfoAdapter.OnParkDetailListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned by FrgParkListTwo_ViewBinding and nulled again by its unbind.
     */
    @BindView(2131231290)
    public RecyclerView mRecycle;

    @BindView(2131231077)
    public SwipeRefreshLayout mSwipeLayout;

    /**
     * Shown only when a load returns no entries.
     */
    @BindView(R.id.ll_park_null)
    public LinearLayout ll_park_null;

    /**
     * presenter and adapter are null until initViews injects them.
     */
    @Inject
    public ParkInfoPresenter presenter;

    @Inject
    public ParkInfoAdapter adapter;

    /**
     * The current location in latitude and longitude feeds the adapter, buildPotInfo and
     * showAbduction; the search point in searchLat and searchLng only goes to loadParkInfo.
     */
    public double latitude;
    public double longitude;
    public double searchLat;
    public double searchLng;

    /**
     * Written by onNavigate just before showOnMap uses it, including when the dialog calls back
     * later.
     */
    public PotInfo potInfo;
    public ShowDialogCallBack mapCallBack;

    /**
     * Used when Android recreates the fragment. Coordinates then come from the arguments and
     * mapCallBack from the activity.
     */
    public  FrgParkListTwo(){

    }

    /**
     * The argument array keeps the order latitude, longitude, searchLat, searchLng, which initData
     * reads back by index.
     */
    public FrgParkListTwo(double latitude, double longitude, double searchLat, double searchLng, ShowDialogCallBack mapCallBack) {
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
        // The toast comes before the spinner stops; both run on every error.
        showToast(msg);
        stopRefresh();

    }

    @Override
    public void showParkInfo(List<ParkInfoResponse.DataBean> resultList) {
        stopRefresh();
        // Entries replace the adapter data and hide the empty view; an empty result shows the
        // empty view without clearing the old rows.
        if (resultList.size() > 0) {
            adapter.setData(resultList, latitude, longitude);
            ll_park_null.setVisibility(View.GONE);
        } else {
            ll_park_null.setVisibility(View.VISIBLE);
        }
    }

    public void stopRefresh() {
        // Tolerates a null mSwipeLayout after unbind and swallows any exception after printing it.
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
        // MapSelectDialog lets the user pick an installed map app and calls showOnMap; otherwise
        // the spot goes to the map at once.
        if (BitmapUtils.hasMapApp(getActivity())) {
            new MapSelectDialog(getActivity(), potInfo, this::showOnMap).show();
        } else {
            showOnMap();
        }
    }

    private void showOnMap() {
        // Without a passed callback, the host activity is used if it implements
        // ShowDialogCallBack; otherwise the tap has no effect.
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
        // Reads back the four values in the order the constructor stored them.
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
        // Undoes attachView from initListeners.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onRefresh() {
        // Longitude comes first and both are turned into text: searchLat 30.2 is sent as "30.2".
        // Kind "2" separates this list from FrgParkListOne's "1".
        presenter.loadParkInfo(searchLng + "", searchLat + "","2");
    }

    @Override
    public void initViews() {
        // The cast requires the host to be an AppCompatActivity, otherwise ClassCastException is
        // thrown.
        ParkFragmentComponent.builder().
                appComponent(getAppComponent()).
                activityModule(new ActivityModule((AppCompatActivity) getActivity()))
                .build()
                .injectParkListTwo(this);
    }

    @Override
    public void initListeners(View basisView) {
        // Attached before the first load so the presenter has a view for its answer.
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
        presenter.loadParkInfo(searchLng + "", searchLat + "","2");
        // Connects row taps to onNavigate and onDetail.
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

        // isMyPark is false only for type "3" in any case; every other type, null included, gives
        // true.
        if("3".equalsIgnoreCase(info.getType())){
            intent.putExtra("isMyPark", false);
        }else{
            intent.putExtra("isMyPark", true);
        }

        startActivity(intent);
    }

}
