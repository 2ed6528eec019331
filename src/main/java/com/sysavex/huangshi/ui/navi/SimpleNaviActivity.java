package com.sysavex.huangshi.ui.navi;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.FreeParkingSpace;
import com.sysavex.huangshi.bean.Location;

import app.component.NaviComponent;
import app.module.ActivityModule2;
import app.presenter.FreeParkingPresenter;
import app.presenter.LocationPresenter;
import app.view.FreeSpaceView;
import app.view.LocationView;

import java.text.DecimalFormat;

import javax.inject.Inject;

/**
 * Navigation to a park (or any point). The route itself is drawn and spoken by the navigation
 * engine of the device; this screen shows the target and the straight-line distance to it from
 * each location fix. Near a park (about 1 km and 500 m) the free-space service is asked for a
 * lot with free spaces; its notice is shown and spoken, and the user can switch the target to it.
 * Extras: origin locLat/locLng, target desLat/desLng (doubles), parkName and parkCode (absent for
 * targets that are not parks).
 */
public class SimpleNaviActivity extends BaseActivity implements LocationView, FreeSpaceView {

    @Inject
    public LocationPresenter locationOnPresenter;

    @Inject
    public FreeParkingPresenter locationNotifyPresenter;

    public double locLat;
    public double locLng;
    public double desLat;
    public double desLng;
    public String parkName;
    public String parkCode;

    public TextView tvParkName;
    public TextView tvDistance;
    public TextView tvLocation;
    public View noticeLayout;
    public TextView tvNotice;

    /**
     * The lot the last free-space notice recommended; null until one arrives.
     */
    public FreeParkingSpace.DataBean recommended;

    @Override
    public int getLayout() {
        return R.layout.activity_simple_navi;
    }

    @Override
    public void setupActivityComponent() {
        NaviComponent.builder()
                .setNaviModule(new ActivityModule2(this))
                .setAppComponent(getApplicationComponent())
                .build()
                .injectIntoSimpleNavi(this);
    }

    @Override
    public void initUiAndListener() {
        Bundle extras = getIntent().getExtras();
        // Without extras, all coordinates stay 0 and the names stay null, so the target shows as
        // "0.0, 0.0".
        if (extras != null) {
            locLat = extras.getDouble("locLat");
            locLng = extras.getDouble("locLng");
            desLat = extras.getDouble("desLat");
            desLng = extras.getDouble("desLng");
            parkName = extras.getString("parkName");
            parkCode = extras.getString("parkCode");
        }

        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        findViewById(R.id.btn_stop).setOnClickListener(view -> finish());
        tvParkName = findViewById(R.id.tv_park_name);
        tvDistance = findViewById(R.id.tv_distance);
        tvLocation = findViewById(R.id.tv_location);
        noticeLayout = findViewById(R.id.ll_notice);
        tvNotice = findViewById(R.id.tv_notice);
        findViewById(R.id.btn_go_recommended).setOnClickListener(view -> navigateToRecommended());

        // Until the first fix, the distance is measured from the origin given in the extras.
        showTarget();
        showDistance(locLat, locLng);

        // Both presenters are attached before location starts, because fixes call back into this
        // screen and into the free-space check.
        locationNotifyPresenter.attachView(this);
        locationOnPresenter.attachView(this);
        // The client must be set up before it is started.
        locationOnPresenter.initLocationClient();
        locationOnPresenter.startLocation();
    }

    public final void showTarget() {
        // A target without a park name is shown by its coordinates.
        tvParkName.setText(TextUtils.isEmpty(parkName) ? desLat + ", " + desLng : parkName);
    }

    /**
     * Under one kilometre in metres ("850.0m"), else in kilometres ("1.23km").
     */
    public final void showDistance(double fromLat, double fromLng) {
        float metres = AMapUtils.calculateLineDistance(new LatLng(fromLat, fromLng), new LatLng(desLat, desLng));
        String text;
        // For example, 850 gives "850.0m" and 1234 gives "1.23km".
        if (metres / 1000f < 1) {
            text = new DecimalFormat("0.0").format(metres) + "m";
        } else {
            text = new DecimalFormat("0.00").format(metres / 1000f) + "km";
        }
        tvDistance.setText("距目的地 " + text);
    }

    @Override
    public void onLocationChange(Location location) {
        locLat = location.getLat();
        locLng = location.getLng();
        tvLocation.setText(location.getAddress());
        showDistance(locLat, locLng);
        // Only parks have free spaces to ask about.
        if (!TextUtils.isEmpty(parkCode)) {
            // The current target is passed each time, so after switching to a recommended lot the
            // distance checks follow that lot.
            locationNotifyPresenter.checkDistanceAndNotify(parkName, parkCode, location, desLat, desLng);
        }
    }

    @Override
    public void locationError(String error) {
        showToast(error);
    }

    /**
     * The free-space query runs in the background while driving, so it shows no spinner.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void locationMessage(FreeParkingSpace.DataBean bean) {
        if (bean == null) {
            return;
        }
        recommended = bean;
        // A null title shows the content alone; a null content counts as empty.
        String content = bean.getMsgContent() == null ? "" : bean.getMsgContent();
        tvNotice.setText(bean.getMsgTitle() == null ? content : bean.getMsgTitle() + "\n" + content);
        noticeLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(content)) {
            // Only non-empty content is spoken.
            TTSController.getInstance(this).playText(content, null);
        }
    }

    /**
     * The recommended lot becomes the target. Its coordinates come as text; a lot without them
     * cannot be navigated to.
     */
    public final void navigateToRecommended() {
        if (recommended == null) {
            return;
        }
        try {
            desLat = Double.parseDouble(recommended.getLatitude());
            desLng = Double.parseDouble(recommended.getLongitude());
        } catch (RuntimeException e) {
            showToast("该停车场暂无位置信息");
            return;
        }
        parkName = recommended.getParkName();
        parkCode = recommended.getParkCode();
        // Cleared so a second tap does nothing until the next notice arrives.
        recommended = null;
        noticeLayout.setVisibility(View.GONE);
        showTarget();
        showDistance(locLat, locLng);
    }

    @Override
    public void onDestroy() {
        // Speech stops and both presenters detach before the activity goes away, so no late fix or
        // notice reaches a dead screen.
        TTSController.getInstance(this).stopSpeaking();
        locationOnPresenter.detachView();
        locationNotifyPresenter.detachView();
        super.onDestroy();
    }
}
