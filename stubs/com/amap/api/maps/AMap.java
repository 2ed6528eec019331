// Stand-in for the AMap map SDK's AMap (the map controller behind a MapView): not the vendor's code.
// Keeps markers, circles, camera and settings in memory; camera callbacks are posted to the main
// looper as the real map reports them after the move. MapView draws the markers and circles.
// The perform* methods are for the host driver: they do what a finger on the map would do.
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(31.502507, 120.365970), 10f, 0f, 0f);
    private OnMapLoadedListener mapLoadedListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener infoWindowClickListener;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private boolean trafficEnabled;
    private boolean loaded;
    private Marker infoWindowMarker;
    private View infoWindowView;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Only stores the flag. No location dot is drawn and no fix is requested, whereas the
        // SDK's map shows the device position when this is on.
        myLocationEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        // Only stores the flag and redraws. MapView.onDraw paints no traffic layer, unlike the
        // SDK, which overlays real-time traffic on the roads.
        trafficEnabled = enabled;
        mapView.invalidate();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.applyTo(camera));
    }

    /**
     * Jumps to the new camera at once, exactly like moveCamera. The SDK's animateCamera moves
     * there over an animation.
     */
    public void animateCamera(CameraUpdate update) {
        setCamera(update.applyTo(camera));
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        mapView.invalidate();
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(this, options);
        circles.add(circle);
        mapView.invalidate();
        return circle;
    }

    /** Removes every marker and circle, and closes the info window. */
    public void clear() {
        closeInfoWindow();
        markers.clear();
        circles.clear();
        mapView.invalidate();
    }

    /** The markers whose position lies inside the map view at the current camera. */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> shown = new ArrayList<>();
        int width = mapView.getWidth();
        int height = mapView.getHeight();
        for (Marker marker : markers) {
            if (marker.getPosition() == null) {
                continue;
            }
            float[] p = project(marker.getPosition(), width, height);
            // A view that is not laid out yet has no size: then every marker counts as shown.
            if (width == 0 || height == 0 || (p[0] >= 0 && p[0] <= width && p[1] >= 0 && p[1] <= height)) {
                shown.add(marker);
            }
        }
        return shown;
    }

    /** A tap on the marker: its listener runs, and unless it consumes the tap the info window opens. */
    public void performMarkerClick(Marker marker) {
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
            marker.showInfoWindow();
        }
    }

    /** A tap on the map away from any marker. */
    public void performMapClick(LatLng point) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(point);
        }
    }

    /** A drag that leaves the map centred on target. */
    public void performDrag(LatLng target) {
        setCamera(new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing));
    }

    // --- used by Marker, Circle and MapView ---

    public void showInfoWindow(final Marker marker) {
        closeInfoWindow();
        View view = null;
        if (infoWindowAdapter != null) {
            view = infoWindowAdapter.getInfoWindow(marker);
            if (view == null) {
                view = infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (view == null) {
            // Without an adapter view, only a plain title label is shown. The SDK's default info
            // window also shows the marker's snippet.
            if (marker.getTitle() == null || marker.getTitle().isEmpty()) {
                return;
            }
            TextView title = new TextView(mapView.getContext());
            title.setText(marker.getTitle());
            view = title;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoWindowClickListener != null) {
                    infoWindowClickListener.onInfoWindowClick(marker);
                }
            }
        });
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // The window sits at the top centre of the map view and does not follow camera moves. In
        // the SDK it is placed above the marker.
        mapView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
        infoWindowMarker = marker;
        infoWindowView = view;
    }

    public void hideInfoWindow(Marker marker) {
        if (infoWindowMarker == marker) {
            closeInfoWindow();
        }
    }

    public Marker getInfoWindowMarker() {
        return infoWindowMarker;
    }

    public void removeMarker(Marker marker) {
        hideInfoWindow(marker);
        markers.remove(marker);
        mapView.invalidate();
    }

    public void removeCircle(Circle circle) {
        circles.remove(circle);
        mapView.invalidate();
    }

    List<Marker> markers() {
        return markers;
    }

    List<Circle> circles() {
        return circles;
    }

    void restoreCamera(CameraPosition position) {
        camera = position;
    }

    void onLoaded() {
        if (!loaded) {
            loaded = true;
            if (mapLoadedListener != null) {
                mapLoadedListener.onMapLoaded();
            }
        }
    }

    /** Screen position (pixels) of a point, in Web Mercator with 256-pixel tiles at the camera zoom. */
    float[] project(LatLng point, int width, int height) {
        // Ignores the camera's tilt and bearing, so a rotated or tilted camera places points as if
        // flat and north-up, unlike the SDK's map.
        double scale = 256 * Math.pow(2, camera.zoom);
        double x = mercatorX(point.longitude) - mercatorX(camera.target.longitude);
        double y = mercatorY(point.latitude) - mercatorY(camera.target.latitude);
        return new float[]{(float) (width / 2.0 + x * scale), (float) (height / 2.0 + y * scale)};
    }

    /** Metres covered by one pixel at the camera centre. */
    double metresPerPixel() {
        return 2 * Math.PI * 6378137.0 * Math.cos(Math.toRadians(camera.target.latitude))
                / (256 * Math.pow(2, camera.zoom));
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private void closeInfoWindow() {
        if (infoWindowView != null) {
            mapView.removeView(infoWindowView);
        }
        infoWindowView = null;
        infoWindowMarker = null;
    }

    private void setCamera(final CameraPosition position) {
        camera = position;
        mapView.invalidate();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Sends one onCameraChange and one onCameraChangeFinish per move. The SDK's map
                // reports onCameraChange repeatedly while the camera is moving.
                if (cameraChangeListener != null) {
                    cameraChangeListener.onCameraChange(position);
                    cameraChangeListener.onCameraChangeFinish(position);
                }
            }
        });
    }
}
