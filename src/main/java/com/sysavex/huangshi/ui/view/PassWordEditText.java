/*
 * An edit text drawn as six bordered cells, each holding one typed digit, instead of the usual
 * text line. The input filters keep only digits and cap the length at six, so the text never holds
 * more characters than the cells onDraw loops over. onMeasure sets a minimum height from the text
 * size. onDraw lays the cells across the padded width and never calls the stock drawing, so only
 * the cells and digits appear.
 */
package com.sysavex.huangshi.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View.MeasureSpec;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Code box of six cells, one digit shown in each cell as it is typed (the SMS code of the login
 * screen). Takes digits only, at most six.
 */
public class PassWordEditText extends AppCompatEditText {

    public static final int CODE_LENGTH = 6;

    private Paint borderPaint;
    private Paint digitPaint;
    private final RectF cell = new RectF();

    public PassWordEditText(Context context) {
        this(context, null);
    }

    public PassWordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.rgb(204, 204, 204));
        digitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        digitPaint.setTextAlign(Paint.Align.CENTER);
        // Text size and colour are copied once here, so later changes to the view's text style do
        // not reach digitPaint.
        digitPaint.setTextSize(getTextSize());
        digitPaint.setColor(getCurrentTextColor());

        // Filters run in order: keepDigits from PayPsdInputView strips non-digits first, then the
        // length filter caps what is left at six.
        setFilters(new InputFilter[]{PayPsdInputView::keepDigits, new InputFilter.LengthFilter(CODE_LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setBackground(null);
        // The cells take the place of the hint.
        setHint(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Unless the height is fixed, the cells are tall enough for a digit with room around it.
        int minHeight = (int) (digitPaint.getTextSize() * 2.2f) + getPaddingTop() + getPaddingBottom();
        // With a 40 px text size and no padding, minHeight is 88. A measured height of 60 is
        // raised to 88 unless the height spec is EXACTLY.
        if (getMeasuredHeight() < minHeight && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), minHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The gap is one eighth of a cell slot. A 480 px content width gives a gap of 10 and cells
        // of (480 - 50) / 6, about 71.7 px.
        float gap = width / (CODE_LENGTH * 8f);
        float cellWidth = (width - gap * (CODE_LENGTH - 1)) / CODE_LENGTH;
        Editable text = getText();
        int typed = text == null ? 0 : text.length();
        Paint.FontMetrics fm = digitPaint.getFontMetrics();
        for (int i = 0; i < CODE_LENGTH; i++) {
            float x = left + i * (cellWidth + gap);
            cell.set(x, top, x + cellWidth, top + height);
            canvas.drawRect(cell, borderPaint);
            if (i < typed) {
                // Ascent is negative, so subtracting half of ascent plus descent moves the
                // baseline down until the glyph is centred vertically in the cell.
                float baseline = cell.centerY() - (fm.ascent + fm.descent) / 2;
                canvas.drawText(String.valueOf(text.charAt(i)), cell.centerX(), baseline, digitPaint);
            }
        }
    }
}
