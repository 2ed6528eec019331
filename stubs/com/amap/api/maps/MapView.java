// Stand-in for the AMap map SDK's MapView: not the vendor's code.
// A real FrameLayout (so layouts can hold it) that owns one in-memory AMap and draws its circles
// and markers on a plain background; open info windows are child views. There are no map tiles.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {
    private static final String STATE_CAMERA = "com.amap.api.maps.MapView.camera";

    private AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            double[] c = savedInstanceState.getDoubleArray(STATE_CAMERA);
            if (c != null && c.length == 5) {
                getMap().restoreCamera(new CameraPosition(new LatLng(c[0], c[1]), (float) c[2], (float) c[3], (float) c[4]));
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                getMap().onLoaded();
            }
        });
    }

    /**
     * Empty in this stub, like onPause below. The SDK's MapView resumes and pauses map rendering
     * in these.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Only clears markers, circles and the info window. The SDK's MapView also releases its map
     * resources here.
     */
    public void onDestroy() {
        if (map != null) {
            map.clear();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition c = getMap().getCameraPosition();
        outState.putDoubleArray(STATE_CAMERA, new double[]{c.target.latitude, c.target.longitude, c.zoom, c.tilt, c.bearing});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(242, 239, 233));
        if (map == null) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        double mpp = map.metresPerPixel();
        for (Circle circle : map.circles()) {
            if (circle.getCenter() == null) {
                continue;
            }
            float[] p = map.project(circle.getCenter(), w, h);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.rgb(80, 160, 80));
            canvas.drawCircle(p[0], p[1], (float) (circle.getRadius() / mpp), paint);
        }
        for (Marker marker : map.markers()) {
            if (marker.getPosition() == null) {
                continue;
            }
            float[] p = map.project(marker.getPosition(), w, h);
            Bitmap icon = marker.getIcon() != null ? marker.getIcon().getBitmap(getContext()) : null;
            if (icon != null) {
                // The icon's bottom centre sits on the point.
                canvas.drawBitmap(icon, p[0] - icon.getWidth() / 2f, p[1] - icon.getHeight(), null);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.RED);
                canvas.drawCircle(p[0], p[1], 8f, paint);
            }
        }
    }
}
