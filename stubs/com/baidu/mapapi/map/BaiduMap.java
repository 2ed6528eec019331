// Stand-in for the Baidu map SDK's BaiduMap (the map controller behind a TextureMapView): not the
// vendor's code. Keeps overlays, map status, settings and the own-position layer in memory; status
// callbacks are posted to the main looper as the real map reports them after a change. In
// FOLLOWING (or COMPASS) mode new position data moves the map onto it, as on a device.
// The perform* methods are for the host driver: they do what a finger on the map would do.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class BaiduMap {
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        /** Reasons given to onMapStatusChangeStart(MapStatus, int). */
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final TextureMapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(new LatLng(31.502507, 120.365970), 12f, 0f, 0f);
    private OnMapStatusChangeListener statusListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapLoadedCallback loadedCallback;
    private boolean loaded;
    private boolean myLocationEnabled;
    private MyLocationConfiguration locationConfiguration =
            new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
    private MyLocationData locationData;
    private boolean trafficEnabled;

    BaiduMap(TextureMapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public MyLocationConfiguration getLocationConfiguration() {
        return locationConfiguration;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
        view.invalidate();
        if (data == null || !myLocationEnabled
                || locationConfiguration.locationMode == MyLocationConfiguration.LocationMode.NORMAL) {
            return;
        }
        LatLng here = new LatLng(data.latitude, data.longitude);
        float rotate = locationConfiguration.locationMode == MyLocationConfiguration.LocationMode.COMPASS
                ? data.direction : status.rotate;
        if (!here.equals(status.target) || rotate != status.rotate) {
            setStatus(new MapStatus(here, status.zoom, rotate, status.overlook),
                    OnMapStatusChangeListener.REASON_API_ANIMATION);
        }
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
        view.invalidate();
    }

    public MapStatus getMapStatus() {
        return status;
    }

    /**
     * Applied at once, just as setMapStatus is; the SDK animates the change over time.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setStatus(update.applyTo(status), OnMapStatusChangeListener.REASON_API_ANIMATION);
    }

    public void setMapStatus(MapStatusUpdate update) {
        setStatus(update.applyTo(status), OnMapStatusChangeListener.REASON_API_ANIMATION);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create(this);
        overlays.add(overlay);
        view.invalidate();
        return overlay;
    }

    public void clear() {
        overlays.clear();
        view.invalidate();
    }

    public void hideInfoWindow() {
        // No info window is ever opened on this map.
    }

    /** A tap on the marker, as the user would make it. */
    public void performMarkerClick(Marker marker) {
        if (markerClickListener != null) {
            markerClickListener.onMarkerClick(marker);
        }
    }

    /** A drag that leaves the map centred on target. */
    public void performDrag(LatLng target) {
        setStatus(new MapStatus(target, status.zoom, status.rotate, status.overlook),
                OnMapStatusChangeListener.REASON_GESTURE);
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        view.invalidate();
    }

    void changed() {
        view.invalidate();
    }

    List<Overlay> overlays() {
        return overlays;
    }

    void onLoaded() {
        if (!loaded) {
            loaded = true;
            if (loadedCallback != null) {
                loadedCallback.onMapLoaded();
            }
        }
    }

    /** Screen position (pixels) of a point, in Web Mercator with 256-pixel tiles at the map zoom. */
    float[] project(LatLng point, int width, int height) {
        double scale = 256 * Math.pow(2, status.zoom);
        double x = (point.longitude - status.target.longitude) / 360.0;
        double y = mercatorY(point.latitude) - mercatorY(status.target.latitude);
        return new float[]{(float) (width / 2.0 + x * scale), (float) (height / 2.0 + y * scale)};
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private void setStatus(final MapStatus next, final int reason) {
        status = next;
        view.invalidate();
        // Start, one change and finish are posted together, whereas the SDK calls
        // onMapStatusChange repeatedly while the map moves.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (statusListener != null) {
                    statusListener.onMapStatusChangeStart(next, reason);
                    statusListener.onMapStatusChange(next);
                    statusListener.onMapStatusChangeFinish(next);
                }
            }
        });
    }
}
