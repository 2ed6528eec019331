package com.sysavex.huangshi.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A status label drawn on a ribbon ("belt"): a band in the belt colour with a notched tail on
 * its left, the text in white on top. The card list colours it by card type and state.
 */
public class ChenllTextView extends AppCompatTextView {

    private final Paint beltPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path belt = new Path();

    public ChenllTextView(Context context) {
        this(context, null);
    }

    public ChenllTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        beltPaint.setStyle(Paint.Style.FILL);
        // Grey until setBeltColor is called.
        beltPaint.setColor(Color.rgb(123, 123, 123));
        setTextColor(Color.WHITE);
        // Room for the notch left of the text.
        int notch = (int) (8 * getResources().getDisplayMetrics().density);
        // Adds to the padding from XML rather than replacing it.
        setPadding(getPaddingLeft() + notch, getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    public void setBeltColor(int color) {
        beltPaint.setColor(color);
        // Redraws with the new colour.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Must match the 8 dp added to the padding so the text clears the notch. At density 2 it
        // is 16 px.
        float notch = 8 * getResources().getDisplayMetrics().density;
        belt.reset();
        belt.moveTo(0, 0);
        belt.lineTo(w, 0);
        belt.lineTo(w, h);
        belt.lineTo(0, h);
        // The left edge runs in to the notch tip at mid-height. For a 100 × 40 px view at density
        // 2 the tip is at (16, 20).
        belt.lineTo(notch, h / 2);
        belt.close();
        // The belt is drawn before super.onDraw, so the text lands on top of it.
        canvas.drawPath(belt, beltPaint);
        super.onDraw(canvas);
    }
}
