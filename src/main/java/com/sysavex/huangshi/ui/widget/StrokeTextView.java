/*
 * Draws outlined text by pairing this TextView with a second TextView built from the same context
 * and attributes, whose paint strokes the glyphs 7 pixels wide in white. Layout params, measure
 * specs and layout bounds are passed on so both views share one size, and onMeasure copies the
 * current text across. onDraw paints the stroked copy first and the normal fill over it, so the
 * outline shows around each letter.
 */
package com.sysavex.huangshi.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint("AppCompatCustomView")
public final class StrokeTextView extends TextView {
    // Outlined copy of this view's text, drawn underneath it
    private TextView strokeLayer;

    public StrokeTextView(Context context, AttributeSet attributeSet) {
        super(context,attributeSet);
        // Sharing the attribute set gives the copy the same text size, typeface and gravity, so
        // both glyph runs line up.
        this.strokeLayer = new TextView(context, attributeSet);
        this.setupStroke();

    }

    public StrokeTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context,attributeSet,defStyleAttr);
        this.strokeLayer = new TextView(context, attributeSet, defStyleAttr);
        this.setupStroke();
    }

    public StrokeTextView(Context context) {
        super(context);
        this.strokeLayer = new TextView(context);
        this.setupStroke();
    }

    public final void setupStroke() {
        if (this.strokeLayer == null) {
            Intrinsics.throwNpe();
        }
        TextPaint paint = this.strokeLayer.getPaint();
        Intrinsics.checkExpressionValueIsNotNull(paint, "paint");
        // Width is in pixels; with STROKE style only the glyph edges are painted, and half the
        // width falls outside the filled letter.
        paint.setStrokeWidth(7f);
        paint.setStyle(Paint.Style.STROKE);
        if (strokeLayer == null) {
            Intrinsics.throwNpe();
        }
        strokeLayer.setTextColor(Color.parseColor("#ffffff"));

    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super.setLayoutParams(layoutParams);
        if (this.strokeLayer == null) {
            Intrinsics.throwNpe();
        }
        strokeLayer.setLayoutParams(layoutParams);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.strokeLayer == null) {
            Intrinsics.throwNpe();
        }
        // Keep the stroke layer's text in sync with this view's text
        CharSequence text = strokeLayer.getText();
        // Text set on this view reaches the copy only here, on the next measure pass.
        if (text == null || !Intrinsics.areEqual(text, getText())) {
            if (strokeLayer == null) {
                Intrinsics.throwNpe();
            }
            strokeLayer.setText(getText());
            postInvalidate();
        }
        if (strokeLayer == null) {
            Intrinsics.throwNpe();
        }
        strokeLayer.measure(widthMeasureSpec,heightMeasureSpec);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (strokeLayer == null) {
            Intrinsics.throwNpe();
        }
        // The copy is drawn straight onto this view's canvas, so only its width and height from
        // these bounds affect drawing.
        strokeLayer.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (strokeLayer == null) {
            Intrinsics.throwNpe();
        }
        // Drawing the copy first leaves the regular fill on top of the outline.
        strokeLayer.draw(canvas);
        super.onDraw(canvas);
    }
}
