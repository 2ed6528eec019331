/*
 * Shows charging stations on a map around the user's position and lets the user open a station's
 * details or start navigation to it. After the permission check the presenter supplies a fix. Each
 * fix, and each finished camera move of more than 300 metres, fills stationQuery and asks the
 * marker presenter for stations, which come back through onStationsLoaded or onStationsError. The
 * returned list is shared state: each marker carries its position in that list, so a marker click
 * picks the station, redraws the markers and shows the station's card. The orientation sensor
 * feeds the heading of the location dot, and the map view is driven by the activity lifecycle.
 */
package com.sysavex.huangshi.ui.activity;

import permission.PermissionRequester;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.CDZInfoResponse;
import com.sysavex.huangshi.bean.Location;
import com.sysavex.huangshi.bean.LocationInfo;
import com.sysavex.huangshi.bean.PoiBean;
import com.sysavex.huangshi.bean.QueryChargingStationListBean;
import com.sysavex.huangshi.ui.navi.DemoGuideQueryActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.component.DaggerActivityComponent.AppComponentBuilder;

import app.module.ActivityModule;

import app.view.LocationView;
import views.StationsView;

import presenter.MarkerPresenter;
import presenter.QueryPresenter;

import util.AppUtils;

/**
 * Serves as the view for both presenters and as the map's load, camera and marker listener and the
 * sensor listener. The map listeners are registered in init and the sensor listener in onResume.
 */
