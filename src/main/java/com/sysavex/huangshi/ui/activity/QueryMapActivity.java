/*
 * Shows a map around the user's location and the places matching a keyword passed in by the
 * starting intent. Once location permission is granted, the location presenter reports a fix to
 * onLocationChange. That method clears the map, recentres it, redraws the location marker and
 * starts an asynchronous POI search within 10 km. onPoiSearched turns the hits into searchResults
 * and markers, whose object ids are their positions in that list, then opens a bottom sheet
 * listing them. Camera callbacks share the flags cameraChanged and isAnmination to tell moves made
 * by the code from user drags longer than 500 m.
 */
package com.sysavex.huangshi.ui.activity;

import app.component.ActivityInjectorImpl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.Location;
import com.sysavex.huangshi.bean.LocationInfo;
import com.sysavex.huangshi.bean.PoiBean;
import com.sysavex.huangshi.bean.Pot;

import app.adapter.NaviLocationAdapter;
import app.adapter.FragmentListPagerAdapter;

import app.view.CarportView;
import app.view.MapCircleView;

import app.presenter.MarkerLocationPresenter;
import app.presenter.MapMarkerPresenter;

import app.module.ActivityModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for both presenters and as its own listener for pager, camera, marker,
 * info-window and POI search events, so every callback below runs on this one instance and shares
 * its fields.
 */
