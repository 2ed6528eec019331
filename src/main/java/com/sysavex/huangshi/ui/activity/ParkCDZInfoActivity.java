/*
 * Shows one charging car park, passed in through the launching Intent, and lets the user start
 * navigation to it. Setup reads the user's coordinates and the park record from the extras. It
 * then fills the header, shows the straight-line distance and builds a two-tab pager whose
 * fragments share the same park record. Tapping the navigation view turns the park into a
 * LocationInfo and asks the route planner for a route from the user's position; a main-thread
 * handler reacts to planner messages and opens the guide screen. The presenter is attached during
 * setup and detached in onDestroy.
 */
package com.sysavex.huangshi.ui.activity;

import permission.PermissionRequester;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.google.android.material.tabs.TabLayout;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.NormalActivity;
import com.sysavex.huangshi.bean.CDZInfoResponse;
import com.sysavex.huangshi.bean.LocationInfo;
import com.sysavex.huangshi.ui.fragment.CDZDetialsOneFragment;
import com.sysavex.huangshi.ui.fragment.CDZDetialsTwoFragment;
import com.sysavex.huangshi.ui.navi.DemoGuideQueryActivity;
import com.sysavex.huangshi.ui.widget.CoordinatorScrollview;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.component.DaggerActivityComponent.AppComponentBuilder;
import app.module.ActivityModule;
import com.sysavex.huangshi.ui.adapter.ConstellationAdapter;
import app.adapter.TabPagerAdapter;

import app.view.ParkCDZInfoView;

import app.util.PermissionUtils;

import app.presenter.ParkCDZInfoPresenter;

import app.util.ActivityHelper;

public class ParkCDZInfoActivity extends NormalActivity implements ParkCDZInfoView {
    @Inject
    public ParkCDZInfoPresenter presenter;

    /**
     * User coordinates from the "locLat"/"locLng" extras, defaulting to 0 when absent. They are
     * both the origin of the distance shown and the start node of the route.
     */
    public double userLatitude;
    public double userLongitude;
    public String parkCode = "";
    public String chargingPointCode = "";
    /**
     * Park record from the "data" extra. initUiAndListener dereferences it directly, so the
     * launching Intent must supply it or setup fails with a NullPointerException.
     */
    public CDZInfoResponse.DataBean parkData;

    /**
     * Distances under 1 km are shown in metres with one decimal, longer ones in kilometres with
     * two decimals.
     */
    public DecimalFormat meterFormat = new DecimalFormat("0.0");
    public DecimalFormat kilometerFormat = new DecimalFormat("0.00");
    @BindView(R.id.img_park)
    public ImageView img_park;
    @BindView(R.id.tv_park_address)
    public TextView tv_park_address;
    @BindView(R.id.tv_park_name)
    public TextView tv_park_name;
    @BindView(R.id.tv_distance)
    public TextView tv_distance;
    @BindView(R.id.constellation)
    public RecyclerView constellation;
    @BindView(R.id.ll_top)
    public LinearLayout ll_top;
    @BindView(R.id.coordinatorScrollView)
    public CoordinatorScrollview coordinatorScrollView;

    @BindView(R.id.main_tab)
    public TabLayout mMainTab;//tab
    @BindView(R.id.main_viewpager)
    public ViewPager mMainViewpager;//内容
    /**
     * Built from two parallel lists: tabTitles.get(i) labels fragments.get(i).
     */
    public TabPagerAdapter pagerAdapter;
    public ArrayList<String> tabTitles = new ArrayList<>();
    public ArrayList<Fragment> fragments = new ArrayList<>();//页面
    public CDZDetialsOneFragment detailsFragment;
    public CDZDetialsTwoFragment spotsFragment;

    @Override
    public int getLayout() {
        return R.layout.activity_park_info_cdz;
    }