public class QueryCDZActivity extends BaseActivity implements LocationView, StationsView, BaiduMap.OnMapLoadedCallback, BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener, SensorEventListener {
    @BindView(R.id.map)
    public TextureMapView mapView;
    @BindView(R.id.iv_location)
    public ImageView iv_location;
    @BindView(R.id.iv_roadCondition)
    public ImageView iv_roadCondition;
    @BindView(R.id.ll_navi2)
    public LinearLayout ll_navi2;

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.cv_detials)
    public CardView cv_detials;
    @BindView(R.id.tv_park_name)
    public TextView tv_park_name;
    @BindView(R.id.tv_park_dis)
    public TextView tv_park_dis;
    @BindView(R.id.tv_park_add)
    public TextView tv_park_add;

    /**
     * Used by showStationDetail: distanceFormat gives one decimal for metres under 1 km, and
     * kmFormat gives two decimals for kilometres.
     */
    public DecimalFormat distanceFormat = new DecimalFormat("0.0");
    public DecimalFormat kmFormat = new DecimalFormat("0.00");

    /**
     * This is the user's own position. It keeps this fixed start point until onLocationChange
     * replaces it, so distances and list extras use it if no fix has arrived yet.
     */
    public LatLng centerLatLng = new LatLng(31.502507, 120.365970);

    /**
     * Zoom applied each time a fix recentres the camera.
     */
    public float zoomLevel = 15.3f;

    /**
     * lastTarget is the centre from the previous finished move and is used in the 300 m test.
     * mapTarget is the centre passed to the list screen. Both start at the same point as
     * centerLatLng and are set together.
     */
    public LatLng lastTarget = new LatLng(31.502507, 120.365970);
    public LatLng mapTarget = new LatLng(31.502507, 120.365970);

    /**
     * False matches the closed icon set in initUiAndListener.
     */
    public Boolean trafficEnabled = false;

    public BaiduMap baiduMap;

    /**
     * Markers now on the map, kept so that every one can be removed before a redraw.
     */
    public List<Marker> markers = new ArrayList<>();

    /**
     * Last fix. It stays null until onLocationChange, and startRoutePlan and onSensorChanged check
     * it before use.
     */
    public Location location = null;
    public String selectedName;

    public String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION};

    public QueryPresenter presenter;
    public MarkerPresenter markerPresenter;

    /**
     * Last list from onStationsLoaded. Marker tags are positions in this list, so it must match
     * what was drawn when a marker is clicked.
     */
    public ArrayList<CDZInfoResponse.DataBean> stations = new ArrayList<>();

    /**
     * One request object reused for every query. After initUiAndListener sets the other fields,
     * only the coordinates change.
     */
    public QueryChargingStationListBean stationQuery = new QueryChargingStationListBean() ;

    public SensorManager sensorManager = null;
    /**
     * Azimuth of the previous sensor event, in degrees, used by the change filter in
     * onSensorChanged.
     */
    public double lastAzimuth = 0.0;
    public float direction = 0.0f;
    public float accuracy = 0.0f;

    public MyLocationData locationData = null;
    /**
     * Copied from the last fix so onSensorChanged can rebuild the location data with a new
     * heading.
     */
    public double latitude = 0;
    public double longitude = 0;

    @Override
    public int getLayout() {
        return R.layout.activity_query_map_cdz;
    }

    @Override
    public void setupActivityComponent() {
        AppComponentBuilder.builder().activityModule(new ActivityModule(this))
                .applicationComponent(getApplicationComponent()).build().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The null check sets up the map only once, so a second call does not register the listeners
     * or the configuration again. The sensor manager is fetched on every call.
     */
    public final void init() {
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        if (baiduMap == null) {
            baiduMap = mapView.getMap();
            baiduMap.getUiSettings().setCompassEnabled(false);
            baiduMap.getUiSettings().setRotateGesturesEnabled(true);
            baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
            mapView.showZoomControls(false);

            baiduMap.setOnMapStatusChangeListener(this);
            baiduMap.setOnMarkerClickListener(this);
            baiduMap.setOnMapLoadedCallback(this);

            // Must be on before setMyLocationData can draw the dot.
            baiduMap.setMyLocationEnabled(true);

            // NORMAL leaves the camera where the user puts it. true lets the dot show the heading
            // set in onSensorChanged.
            MyLocationConfiguration configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
            baiduMap.setMyLocationConfiguration(configuration);
        }
    }

    @Override
    public void initUiAndListener() {
        init();
        // Fixed query defaults. The coordinates stay unset until a fix or a camera move supplies
        // them.
        stationQuery.setOrgId(AppUtils.getOrgId(this));
        stationQuery.setPlName("");
        stationQuery.setRaidus("30000");
        stationQuery.setPriceSort("0");

        // Both presenters are attached before any location request so that their callbacks have a
        // view to reach.
        presenter.attachView(this);
        markerPresenter.attachView(this);

        iv_roadCondition.setBackgroundResource(R.mipmap.li_condition_close);

        mTvTitle.setOnClickListener(v -> onBackClick(v));

        // API 23 and later needs a runtime grant first. Older versions hold the permissions from
        // install and ask for a fix at once.
        if (Build.VERSION.SDK_INT > 22) {
            PermissionRequester permissionRequester = new PermissionRequester(this);
            permissionRequester.request(permissions).subscribe(this::onInitPermissionResult);

        }else {
            //请求定位
            presenter.requestLocation();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 123 is handled. Each granted entry calls requestLocation, and a denied
        // entry only reads the permission name.
        if(requestCode == 123 && grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    //失败
                    String deniedPermission = permissions[i];
                } else {
                    //成功
                    presenter.requestLocation();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 returns a chosen place in the "poi" extra. The camera moves there at zoom
        // 18, and the station query is left to onMapStatusChangeFinish.
        if (requestCode == 0){
            if (data != null){
                PoiBean poi = data.getParcelableExtra("poi");
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(18).target(new LatLng(poi.getLat(), poi.getLng())).build()));
            }
        }
    }

    @OnClick({R.id.iv_potlist, R.id.ll_potlist})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_potlist:
            case R.id.ll_potlist:
                // The list screen gets two points: the map centre and the user's own position.
                Intent intent = new Intent(this, CDZListActivity.class);
                intent.putExtra("latitude", mapTarget.latitude);
                intent.putExtra("longitude", mapTarget.longitude);

                intent.putExtra("locLatitude", centerLatLng.latitude);
                intent.putExtra("locLongitude", centerLatLng.longitude);

                startActivity(intent);
                break;
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * 初始化权限回调
     */
    private void onInitPermissionResult(Boolean granted) throws Throwable {
        if (granted) {
            presenter.requestLocation();
        }
    }

    @OnClick(R.id.iv_location)
    public void onLocationClick() {
        // The progress dialog is closed in onLocationChange or locationError.
        showSpotDialog();
        // Same permission path as at start, but here a denial must also close the dialog opened
        // above.
        if (Build.VERSION.SDK_INT > 22) {
            PermissionRequester permissionRequester = new PermissionRequester(this);
            permissionRequester.request(permissions).subscribe(this::onLocatePermissionResult);
        }else {
            presenter.requestLocation();
        }
    }

    /**
     * 定位权限回调
     */
    private void onLocatePermissionResult(Boolean granted) throws Throwable {
        if (granted) {
            presenter.requestLocation();
        } else {
            dismissSpotDialog();
        }
    }

    @Override
    public void onLocationChange(Location loc) {
        dismissSpotDialog();

        // Stored first, because startRoutePlan and onSensorChanged depend on it.
        location = loc;

        latitude = loc.getLat();
        longitude = loc.getLng();
        accuracy = loc.getRadius();

        centerLatLng = new LatLng(loc.getLat(), loc.getLng());

        // 构造定位数据
        locationData = new MyLocationData.Builder()
                .accuracy(loc.getRadius())
                .direction(direction).latitude(loc.getLat())
                .longitude(loc.getLng()).build();
        // 设置定位数据
        baiduMap.setMyLocationData(locationData);

        // Recentres on every new fix, so any panning by the user is undone when a fix arrives.
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .zoom(zoomLevel)
                .target(centerLatLng)
                .build());

        baiduMap.animateMapStatus(msu);

        // Queries around the fix itself, not around the camera centre.
        stationQuery.setLonId(String.valueOf(location.getLng()));
        stationQuery.setLatId(String.valueOf(location.getLat()));
        markerPresenter.queryStations(stationQuery);

        // Levels rotation and tilt back to 0 after each fix.
        resetMapRotation();
    }

    @Override
    public void locationError(String message) {
        dismissSpotDialog();

        showToast(message);
    }

    public final void resetMapRotation() {
        // Any exception is swallowed, which leaves the camera as it was.
        try {
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(
                    new MapStatus.Builder()
                            .rotate(0)
                            .overlook(0)
                            .build());
            baiduMap.animateMapStatus(mapStatusUpdate);
        } catch (Exception e) {
        }
    }

    @OnClick(R.id.iv_roadCondition)
    public void onDaoluClick(View view) {
        // Flips the flag. updateTrafficLayer then applies it to both the icon and the map so the
        // two stay in step.
        if (trafficEnabled) {
            trafficEnabled = false;
        }else {
            trafficEnabled = true;
        }
        updateTrafficLayer();
    }

    public final void updateTrafficLayer() {
        if (trafficEnabled) {
            iv_roadCondition.setBackgroundResource(R.mipmap.li_condition_open);
            baiduMap.setTrafficEnabled(true);
        }else {
            iv_roadCondition.setBackgroundResource(R.mipmap.li_condition_close);
            baiduMap.setTrafficEnabled(false);
        }
    }

    /**
     * The four empty callbacks below are required by the listener interfaces.
     */
    @Override
    public void onMapLoaded() {}

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {}

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {}

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {}

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        // 地图中心移动超过300米时重新查询充电站
        if(DistanceUtil.getDistance(status.target,lastTarget) > 300){
            stationQuery.setLonId(String.valueOf(status.target.longitude));
            stationQuery.setLatId(String.valueOf(status.target.latitude));
            markerPresenter.queryStations(stationQuery);

        }

        // Both fields change on every finished move, so the 300 m test compares with the previous
        // move, not with the last queried point. For example, three 200 m pans in one direction
        // cover 600 m without a new query.
        mapTarget = status.target;
        lastTarget = status.target;
    }

    /**
     * Replaces all markers and closes the progress dialog. Each new marker's Bundle holds its
     * position in markerList, and onMarkerClick reads that as a position in stations, so the
     * options must follow that list's order.
     */
    public void showMarkers(List<MarkerOptions> markerList) {
        dismissSpotDialog();
        int index = 0;
        for (int childCount = 0; childCount < markers.size(); childCount++) {
            // Removal errors are logged and skipped, so one failing marker does not stop the rest
            // from being cleared.
            try{
                markers.get(childCount).remove();
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        markers.clear();

        for (MarkerOptions options : markerList) {
            Marker marker = (Marker) baiduMap.addOverlay(options);
            Bundle bundle = new Bundle();
            bundle.putInt("index", index);
            marker.setExtraInfo(bundle);
            markers.add(marker);
            index++;
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        for (Marker m : markers) {
            m.hideInfoWindow();
        }
        int index = marker.getExtraInfo().getInt("index");
        // A tag of 10000 is ignored. Any other tag selects that station, redraws the markers with
        // it as the chosen index, shows its card and pans to it.
        if (index != 10000) {
            selectedName = stations.get(index).getPlName();
            showMarkers(markerPresenter.buildMarkerOptions(stations,index));

            showStationDetail(stations.get(index));

            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(stations.get(index).getLatId(), stations.get(index).getLonId())).build());
            baiduMap.animateMapStatus(mapStatusUpdate);
        }
        // Consumes the click in every case.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view gets the activity's lifecycle calls here, in onPause, onDestroy and
        // onSaveInstanceState.
        mapView.onResume();
        try{
            // Registered on each resume and unregistered in onStop. A failure is only logged.
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        try{
            sensorManager.unregisterListener(this);
        }catch (Exception e) {}

        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();

        presenter.detachView();
        markerPresenter.detachView();

        super.onDestroy();
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Azimuth in degrees from the orientation sensor.
        double x = event.values[SensorManager.DATA_X];
        // A change of 1 degree or less from the previous event is ignored, and lastAzimuth moves
        // on every event. For example, 10.0 then 10.8 changes nothing, then 12.0 differs by 1.2
        // and turns the dot.
        if (Math.abs(x - lastAzimuth) > 1.0 ) {
            direction = (float) x;
            // Without a fix, only direction is stored, and the next fix picks it up.
            if (location != null) {
                locationData = new MyLocationData.Builder()
                        .accuracy(accuracy)
                        .direction(direction).latitude(latitude)
                        .longitude(longitude).build();
                baiduMap.setMyLocationData(locationData);
            }
        }

        lastAzimuth = x;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {}

    /**
     * Plans a route from the last fix to target. Nothing is planned until onLocationChange has
     * set location.
     */
    public final void startRoutePlan(LocationInfo target) {
        List<BNRoutePlanNode> list = new ArrayList<>();
        if (location == null) {
            showToast("暂未获取到定位");
            return;
        }


        // The route has two nodes: the last fix as the start and the target as the end.
        list.add(new BNRoutePlanNode.Builder().latitude(location.getLat()).longitude(location.getLng()).build());
        list.add(new BNRoutePlanNode.Builder().latitude(target.getLatitude()).longitude(target.getLonTitude()).build());

        // The handler is bound to the main looper, so its toasts and startActivity run on the UI
        // thread. Codes 1000, 1002 and 1003 each show a toast, 1001 does nothing, and 8000 opens
        // the guide screen and removes this handler's requests from the planner.
        BaiduNaviManagerFactory.getRoutePlanManager().routePlanToNavi(list, 1, null, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1000:
                        Toast.makeText(QueryCDZActivity.this, "算路开始", Toast.LENGTH_SHORT).show();
                        break;
                    case 1001:
                        break;
                    case 1002:
                        Toast.makeText(QueryCDZActivity.this, "算路成功", Toast.LENGTH_SHORT).show();
                        Bundle bundle = (Bundle) msg.obj;
                        if (bundle != null) {
                            String info = bundle.getString("traffic_limit_info");
                        }
                        break;
                    case 1003:
                        Toast.makeText(getApplicationContext(), "算路失败", Toast.LENGTH_SHORT).show();
                        break;
                    case 8000:
                        Toast.makeText(getApplicationContext(), "算路成功准备进入导航", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(QueryCDZActivity.this, DemoGuideQueryActivity.class);
                        startActivity(intent);
                        BaiduNaviManagerFactory.getRoutePlanManager().removeRequestByHandler(this);
                    default:
                }
            }
        });
    }

    public final void showStationDetail(CDZInfoResponse.DataBean data) {
        cv_detials.setVisibility(View.VISIBLE);
        tv_park_name.setText(data.getPlName());
        tv_park_add.setText(data.getPlAddress());

        // Distance from the user's position: under 1 km it shows metres with one decimal,
        // otherwise kilometres with two. For example, 850.26 m gives "850.3m" and 2346 m gives
        // "2.35km".
        if (DistanceUtil.getDistance(centerLatLng,new LatLng(data.getLatId(),data.getLonId()))/1000.0 < 1) {
            tv_park_dis.setText(distanceFormat.format(DistanceUtil.getDistance(centerLatLng,new LatLng(data.getLatId(),data.getLonId())))+"m");
        } else {
            tv_park_dis.setText(kmFormat.format(DistanceUtil.getDistance(centerLatLng,new LatLng(data.getLatId(),data.getLonId()))/1000.0)+"km");
        }

        // Both listeners are replaced on each call, so the buttons act on the station shown now.
        ll_navi2.setOnClickListener(v -> this.onNaviClick(data, v));

        cv_detials.setOnClickListener(v -> this.onDetailClick(data,v));
    }

    private void onNaviClick(CDZInfoResponse.DataBean tcDetails,View v) {
        LocationInfo info = new LocationInfo();
        info.setTitle(tcDetails.getPlName());
        info.setAddress(tcDetails.getPlAddress());
        info.setLatitude(tcDetails.getLatId());
        info.setLonTitude(tcDetails.getLonId());
        startRoutePlan(info);
    }

    private void onDetailClick(CDZInfoResponse.DataBean data, View v) {
        // Passes the station, its code and the user's position to the detail screen.
        Intent intent = new Intent(this, ParkCDZInfoActivity.class);
        intent.putExtra("parkCode",data.getPlNo());
        intent.putExtra("data",data);

        intent.putExtra("locLat",centerLatLng.latitude);
        intent.putExtra("locLng",centerLatLng.longitude);

        startActivity(intent);
    }

    @Override
    public void onStationsLoaded(ArrayList<CDZInfoResponse.DataBean> data) {
        this.stations = data;

        // Index 0 is passed as the selection, matching the first station, whose card is shown
        // below. An empty list hides the card.
        showMarkers(markerPresenter.buildMarkerOptions(data,0));
        if (data != null && data.size() > 0) {
            showStationDetail(data.get(0));
        }else {
            cv_detials.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStationsError(String message) {
        showToast(message);
        // On failure the markers are cleared, but stations and the card stay as they were.
        for (int childCount = 0; childCount < markers.size(); childCount++) {
            try{
                markers.get(childCount).remove();
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        markers.clear();
    }
}
