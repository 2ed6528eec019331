package com.sysavex.huangshi.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.ui.activity.LoginActivity;

/**
 * Account-opening activity, user without an account: invites the user to open one (log in or
 * register) and get the activity's coupons. The main screen shows it at most once a day.
 */
public class DialogActivityNoLogin extends Dialog {

    public Context context;

    public DialogActivityNoLogin(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_activity_no_login);
        // Touching outside does not close the invitation; only the two buttons or back do.
        setCanceledOnTouchOutside(false);

        // 85% of the screen width.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The multiply comes first, so integer division cuts once: 1440 px gives 1224 px.
            lp.width = dm.widthPixels * 85 / 100;
            dialogWindow.setAttributes(lp);
        }

        findViewById(R.id.btn_commit).setOnClickListener(this::onOpenAccountClick);
        findViewById(R.id.btn_cancle).setOnClickListener(this::onCancelClick);
    }

    /**
     * Login and registration both start at the login screen.
     */
    private void onOpenAccountClick(View view) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so the context must be an Activity.
        context.startActivity(new Intent(context, LoginActivity.class));
        // The dialog closes whether or not the user finishes logging in; it does not come back
        // from here.
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }
}