public class QueryMapActivity extends BaseActivity implements MapCircleView,CarportView,
        ViewPager.OnPageChangeListener,
        AMap.OnMapLoadedListener,
        AMap.OnCameraChangeListener,
        AMap.OnMarkerClickListener,
        AMap.InfoWindowAdapter,
        AMap.OnInfoWindowClickListener,
        PoiSearch.OnPoiSearchListener{

    @BindView(R.id.map)
    public MapView mapView;
    @BindView(R.id.iv_location)
    public ImageView iv_location;
    @BindView(R.id.viewPager)
    public ViewPager mViewpager;
    @BindView(R.id.tv_search)
    public TextView tv_search;
    @BindView(R.id.iv_roadCondition)
    public ImageView iv_roadCondition;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    /**
     * Index of the selected pager page; refreshMarkerInfoWindow compares it with marker object
     * ids.
     */
    public int currentPage = 0;

    //默认定位,实际定位成功后 centerLatLng 将更新为实际值
    public LatLng centerLatLng =  new LatLng(31.502507, 120.365970);
    //初始缩放等级
    public float zoomLevel = 14.0f;
    //是否需要记录地图移动前的中心点
    public boolean isAnmination = true;
    //地图移动前的中心点
    public LatLng oldCenterLat = new LatLng(31.502507, 120.365970);
    //当前屏幕中心点
    public LatLng curCenterLat = new LatLng(31.502507, 120.365970);
    /**
     * Traffic layer toggle, flipped by onDaoluClick and applied together with the button image by
     * updateRoadCondition.
     */
    public Boolean isRoadContidition = false;
    //标识地图区域内的所有marker
    public List<Marker> markers = new ArrayList<>();
    //标识 infoWindow
    public View infoWindow = null;
    //marker标题
    public String markerTitle;

    /**
     * Obtained once from mapView in init; the other methods call it without a null check, so init
     * must have run first.
     */
    public AMap map;
    public MapMarkerPresenter poiPresenter;
    public MarkerLocationPresenter locationPresenter;
    public FragmentListPagerAdapter pagerAdapter;

    @Override
    public int getLayout() {
        return R.layout.activity_query_map;
    }

    @Override
    public void setupActivityComponent() {
        // The injected presenters and pagerAdapter are used straight away by initUiAndListener, so
        // injection has to happen before it.
        ActivityInjectorImpl.builder().activityModule(new ActivityModule(this))
                .applicationComponent(getApplicationComponent()).build().inject(this);
    }

    @Override
    public void initUiAndListener() {

        // init runs first so the map exists and its listeners are registered before presenters
        // attach and a location fix can arrive.
        init();
        locationPresenter.attachView(this);
        poiPresenter.attachView(this);
        mViewpager.setAdapter(pagerAdapter);
        mViewpager.addOnPageChangeListener(this);
        // Hidden from the start, and onLocationChange hides it again on every fix.
        mViewpager.setVisibility(View.GONE);
        mViewpager.setPageMargin(50);
        iv_roadCondition.setBackgroundResource(R.mipmap.li_condition_close);

        // Keyword for searchPoi and the empty-result toast; getStringExtra returns null when the
        // extra is absent, and that null replaces the field's default keyword.
        searchStr = getIntent().getStringExtra("queryStr");
        mTvTitle.setText(searchStr);
        mTvTitle.setOnClickListener(v -> onBackClick(v));
        // Marker icon passed to buildMarkers; a missing extra falls back to the same resource as
        // the field's default.
        imageId = getIntent().getIntExtra("ImageId", R.mipmap.icon_dt);

        // Runtime permission requests apply from API 23 on; older releases grant at install, so
        // location starts directly. RxPermissions emits a single true only when every listed
        // permission is granted.
        if (Build.VERSION.SDK_INT > 22) {
            new RxPermissions(this)
                    .request(permissions)
                    .subscribe(aBoolean -> onSearchPermissionResult(aBoolean));
        } else {
            locationPresenter.startLocation();
        }

    }

    public final void init() {
        // The null check keeps repeat calls from registering the listeners and location style a
        // second time.
        if (map == null) {
            map = mapView.getMap();
            //隐藏地图中的缩放按钮、指南针按钮
            map.getUiSettings().setZoomControlsEnabled(false);
            map.getUiSettings().setCompassEnabled(false);

            map.setOnCameraChangeListener(this);
            map.setOnMarkerClickListener(this);
            map.setOnMapLoadedListener(this);
            map.setInfoWindowAdapter(this);
            map.setOnInfoWindowClickListener(this);

            MyLocationStyle myLocationStyle = new MyLocationStyle();
            //连续定位（1秒1次定位）
            myLocationStyle.interval(1000);
            // A zero stroke width and colour 0, which is fully transparent, for both stroke and
            // fill hide the accuracy circle around the location icon.
            myLocationStyle.strokeWidth(0f);
            myLocationStyle.strokeColor(0);
            myLocationStyle.radiusFillColor(0);
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.currentlocation_new));
            myLocationStyle.myLocationType(5);

            map.setMyLocationStyle(myLocationStyle);// 设置定位蓝点的Style
            map.setMyLocationEnabled(true);
        }
    }

    @OnClick(R.id.iv_roadCondition)
    public void onDaoluClick(View v){
        isRoadContidition = !isRoadContidition;
        updateRoadCondition();
    }

    public final void updateRoadCondition() {
        if (isRoadContidition){
            iv_roadCondition.setBackgroundResource(R.mipmap.li_condition_open);
            map.setTrafficEnabled(true);
        }else {
            iv_roadCondition.setBackgroundResource(R.mipmap.li_condition_close);
            map.setTrafficEnabled(false);
        }
    }

    @OnClick(R.id.iv_location)
    public void onLocationClick() {
        // Re-arms onCameraChange so the start point of the coming move is recorded. The dialog
        // shown next is closed by onLocationChange, by locationError or by a denied permission.
        isAnmination = true;
        showSpotDialog();
        if (Build.VERSION.SDK_INT > 22) {
            new RxPermissions(this)
                    .request(permissions)
                    .subscribe(aBoolean -> onLocationPermissionResult(aBoolean));
        } else {
            locationPresenter.startLocation();
        }
    }


    @Override
    public void onLocationChange(Location location) {
        dismissSpotDialog();
        myLocation = location;
        //更新到当前城市对应的位置
        mViewpager.setVisibility(View.GONE);
        // map.clear removes every marker, including the location marker, which is why that marker
        // is redrawn at once from the new centre.
        map.clear();
        centerLatLng = new LatLng(location.getLat(), location.getLng());
        locationPresenter.drawLocationMarker(centerLatLng);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(centerLatLng, zoomLevel));
        tv_search.setText(getResources().getString(R.string.searchhint));
        tv_search.setTextColor(ContextCompat.getColor(this, R.color.line));
        // Flags the move for onCameraChangeFinish, which then resets the flag and re-arms
        // start-point recording instead of measuring a drag distance.
        cameraChanged = true;
        // The search is centred on the new fix and scoped to its city.
        searchPoi(location);
    }

    @Override
    public void showLocationMarker(MarkerOptions markerOptions, CircleOptions circleOptions) {
    }

    /**
     * 高德地图移动改变
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Records only the first target reported after re-arming, then disarms, so oldCenterLat
        // holds where the current move began.
        if (isAnmination) {
            oldCenterLat = cameraPosition.target;
            isAnmination = !isAnmination;
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        curCenterLat = cameraPosition.target;
        // Example: with oldCenterLat at A, a drag ending 300 m from A changes nothing. A further
        // 300 m drag in the same direction ends 600 m from A, passes the 500 m check and re-arms,
        // so the next move records a new start point.
        if (cameraChanged) {
            cameraChanged = false;
            isAnmination = true;
        } else {
            float dis = AMapUtils.calculateLineDistance(curCenterLat, oldCenterLat);
            if (dis > 500) {
                isAnmination = true;
                cameraChanged = false;
            }
        }
        Log.i("QueryMapActivity", "makers: "+map.getMapScreenMarkers().size());
        // The location marker is redrawn at the located position after every camera move.
        locationPresenter.drawLocationMarker(centerLatLng);
    }

    @Override
    public void onMapLoaded() {

    }

    /********************mark marker的点击、地图缩放、位置变化和infowindow的点击响应************************/
    @Override
    public boolean onMarkerClick(Marker marker) {
        // All info windows are hidden first so that at most one stays open.
        for (Marker marker_ : markers) {
            marker_.hideInfoWindow();
        }
        // addMarkers gives search markers the ids 0, 1, 2… in option order, so any id other than
        // 10000 is used as an index into searchResults. This holds only while buildMarkers returns
        // one option per result, in the same order.
        int id = Integer.parseInt(marker.getObject().toString());
        if(id!=10000){
            markerTitle = searchResults.get(id).getTitle();
            for (Marker marker_ : markers) {
                if(Integer.valueOf(marker_.getObject().toString()) == id){
                    marker_.showInfoWindow();
                    break;
                }
            }
            // Opens a single-entry sheet and centres the map on the place, keeping the current
            // zoom.
            showLocationSheet(searchResults.get(id));
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(searchResults.get(id).getLatitude(), searchResults.get(id).getLonTitude()), map.getCameraPosition().zoom));
            return true;
        }
        // Id 10000 reopens the full result list and recentres the map on the located position.
        showPoiListSheet();
        // 当点击marker时,地图居中
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(centerLatLng, map.getCameraPosition().zoom));
        return true;
    }

    @Override
    public void showCarport(Pot.CarportArrayBean carport) {
        // The title has to be set before refreshMarkerInfoWindow, because getInfoWindow reads
        // markerTitle at the moment the window is shown.
        markerTitle = carport.getCCMC();
        refreshMarkerInfoWindow();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int index) {
        currentPage = index;
        // Hands the page index to the marker presenter.
        poiPresenter.onCarportClick(index);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A fresh view is inflated on each call and kept in infoWindow for setInfoWindowTitle. Its
        // title is whatever markerTitle holds at that moment, whichever marker asked.
        infoWindow = LayoutInflater.from(this).inflate(R.layout.info_window, null);
        //设置地图信息窗口的标题
        setInfoWindowTitle();
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }


    /********************根据marker添加infowindow********************************/

    /**
     * 更新 info window
     */
    public final void refreshMarkerInfoWindow() {
        // Hides all windows, then opens the window of the first marker whose id equals
        // currentPage; if no id matches, all stay closed.
        for (Marker marker : markers) {
            marker.hideInfoWindow();
        }
        for (Marker marker : markers) {
            if (Integer.valueOf(marker.getObject().toString()) == currentPage) {
                marker.showInfoWindow();
                break;
            }
        }
    }

    /**
     * 设置infowindow标题
     */
    public final void setInfoWindowTitle() {
        // Fills whichever view getInfoWindow inflated last.
        TextView tvTitle = infoWindow.findViewById(R.id.tv_name);
        tvTitle.setText(markerTitle);
    }

    /********************添加搜索结果的Marker********************************/
    public void addMarkers(List<MarkerOptions> options){
        dismissSpotDialog();
        // The list and the map are both cleared so that ids restart at 0 and match positions in
        // the new searchResults. The location marker is redrawn afterwards because map.clear
        // removed it.
        markers.clear();
        map.clear();
        int i =0;
        for (MarkerOptions markerOption : options) {
            Marker marker = map.addMarker(markerOption);
            marker.setObject(i);
            markers.add(marker);
            i++;
        }

        locationPresenter.drawLocationMarker(centerLatLng);
    }


    @Override
    public void onPause() {
        super.onPause();
        // MapView needs each activity lifecycle call forwarded to it.
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onDestroy() {
        // The map is released and both presenters are detached before calling super.
        mapView.onDestroy();
        locationPresenter.detachView();
        poiPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mapView.onCreate(bundle);
    }

    @Override
    public void locationError(String error) {
        // Closes the dialog that onLocationClick opened.
        dismissSpotDialog();
        showToast(error);

    }

    /**
     * Both coarse and fine location are requested, and RxPermissions reports true only when both
     * are granted.
     */
    public String[] permissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,};

    @Override
    public void onRequestPermissionsResult(int requestCode,  String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 判断是否成功和失败
        if (requestCode == 123) {
            if (grantResults.length > 0) {
                for (int i = 0; i < grantResults.length; i++) {
                    // 失败
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        String permission = permissions[i];
                    } else {
                        locationPresenter.startLocation();
                    }
                }
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 matches the request that opens PoiSearchActivity. resultCode isn't checked, only
        // whether data came back.
        if (requestCode == 0) {
            if (data != null) {
                PoiBean poi = data.getParcelableExtra("poi");
                tv_search.setText(poi.getPoi());
                tv_search.setTextColor(ContextCompat.getColor(this, R.color.textSix));
                // Marks the jump to the chosen place as a program move, so it isn't measured as a
                // drag; no new search runs, only the camera moves, at zoomLevel.
                cameraChanged = true;
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(poi.getLat(), poi.getLng()),zoomLevel));

            }
        }
    }

    @OnClick({R.id.iv_search,R.id.tv_search,R.id.iv_potlist})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                finish();
                break;
            case R.id.tv_search:
                Intent intent = new Intent(this, PoiSearchActivity.class);
                // City of the last fix, or an empty string before any fix.
                intent.putExtra("city", myLocation == null ? "" : myLocation.getCity());
                startActivityForResult(intent,0);

                break;
            case R.id.iv_potlist:
                Intent intent1 = new Intent(this,ParkListActivity.class);
                // Sends both the current screen centre and the located position.
                intent1.putExtra("latitude", curCenterLat.latitude);
                intent1.putExtra("longitude", curCenterLat.longitude);
                intent1.putExtra("locLatitude", centerLatLng.latitude);
                intent1.putExtra("locLongitude", centerLatLng.longitude);
                startActivity(intent1);

                break;
        }
    }

    public QueryMapActivity() {
    }

    /**
     * poi搜索相关变量
     */
    public String searchStr = "加油站";   //要搜索的信息
    public int imageId = R.mipmap.icon_dt;        //图标ID

    /**
     * A new dialog replaces this on every sheet call, and only the latest is referenced.
     */
    public BottomSheetDialog bottomSheet;
    //地图是否由程序移动（定位或选择搜索地址）
    public boolean cameraChanged=false;
    /**
     * Set by onLocationChange and null until the first fix.
     */
    public Location myLocation;

    //搜索
    public final void searchPoi(Location location){
        //参数分别为keyword（搜索关键字）、query type（查询的POI类型 可以为空）、查询范围（如城市）
        PoiSearch.Query query = new PoiSearch.Query(searchStr, "", location.getCity());
        //需要配置搜索参数,这里query.setPageSize设置为20,query.setPageNum设置为0
        query.setPageSize(20);
        // Only page 0 of at most 20 results is requested, so a 21st place is never fetched.
        query.setPageNum(0);
        //指定搜索半径
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // Limits results to a circle of 10000 m around the fix.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(
                location.getLat(),
                location.getLng()
        ), 10000, true));

        // Results arrive asynchronously in onPoiSearched.
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // A failure code or a null result leaves the map, the list and the sheet unchanged and
        // shows no message.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                Log.e("poiResult", poiResult.getPois().size() + "");
                //取得第一页的poiitem数据，页数从数字0开始
                ArrayList<PoiItem> poiItems = poiResult.getPois();
                // Refilled in the same order as poiItems, so list positions line up with the
                // marker ids given in addMarkers.
                searchResults.clear();
                for (PoiItem item : poiItems) {
                    String skill = item.getCityName();
                    String name = item.getTitle();               //名称
                    item.getLatLonPoint();
                    LocationInfo locationInfo = new LocationInfo();
                    locationInfo.setTitle(name);
                    // The address is the district name followed directly by the snippet, with no
                    // separator.
                    locationInfo.setAddress(item.getAdName() + item.getSnippet());
                    LatLonPoint point = item.getLatLonPoint();
                    locationInfo.setLatitude(point.getLatitude());
                    locationInfo.setLonTitude(point.getLongitude());
                    searchResults.add(locationInfo);

                    Log.e("poi", "poi" + item.getSnippet());
                    Log.e("poi", "poi" + item.getAdName());
                    Log.e("poi", "poi" + item.getTitle());
                    Log.e("poi", "poi" + item.getDirection());
                    Log.e("poi", "poi" + item.getTel());
                }

                // Markers are built from the same poiItems, so their order follows searchResults.
                addMarkers(poiPresenter.buildMarkers(poiItems,imageId));
                // An empty page has still cleared the map through addMarkers before the toast
                // appears.
                if (searchResults.size() > 0) {
                    showPoiListSheet();
                }else {

                    showToast("抱歉,附近没有找到"+searchStr);
                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }


    public NaviLocationAdapter locationListAdapter;
    /**
     * Indexed by marker ids in onMarkerClick and shown in full by showPoiListSheet.
     */
    public List<LocationInfo> searchResults = new ArrayList<>();       //搜索结果信息
    public final void showLocationSheet(LocationInfo info){

        bottomSheet = new BottomSheetDialog(this);
        // A dim amount of 0 keeps the map fully visible behind the sheet.
        bottomSheet.getWindow().setDimAmount(0f);

        RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(this).inflate(R.layout.layout_recylce_query_item, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter receives the located position, not the screen centre.
        locationListAdapter = new NaviLocationAdapter(this,centerLatLng.latitude,centerLatLng.longitude);

        List<LocationInfo> list = new ArrayList<>();
        list.add(info);
        locationListAdapter.setLocations(list);
        recyclerView.setAdapter(locationListAdapter);
        bottomSheet.setContentView(recyclerView);
        bottomSheet.show();
    }

    @SuppressLint("WrongConstant")
    public final void showPoiListSheet(){

        bottomSheet = new BottomSheetDialog(this);
        bottomSheet.getWindow().setDimAmount(0f);

        View parent = LayoutInflater.from(this).inflate(R.layout.layout_recylce_query, null);
        RecyclerView recyclerView = parent.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        locationListAdapter = new NaviLocationAdapter(this,centerLatLng.latitude,centerLatLng.longitude);

        locationListAdapter.setLocations(searchResults);
        recyclerView.setAdapter(locationListAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        bottomSheet.setContentView(parent);
        bottomSheet.show();
    }
    /**
     * Unlike the location-button path, a denial here shows nothing, since no dialog was opened.
     */
    private void onSearchPermissionResult(Boolean permission) throws Throwable {
        if (permission){
            locationPresenter.startLocation();
        }
    }

    /**
     * A denial closes the dialog that onLocationClick opened.
     */
    private void onLocationPermissionResult(Boolean permission) throws Throwable {
        if (permission){
            locationPresenter.startLocation();
        } else {
            dismissSpotDialog();
        }
    }

    private void onBackClick(View v){
        finish();
    }
}