    @Override
    public void setupActivityComponent() {
        // Dagger builds a component with this activity's module and injects the presenter.
        // initUiAndListener calls presenter.attachView, so injection has to have happened first.
        AppComponentBuilder.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initUiAndListener() {
        presenter.attachView(this);
        userLatitude = getIntent().getDoubleExtra("locLat", 0);
        userLongitude = getIntent().getDoubleExtra("locLng", 0);
        parkCode = getIntent().getStringExtra("parkCode");
        chargingPointCode = getIntent().getStringExtra("chargingPointCode");
        parkData = getIntent().getParcelableExtra("data");
        tv_park_name.setText(parkData.getPlName());
        tv_park_address.setText(parkData.getPlAddress());
        constellation.setLayoutManager(ActivityHelper.createLinearLayoutManager(this));
        constellation.setAdapter(new ConstellationAdapter(parkData.getConstellation()));

        // DistanceUtil returns metres, and dividing by 1000 picks the unit. For example, 850 m
        // gives 0.85, which is below 1, so the text is "850.0m". 2346 m gives 2.346, so the text
        // is "2.35km". The distance is recomputed inside each branch rather than stored.
        if (com.baidu.mapapi.utils.DistanceUtil.getDistance(new LatLng(userLatitude, userLongitude), new LatLng(parkData.getLatId(), parkData.getLonId())) / 1000 < 1) {
            tv_distance.setText(meterFormat.format(com.baidu.mapapi.utils.DistanceUtil.getDistance(new LatLng(userLatitude, userLongitude), new LatLng(parkData.getLatId(), parkData.getLonId()))) + "m");
        } else {
            tv_distance.setText(kilometerFormat.format(com.baidu.mapapi.utils.DistanceUtil.getDistance(new LatLng(userLatitude, userLongitude), new LatLng(parkData.getLatId(), parkData.getLonId()))/1000) + "km");
        }

        // Both are posted so they run after the views have been laid out; getHeight called
        // directly here would still return 0.
        coordinatorScrollView.post(this::adjustViewPagerSize);
        ll_top.post(this::updateScrollLimit);

        // Explicit indexes keep the title order aligned with the fragments list: index 0 labels
        // the details fragment and index 1 the spots fragment.
        tabTitles.add(0, "详情");
        tabTitles.add(1, "桩位");
        detailsFragment = new CDZDetialsOneFragment(parkData);
        spotsFragment = new CDZDetialsTwoFragment(parkData);
        fragments.add(detailsFragment);
        fragments.add(spotsFragment);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        mMainTab.setupWithViewPager(mMainViewpager);
        // With only two pages, a limit of 1 keeps both fragments alive while the user switches
        // tabs.
        mMainViewpager.setOffscreenPageLimit(1);
        mMainViewpager.setAdapter(pagerAdapter);
    }

    /**
     * Sizes the pager to the full screen width and to the scroll view's height minus the tab
     * strip. For example, 1800 − 120 = 1680 px. Together with the scroll limit, the tabs and the
     * pager then fill the scroll view once the header has scrolled out.
     */
    private void adjustViewPagerSize() {
        ViewGroup.LayoutParams layoutParams = mMainViewpager.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = coordinatorScrollView.getHeight() - mMainTab.getHeight();
        mMainViewpager.setLayoutParams(layoutParams);
    }

    /**
     * Also posted, because ll_top has no height until layout. A 400 px header gives a limit of
     * 400.
     */
    private void updateScrollLimit() {
        // scrollView 可以滚动的最大距离就是扩展布局 高度
        coordinatorScrollView.setMaxScrollY(ll_top.getHeight());
    }

    @OnClick({R.id.tv_navigation})
    public void onNaviClick() {
        // Only the coordinates of this LocationInfo are read by startRoutePlan; the name and
        // address are carried along.
        LocationInfo locationInfo = new LocationInfo();
        locationInfo.setTitle(parkData.getPlName());
        locationInfo.setAddress(parkData.getPlAddress());
        locationInfo.setLatitude(parkData.getLatId());
        locationInfo.setLonTitude(parkData.getLonId());
        startRoutePlan(locationInfo);
    }

    /**
     * Builds a two-node list, with the user's position first and the destination second. The
     * planner receives them in that order, so swapping them would reverse the route.
     */
    public final void startRoutePlan(LocationInfo into) {
        List<BNRoutePlanNode> list = new ArrayList<>();
        list.add(new BNRoutePlanNode.Builder()
                .latitude(userLatitude)
                .longitude(userLongitude)
                .build());
        list.add(new BNRoutePlanNode.Builder()
                .latitude(into.getLatitude())
                .longitude(into.getLonTitude())
                .build());
        // The handler is bound to the main looper, so its toasts and startActivity run on the UI
        // thread whichever thread the planner reports from.
        BaiduNaviManagerFactory.getRoutePlanManager().routePlanToNavi(list, 1, null, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Codes 1000, 1002 and 1003 only show a toast. Code 8000 opens the guide screen
                // and unregisters this handler. All other codes are ignored.
                switch (msg.what) {
                    case 1000:
                        Toast.makeText(ParkCDZInfoActivity.this, "算路开始", Toast.LENGTH_SHORT).show();
                        break;
                    case 1002: {
                        Toast.makeText(ParkCDZInfoActivity.this, "算路成功", Toast.LENGTH_SHORT).show();
                        // msg.obj is cast to Bundle; null is tolerated, but an object of any other
                        // type would throw ClassCastException.
                        Bundle bundle = (Bundle) msg.obj;
                        if (bundle != null) {
                            String info = bundle.getString("traffic_limit_info");
                        }
                        break;
                    }
                    case 1003:
                        Toast.makeText(getApplicationContext(), "算路失败", Toast.LENGTH_SHORT).show();
                        break;
                    case 8000: {
                        Toast.makeText(getApplicationContext(), "算路成功准备进入导航", Toast.LENGTH_SHORT).show();
                        // The guide screen is started with no extras.
                        Intent intent = new Intent(ParkCDZInfoActivity.this, DemoGuideQueryActivity.class);

                        startActivity(intent);
                        // 取消handler事件响应
                        BaiduNaviManagerFactory.getRoutePlanManager().removeRequestByHandler(this);
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in initUiAndListener, releasing the presenter's hold on this view.
        presenter.detachView();
    }

    /**
     * Requested again when the user chooses to retry from the permission dialog.
     */
    public String[] locationPermissions = {"android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE"};

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only this request code is handled; results for any other code are ignored. A dialog
            // appears for a denied entry only when PermissionUtils reports no rationale for fine
            // location.
            case 0x1235: {
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        //用户选择了拒绝并且勾选了不再询问
                        if (!PermissionUtils.shouldShowRationale(ParkCDZInfoActivity.this,
                                Manifest.permission.ACCESS_FINE_LOCATION) &&
                                !PermissionUtils.shouldShowRationale(ParkCDZInfoActivity.this,
                                        Manifest.permission.ACCESS_FINE_LOCATION)) {

                            new AlertDialog.Builder(ParkCDZInfoActivity.this)
                                    .setTitle("提示")
                                    .setMessage("该功能需要获取您手机的定位权限，请先授权开启定位权限！")
                                    .setPositiveButton("立马开启", this::requestLocationPermission)
                                    .setNegativeButton("取消", ParkCDZInfoActivity::onDialogCancel)
                                    .show();

                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Does nothing beyond the dismissal AlertDialog already performs on a button press.
     */
    public static void onDialogCancel(DialogInterface dialogInterface, int i) {
        return;
    }

    /**
     * When PermissionUtils reports no rationale for fine location, ActivityHelper opens the app
     * settings. Otherwise all three entries of locationPermissions are requested again.
     */
    private void requestLocationPermission(DialogInterface dialogInterface, int i) {
        if (!PermissionUtils.shouldShowRationale(ParkCDZInfoActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            ActivityHelper.openAppSettings(ParkCDZInfoActivity.this);
        } else {
            new PermissionRequester(ParkCDZInfoActivity.this).
                    requestPermissions(locationPermissions);
        }
    }
}
