package com.sysavex.huangshi.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sysavex.huangshi.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Filters the points history by time: the last month, three months, half year, or everything. A
 * pick reports its label and the start of the period ("yyyy-MM-dd HH:mm:ss", the beginTime of
 * score/queryCustScoreDetailNewVersion; "" for everything), then the dialog closes. The four views
 * are bound by DialogIntegralTimeSelect_ViewBinding.
 */
public class DialogIntegralTimeSelect extends Dialog {

    public interface OnTimeSelectListener {
        void onTimeSelected(String text, String beginTime);
    }

    public OnTimeSelectListener listener;

    public DialogIntegralTimeSelect(Activity context, OnTimeSelectListener listener) {
        super(context, R.style.MyDialog);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_integral_time_select);
        // This must come after setContentView: the binding looks the four views up in the content,
        // and before that finds none.
        ButterKnife.bind(this);
    }

    /**
     * These ids must exist in dialog_integral_time_select, and the generated binding relies on
     * them too.
     */
    @OnClick({R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_one:
                // The label goes back to the caller as the text to display for the chosen filter.
                select("近一个月", monthsAgo(1));
                break;
            case R.id.tv_two:
                select("近三个月", monthsAgo(3));
                break;
            case R.id.tv_three:
                select("近半年", monthsAgo(6));
                break;
            case R.id.tv_four:
                // An empty beginTime puts no lower limit on the history.
                select("全部", "");
                break;
            default:
                break;
        }
    }

    private void select(String text, String beginTime) {
        // The dialog closes before the listener runs, so the listener may start a request or open
        // another dialog.
        dismiss();
        if (listener != null) {
            listener.onTimeSelected(text, beginTime);
        }
    }

    /**
     * Now, the given number of months back, on the device clock.
     */
    public static String monthsAgo(int months) {
        Calendar calendar = Calendar.getInstance();
        // Calendar keeps the day within the target month: from the 31st, one month back lands on
        // the previous month's last day if that month is shorter.
        calendar.add(Calendar.MONTH, -months);
        // Locale.CHINA keeps the digits in ASCII whatever the device language is; the time zone is
        // the device's.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(calendar.getTime());
    }
}
