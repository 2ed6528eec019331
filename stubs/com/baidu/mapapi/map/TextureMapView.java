// Stand-in for the Baidu map SDK's TextureMapView: not the vendor's code.
// A real FrameLayout (so layouts can hold it) that owns one in-memory BaiduMap and draws its
// markers and the own-position dot on a plain background. There are no map tiles.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class TextureMapView extends FrameLayout {
    private BaiduMap map;
    private boolean zoomControlsShown = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextureMapView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public BaiduMap getMap() {
        if (map == null) {
            map = new BaiduMap(this);
        }
        return map;
    }

    /**
     * Only records the flag; no zoom buttons are drawn here, unlike the Baidu view, which shows or
     * hides them.
     */
    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    public boolean isZoomControlsShown() {
        return zoomControlsShown;
    }

    /**
     * Does nothing here; the Baidu view resumes and pauses its map rendering in these.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        if (map != null) {
            map.clear();
        }
    }

    /**
     * outState is ignored here, so no map state is kept; the Baidu view saves its state into it.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new Runnable() {
            @Override
            public void run() {
                getMap().onLoaded();
            }
        });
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
        for (Overlay overlay : map.overlays()) {
            if (!(overlay instanceof Marker) || ((Marker) overlay).getPosition() == null) {
                continue;
            }
            Marker marker = (Marker) overlay;
            float[] p = map.project(marker.getPosition(), w, h);
            Bitmap icon = marker.getIcon() != null ? marker.getIcon().getBitmap(getContext()) : null;
            if (icon != null) {
                canvas.drawBitmap(icon, p[0] - icon.getWidth() / 2f, p[1] - icon.getHeight(), null);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(p[0], p[1], 8f, paint);
            }
        }
        MyLocationData here = map.getLocationData();
        if (map.isMyLocationEnabled() && here != null) {
            float[] p = map.project(new LatLng(here.latitude, here.longitude), w, h);
            paint.setColor(Color.rgb(30, 120, 230));
            canvas.drawCircle(p[0], p[1], 10f, paint);
        }
    }
}
