package com.sysavex.huangshi.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Pay-password box: six cells, one dot per digit typed. Only digits are taken and at most six of
 * them. Every change goes to the listener's onPasswordChanged; once six digits are in, the listener
 * gets the whole password through onPasswordEntered, onPasswordInput and verifyPassword (each
 * screen overrides the one it needs).
 */
public class PayPsdInputView extends AppCompatEditText {

    /**
     * Sets the filter cap, the length that fires the entry callbacks, and the number of cells all
     * at once. ChargeInputView inherits it.
     */
    public static final int PASSWORD_LENGTH = 6;

    /**
     * Callbacks of the password box. All have empty defaults, so a screen overrides only what it
     * uses.
     */
    public interface PasswordCompareListener {

        /**
         * Called on every change with the digits typed so far (also when the box is cleared).
         */
        default void onPasswordChanged(String password) {
        }

        /**
         * Called once six digits are in.
         */
        default void onPasswordEntered(String password) {
        }

        /**
         * Called once six digits are in.
         */
        default void onPasswordInput(String password) {
        }

        /**
         * Called once six digits are in, for the screen to have the password checked.
         */
        default void verifyPassword(String password) {
        }

        /**
         * Result hook for the screen's own check of the entered password: the check passed. The
         * box never calls it; whoever checks the password does.
         */
        default void onPasswordVerified() {
        }

        /**
         * Result hook for the screen's own check of the entered password: it was refused, with
         * the reason. The box never calls it; whoever checks the password does.
         */
        default void onPasswordError(String message) {
        }
    }

    /**
     * Null until setComparePassword is called; changes made before then are not reported.
     */
    private PasswordCompareListener comparePassword;

    private Paint borderPaint;
    private Paint dotPaint;
    private final RectF cell = new RectF();

    public PayPsdInputView(Context context) {
        this(context, null);
    }

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.rgb(204, 204, 204));
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.rgb(51, 51, 51));

        // Replaces any filters from XML, such as maxLength. Digits are kept first, then the text
        // is capped at six.
        setFilters(new InputFilter[]{PayPsdInputView::keepDigits, new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        // Number keyboard with the input treated as a password.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        // No long press, so the long-press menu cannot be opened on the box.
        setLongClickable(false);
        // Removing the background keeps the EditText underline out from under the cells.
        setBackground(null);
    }

    /**
     * Drops every character of the input that is not a digit; null keeps the input as it is.
     */
    static CharSequence keepDigits(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Looks only at the inserted range; what the box already holds plays no part. Only ASCII 0
        // to 9 pass.
        StringBuilder digits = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        // Null tells the framework to insert the input unchanged. "12a3" gives "123", "1234" gives
        // null, and an input with no digits at all gives "", so nothing is inserted.
        return digits.length() == end - start ? null : digits;
    }

    public PasswordCompareListener getComparePassword() {
        return comparePassword;
    }

    /**
     * Holds one listener; setting another replaces it, and null stops all callbacks.
     */
    public void setComparePassword(PasswordCompareListener comparePassword) {
        this.comparePassword = comparePassword;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // super runs first, so the text is already in place when the listener is called.
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // TextView's constructor sets the text before this class's fields exist, so the listener
        // can still be null here.
        if (comparePassword == null) {
            return;
        }
        String password = text == null ? "" : text.toString();
        comparePassword.onPasswordChanged(password);
        // Fires on every change that leaves six digits in the box. If one digit is deleted and
        // retyped, all three fire again, in this order.
        if (password.length() == PASSWORD_LENGTH) {
            comparePassword.onPasswordEntered(password);
            comparePassword.onPasswordInput(password);
            comparePassword.verifyPassword(password);
        }
    }

    /**
     * Six cells side by side across the content width, a filled dot in each cell that holds a
     * digit. The digits themselves are never drawn.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is skipped, so the hint and cursor are not drawn either.
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The cells have no gaps between them; at a content width of 300 px each cell is 50 px
        // wide.
        float cellWidth = width / PASSWORD_LENGTH;
        // Each cell is inset by half the stroke so its border stays inside the cell. Neighbouring
        // borders therefore sit side by side; at density 2 the inset is 1 px.
        float half = borderPaint.getStrokeWidth() / 2;
        int typed = getText() == null ? 0 : getText().length();
        // A 50 × 60 px cell gets a dot of radius 6.25 px.
        float radius = Math.min(cellWidth, height) / 8;
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            cell.set(left + i * cellWidth + half, top + half, left + (i + 1) * cellWidth - half, top + height - half);
            canvas.drawRect(cell, borderPaint);
            if (i < typed) {
                canvas.drawCircle(cell.centerX(), cell.centerY(), radius, dotPaint);
            }
        }
    }
}
