package com.sysavex.huangshi.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.sysavex.huangshi.R;

/**
 * The time filter of the exchange records (integral/queryCustScoreDetail): a pick reports its
 * timeType, "1" the last month, "2" three months, "3" half a year, "4" everything (the records
 * screen's default), then the dialog closes.
 */
public class DialogIntegralTimeSelect2 extends Dialog {

    public interface OnTimeTypeSelectListener {
        void onTimeTypeSelected(String timeType);
    }

    public OnTimeTypeSelectListener listener;

    public DialogIntegralTimeSelect2(Activity context, OnTimeTypeSelectListener listener) {
        super(context, R.style.MyDialog);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This reuses the layout of DialogIntegralTimeSelect, so both depend on the same four ids.
        setContentView(R.layout.dialog_integral_time_select);
        // The codes are strings because they are sent to the server as they are.
        findViewById(R.id.tv_one).setOnClickListener(v -> select("1"));
        findViewById(R.id.tv_two).setOnClickListener(v -> select("2"));
        findViewById(R.id.tv_three).setOnClickListener(v -> select("3"));
        findViewById(R.id.tv_four).setOnClickListener(v -> select("4"));
    }

    private void select(String timeType) {
        // The dialog closes before the listener runs, so the listener may reload the records
        // straight away.
        dismiss();
        if (listener != null) {
            listener.onTimeTypeSelected(timeType);
        }
    }
}
