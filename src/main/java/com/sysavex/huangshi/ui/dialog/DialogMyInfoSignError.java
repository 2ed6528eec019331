/*
 * Shows a centered dialog with a title and detail text taken from the sign data given to the
 * constructor, and closes when the cancel image is tapped. Text is filled in during onCreate after
 * binding. signData must therefore be non-null by the time the dialog is created, and context must
 * be an Activity because of the cast there.
 */
package com.sysavex.huangshi.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.QuerySignInfoResponse;

public class DialogMyInfoSignError extends Dialog {

    public Context context;
    public QuerySignInfoResponse.DataBean signData;

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_content)
    public TextView mTvContent;
    @BindView(R.id.btn_cancle)
    public ImageView mBtnCancle;


    public DialogMyInfoSignError(Context context, QuerySignInfoResponse.DataBean signData) {
        super(context,R.style.MyDialog);
        this.context = context;
        this.signData = signData;
    }

    /**
     * Only btn_cancle is wired to this method, so the default branch is never reached through the
     * binding.
     */
    @OnClick(R.id.btn_cancle)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_myinfo_sign_error);

        ButterKnife.bind(this);

        // 设置window布局
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window window = getWindow();

        WindowManager.LayoutParams attr = window.getAttributes();
        attr.gravity = Gravity.CENTER;
        window.setAttributes(attr);

        mTvTitle.setText(signData.getSignNessTitle());
        // Two ideographic spaces (U+3000) are placed in front of the detail text to indent its
        // first line.
        mTvContent.setText("\u3000\u3000" + signData.getSignMessDetails());
    }

}
