package com.sysavex.huangshi.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dashed horizontal divider across the view's width, centred vertically.
 */
public class DashLineView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public DashLineView(Context context) {
        this(context, null);
    }

    public DashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // At density 3 this gives a 3 px stroke, 12 px dashes and 9 px gaps.
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.rgb(221, 221, 221));
        paint.setStrokeWidth(density);
        // 4 dp dashes with 3 dp gaps.
        paint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the horizontal padding is used; top and bottom padding do not move the line.
        float y = getHeight() / 2f;
        // Drawn as a path: a dashed drawLine is not dashed on hardware-accelerated canvases.
        path.reset();
        // The path is rebuilt from the current size and padding on every draw, so a resize needs
        // no extra step.
        path.moveTo(getPaddingLeft(), y);
        path.lineTo(getWidth() - getPaddingRight(), y);
        canvas.drawPath(path, paint);
    }
}
