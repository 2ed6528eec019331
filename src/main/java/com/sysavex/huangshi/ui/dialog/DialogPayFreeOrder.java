/*
 * Shows the outcome of a free-order payment. onCreate puts message in the title, picks a success
 * or error icon and hint texts according to success, stretches the dialog to screen width and
 * starts a five-second timer that dismisses it. The caller sets message and success before the
 * dialog is shown, and the close icon dismisses it at once. setOnDismissListener also cancels the
 * timer.
 */
package com.sysavex.huangshi.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysavex.huangshi.R;

public final class DialogPayFreeOrder extends Dialog {
    public String message;
    public boolean success;
    /**
     * Set by startAutoDismiss, so it stays null until onCreate has run.
     */
    public CountDownTimer countDownTimer;
    public Activity activity;

    /**
     * Ticks are ignored and only onFinish matters, dismissing after 5000 ms. Any exception from
     * dismiss is swallowed, so a failed dismiss does not crash the timer callback.
     */
    public final void startAutoDismiss() {
        this.countDownTimer = (new CountDownTimer(5000L, 1000L) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                try {
                    DialogPayFreeOrder.this.dismiss();
                } catch (Exception e) {
                    ;
                }

            }
        }).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            super.onCreate(savedInstanceState);
        }
        this.setContentView(R.layout.dialog_pay_free_order);
        DisplayMetrics dm = new DisplayMetrics();
        // The screen width comes from the activity the dialog was made with.
        Activity hostActivity = this.activity;

        hostActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window width is set to the full screen width in pixels, and the height keeps the
        // layout's value.
        lp.width = dm.widthPixels;
        dialogWindow.setAttributes(lp);
        TextView titleView = (TextView)this.findViewById(R.id.tv_title);
        String titleMessage = this.message;

        titleView.setText(titleMessage);
        TextView textView;
        // success selects both the icon and the two hint strings, while message is shown in either
        // case.
        if (this.success) {
            ((ImageView)this.findViewById(R.id.img_icon)).setImageResource(R.mipmap.icon_pay_free_order_sucess);
            textView = (TextView)this.findViewById(R.id.tv_title2);
            textView.setText("期待您的再次光临！");
            textView = (TextView)this.findViewById(R.id.tv_message);
            textView.setText("温馨提示：请尽快出场，超过时间将重新计费哦！");
        } else {
            ((ImageView)this.findViewById(R.id.img_icon)).setImageResource(R.mipmap.icon_pay_free_order_error);
            textView = (TextView)this.findViewById(R.id.tv_title2);
            textView.setText("请稍后再试");
            textView = (TextView)this.findViewById(R.id.tv_message);
            textView.setText("温馨提示：请及时联系收费员办理出场。");
        }

        ((ImageView)this.findViewById(R.id.img_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                DialogPayFreeOrder.this.dismiss();
            }
        });
        // Runs on every onCreate, and each call replaces countDownTimer, so only the latest timer
        // can be cancelled.
        this.startAutoDismiss();
    }

    /**
     * Protected, so only this package or subclasses can create it; activity is kept for the width
     * lookup in onCreate.
     */
    protected DialogPayFreeOrder(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Setting any listener also cancels the auto-dismiss timer. If no timer exists yet, the cancel
     * call throws, the exception is printed and swallowed, and the listener is still registered.
     */
    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        try {
            CountDownTimer timer = this.countDownTimer;

            timer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.setOnDismissListener(listener);
    }
}
