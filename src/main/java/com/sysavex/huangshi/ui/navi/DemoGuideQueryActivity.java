package com.sysavex.huangshi.ui.navi;

import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Guidance along the route the navigation engine planned last (the charging screens start it once
 * the plan reports it is ready): shows where the route ends and how long it is. Exit closes it.
 */
public class DemoGuideQueryActivity extends BaseActivity {

    public TextView targetView;
    public TextView distanceView;

    public DecimalFormat meterFormat = new DecimalFormat("0.0");
    public DecimalFormat kilometerFormat = new DecimalFormat("0.00");
    /**
     * Coordinates are shown with six decimals.
     */
    public DecimalFormat degreeFormat = new DecimalFormat("0.000000");

    @Override
    public int getLayout() {
        return R.layout.activity_demo_guide_query;
    }

    @Override
    public void setupActivityComponent() {
    }

    @Override
    public void initUiAndListener() {
        targetView = findViewById(R.id.tv_guide_target);
        distanceView = findViewById(R.id.tv_guide_distance);
        findViewById(R.id.btn_guide_exit).setOnClickListener(this::onExitClick);

        List<BNRoutePlanNode> route = BaiduNaviManagerFactory.getRoutePlanManager().getLastRoute();
        // A route needs at least a start and an end; anything shorter shows "no route".
        if (route == null || route.size() < 2) {
            targetView.setText("暂无导航路线");
            distanceView.setText("");
            return;
        }
        // The last node is the destination.
        BNRoutePlanNode target = route.get(route.size() - 1);
        targetView.setText("目的地：" + degreeFormat.format(target.getLatitude()) + ", "
                + degreeFormat.format(target.getLongitude()));
        distanceView.setText("全程" + distanceText(routeLength(route)));
    }

    /**
     * The length of the route in metres, leg by leg.
     */
    public static double routeLength(List<BNRoutePlanNode> route) {
        double meters = 0;
        // The length is the sum of straight-line legs between nodes, not the road distance. Nodes
        // A, B, C give |AB| + |BC|; zero or one node gives 0.
        for (int i = 1; i < route.size(); i++) {
            meters += DistanceUtil.getDistance(
                    new LatLng(route.get(i - 1).getLatitude(), route.get(i - 1).getLongitude()),
                    new LatLng(route.get(i).getLatitude(), route.get(i).getLongitude()));
        }
        return meters;
    }

    /**
     * Under 1 km in metres with one decimal, otherwise in km with two.
     */
    public final String distanceText(double meters) {
        // For example, 999.9 gives "999.9m" and 1500 gives "1.50km".
        if (meters / 1000 < 1) {
            return meterFormat.format(meters) + "m";
        }
        return kilometerFormat.format(meters / 1000) + "km";
    }

    private void onExitClick(View view) {
        finish();
    }
}
