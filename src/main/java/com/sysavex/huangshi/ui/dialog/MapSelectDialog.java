package com.sysavex.huangshi.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.PotInfo;

import app.util3.BitmapUtils;

/**
 * Lets the user navigate to a park with one of the map apps installed on the device (AMap, Baidu,
 * Tencent or Google maps), or with the app's own navigation, which is left to the listener. Each
 * app row is shown only when that app is installed; with none installed the dialog says so and
 * offers the app's own navigation alone.
 */
public class MapSelectDialog extends Dialog {

    /**
     * Each name serves both for the install check and as the target package of the navigation
     * intent.
     */
    public static final String PACKAGE_AMAP = "com.autonavi.minimap";
    public static final String PACKAGE_BAIDU = "com.baidu.BaiduMap";
    public static final String PACKAGE_TENCENT = "com.tencent.map";
    public static final String PACKAGE_GOOGLE = "com.google.android.apps.maps";

    public interface OnMapSelectListener {
        /**
         * The user chose the app's own navigation.
         */
        void onSelect();
    }

    public Context context;
    public PotInfo potInfo;
    public OnMapSelectListener listener;

    public MapSelectDialog(Context context, PotInfo potInfo, OnMapSelectListener listener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.potInfo = potInfo;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_map_select);
        // Only an Activity gives a display to measure; with any other context the style's width is
        // kept.
        if (context instanceof Activity) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = displayMetrics.widthPixels;
            window.setAttributes(attributes);
        }
        initViews();
    }

    public final void initViews() {
        TextView parkName = findViewById(R.id.tv_park_name);
        if (potInfo != null) {
            parkName.setText(potInfo.getPotName());
        }
        // Non-short-circuit |= makes every showApp run, so each row gets its visibility and click
        // set even after one is found.
        boolean any = false;
        any |= showApp(R.id.ll_amap, PACKAGE_AMAP);
        any |= showApp(R.id.ll_baidu, PACKAGE_BAIDU);
        any |= showApp(R.id.ll_tencent, PACKAGE_TENCENT);
        any |= showApp(R.id.ll_google, PACKAGE_GOOGLE);
        // The no-map notice appears only when all four rows are hidden.
        findViewById(R.id.tv_no_map).setVisibility(any ? View.GONE : View.VISIBLE);
        // The app's own navigation is always offered, even when no map app is installed.
        findViewById(R.id.ll_app_navi).setOnClickListener(view -> onAppNaviClick(view));
        findViewById(R.id.cancelButton).setOnClickListener(view -> dismiss());
    }

    /**
     * Shows the row of one map app when it is installed and wires it to open that app.
     */
    private boolean showApp(int rowId, final String packageName) {
        View row = findViewById(rowId);
        boolean installed = BitmapUtils.isPackageInstalled(context, packageName);
        row.setVisibility(installed ? View.VISIBLE : View.GONE);
        if (installed) {
            // A hidden row gets no listener, because it can never be tapped.
            row.setOnClickListener(view -> openMapApp(packageName));
        }
        return installed;
    }

    private void onAppNaviClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onSelect();
        }
    }

    /**
     * The park's coordinates are AMap's (GCJ-02); Baidu is told so, the others take them as they
     * are.
     */
    public final void openMapApp(String packageName) {
        // With no park there is nothing to navigate to, so the dialog just closes.
        if (potInfo == null) {
            dismiss();
            return;
        }
        // A null name becomes "", so the text "null" never appears in a URI.
        String name = potInfo.getPotName() == null ? "" : potInfo.getPotName();
        double lat = potInfo.getLat();
        double lng = potInfo.getLng();
        String uri;
        if (PACKAGE_AMAP.equals(packageName)) {
            // Only the name and the package are encoded; the numbers go in as Java's decimal text
            // of the doubles.
            uri = "androidamap://navi?sourceApplication=" + Uri.encode(context.getPackageName())
                    + "&poiname=" + Uri.encode(name) + "&lat=" + lat + "&lon=" + lng + "&dev=0&style=2";
        } else if (PACKAGE_BAIDU.equals(packageName)) {
            // The whole destination is encoded as one value, so its "|" and ":" separators stay
            // inside the destination parameter.
            uri = "baidumap://map/direction?destination=" + Uri.encode("latlng:" + lat + "," + lng + "|name:" + name)
                    + "&coord_type=gcj02&mode=driving&src=" + Uri.encode(context.getPackageName());
        } else if (PACKAGE_TENCENT.equals(packageName)) {
            // Tencent takes the coordinate pair as lat,lng, with latitude first.
            uri = "qqmap://map/routeplan?type=drive&to=" + Uri.encode(name) + "&tocoord=" + lat + "," + lng
                    + "&referer=" + Uri.encode(context.getPackageName());
        } else {
            // This branch takes any package that is not one of the three above; the rows only ever
            // pass PACKAGE_GOOGLE here.
            uri = "google.navigation:q=" + lat + "," + lng;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Pinning the package makes the chosen app handle the URI rather than a chooser or another
        // app with the same scheme.
        intent.setPackage(packageName);
        if (!(context instanceof Activity)) {
            // A start from a non-Activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The app can be gone by the time of the tap, or may not handle the URI; either way the
        // user gets a toast instead of a crash.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "无法打开该地图应用", Toast.LENGTH_SHORT).show();
        }
        // The dialog closes whether the map app opened or not.
        dismiss();
    }
}
