package com.sysavex.huangshi.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView.BufferType;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that shows its first lines only, ending in an ellipsis; a tap shows it whole and a
 * second tap folds it again. Setting a new text folds it.
 */
public class ExpandTextView extends AppCompatTextView {

    public static final int COLLAPSED_LINES = 2;

    private boolean expanded;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Overrides any maxLines or ellipsize from XML, so the view always starts folded.
        applyState();
        // Setting the listener makes the whole view clickable.
        setOnClickListener(v -> {
            expanded = !expanded;
            applyState();
        });
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Called from TextView's constructor too, before this class has set anything up.
        expanded = false;
        super.setText(text, type);
        // Any line limit a caller set is overwritten here and on every tap. Every setText folds
        // the view, even when the text is the same.
        applyState();
    }

    private void applyState() {
        if (expanded) {
            // MAX_VALUE lifts the line limit.
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
        } else {
            setMaxLines(COLLAPSED_LINES);
            setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
