package keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * An on-screen keyboard for typing licence plates, docked at the bottom of the activity. While
 * the province slot is empty it offers the province abbreviations; once the screen reports the
 * province as filled (provinceFilled / provinceEntered, then refresh / changeKeyboard) it offers
 * digits and letters. Every key press goes to the {@link PlateInputView}.
 */
public class PlateInputPresenter {

    /** Receives key presses: delete is true for the delete key, otherwise key is the character. */
    public interface PlateInputView {

        /** Called for every key press. By default handed on to onPlateInput. */
        default void onKeyInput(boolean delete, String key) {
            // A screen that overrides onKeyInput never reaches onPlateInput. One that overrides
            // only onPlateInput gets every key through here.
            onPlateInput(delete, key);
        }

        /** Alternative name of the key callback for screens that implement this one instead. */
        default void onPlateInput(boolean delete, String key) {
        }
    }

    /**
     * buildKeys adds the double-width delete key at the end of the last row of either table.
     */
    public static final String[][] PROVINCE_ROWS = {
            {"京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘"},
            {"皖", "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋"},
            {"蒙", "陕", "吉", "闽", "贵", "粤", "青", "藏", "川", "宁"},
            {"琼"}
    };

    public static final String[][] LETTER_ROWS = {
            {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"},
            {"Q", "W", "E", "R", "T", "Y", "U", "I", "O", "P"},
            {"A", "S", "D", "F", "G", "H", "J", "K", "L"},
            {"Z", "X", "C", "V", "B", "N", "M", "学", "警", "港", "澳", "挂"}
    };

    public static final String DELETE_TEXT = "删除";

    public final Activity activity;
    public PlateInputView plateInputView;
    public LinearLayout keyboardView;

    /** Set by the screen when the province slot is filled (and cleared when it is emptied). */
    public boolean provinceFilled;
    /** Same meaning as provinceFilled, for screens that use this name. */
    public boolean provinceEntered;

    /** The keyboard currently built: true for digits and letters, false for provinces. */
    public boolean showingLetters;

    public PlateInputPresenter(Activity activity) {
        this.activity = activity;
        // An activity that implements PlateInputView gets the keys without a setter call; either
        // setter replaces it.
        if (activity instanceof PlateInputView) {
            this.plateInputView = (PlateInputView) activity;
        }
    }

    public void setOnKeyInputListener(PlateInputView view) {
        this.plateInputView = view;
    }

    public void setPlateInputView(PlateInputView view) {
        this.plateInputView = view;
    }

    /** True when the keys after the province should be offered. */
    public boolean isProvinceDone() {
        return provinceFilled || provinceEntered;
    }

    /** Builds the keyboard and docks it (hidden) at the bottom of the screen, once. */
    public void prepare() {
        // Built only once; later calls keep the existing keyboard and which keys it shows.
        if (keyboardView != null) {
            return;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // With no content view, keyboardView stays null and show does nothing.
        if (content == null) {
            return;
        }
        keyboardView = new LinearLayout(activity);
        keyboardView.setOrientation(LinearLayout.VERTICAL);
        keyboardView.setBackgroundColor(Color.rgb(0xD1, 0xD5, 0xDB));
        int pad = dp(4);
        keyboardView.setPadding(pad, pad, pad, pad);
        // Clickable so that taps between the keys stop at the keyboard and do not reach the views
        // below it.
        keyboardView.setClickable(true);
        keyboardView.setVisibility(View.GONE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        content.addView(keyboardView, params);
        buildKeys(isProvinceDone());
    }

    /** Shows the keyboard for the current state, hiding the system input method. */
    public void show() {
        prepare();
        // prepare leaves keyboardView null when the activity had no content view.
        if (keyboardView == null) {
            return;
        }
        hideSoftInputMethod();
        // Rebuilds the keys only if the province state changed while the keyboard was hidden.
        refresh();
        keyboardView.setVisibility(View.VISIBLE);
        // Keeps it drawn above views that were added to the content after it.
        keyboardView.bringToFront();
    }

    public void showKeyboard() {
        show();
    }

    public void hide() {
        if (keyboardView != null) {
            keyboardView.setVisibility(View.GONE);
        }
    }

    public void hideKeyboard() {
        hide();
    }

    public boolean isShowing() {
        return keyboardView != null && keyboardView.getVisibility() == View.VISIBLE;
    }

    /** Switches to the province or the letter keys, whichever the state asks for. */
    public void refresh() {
        // Setting the flags alone changes nothing on screen; this rebuilds only when the keys
        // shown differ from what the state asks for.
        if (keyboardView != null && showingLetters != isProvinceDone()) {
            buildKeys(isProvinceDone());
        }
    }

    public void changeKeyboard() {
        refresh();
    }

    /** Keeps the system keyboard closed so that only the plate keyboard is used. */
    public void hideSoftInputMethod() {
        // ALWAYS_HIDDEN keeps the system keyboard from opening on later focus changes; the call
        // below closes one that is already open.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token to close it from.
        if (imm != null && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void buildKeys(boolean letters) {
        showingLetters = letters;
        // The old buttons are dropped, and every build creates new ones.
        keyboardView.removeAllViews();
        String[][] rows = letters ? LETTER_ROWS : PROVINCE_ROWS;
        for (int i = 0; i < rows.length; i++) {
            LinearLayout row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_HORIZONTAL);
            for (String key : rows[i]) {
                row.addView(createKey(key, false), keyParams(1f));
            }
            // Delete ends the last row at twice the weight of a normal key.
            if (i == rows.length - 1) {
                row.addView(createKey(DELETE_TEXT, true), keyParams(2f));
            }
            keyboardView.addView(row, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public LinearLayout.LayoutParams keyParams(float weight) {
        // A width of 0 plus a weight splits the row by weight, so each key in a 10-key row gets a
        // tenth of the width, minus its margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dp(44), weight);
        int margin = dp(2);
        params.setMargins(margin, margin, margin, margin);
        return params;
    }

    public Button createKey(final String key, final boolean delete) {
        Button button = new Button(activity);
        button.setText(key);
        button.setAllCaps(false);
        button.setPadding(0, 0, 0, 0);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(Color.BLACK);
        button.setBackgroundColor(delete ? Color.rgb(0xAD, 0xB5, 0xBD) : Color.WHITE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (plateInputView != null) {
                    // Delete sends an empty key, so the screen tells it apart only by the flag.
                    plateInputView.onKeyInput(delete, delete ? "" : key);
                }
            }
        });
        return button;
    }

    public int dp(float value) {
        // The cast truncates: at density 2.75, 44 dp gives 121 px but 2 dp gives 5 px (5.5 cut
        // down).
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }
}
