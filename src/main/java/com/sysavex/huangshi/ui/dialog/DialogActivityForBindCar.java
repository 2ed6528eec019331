/*
 * Shows a dialog, with a theme chosen by the caller, whose confirm button opens CarManagerActivity
 * and whose two cancel controls just close it. ButterKnife fills the annotated view fields and
 * routes the three clicks to onClick.
 */
package com.sysavex.huangshi.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.UserUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.ui.activity.CarManagerActivity;

public class DialogActivityForBindCar extends Dialog {
    @BindView(R.id.btn_cancle)
    public Button mBtnCancle;
    @BindView(R.id.btn_commit)
    public Button mBtnCommit;
    @BindView(R.id.img_cancle)
    public ImageView mImgCancle;
    @BindView(R.id.tv_content)
    public TextView mTvContent;
    public Context context;

    public DialogActivityForBindCar(Context context, int i) {
        super(context, i);
        this.context = context;
    }

    @OnClick({R.id.btn_cancle, R.id.btn_commit, R.id.img_cancle})
    public void onClick(View view) {
        // btn_cancle and img_cancle both only dismiss. btn_commit starts CarManagerActivity before
        // dismissing, and any other id is ignored.
        int id = view.getId();
        if (id == R.id.btn_cancle) {
            dismiss();
        } else if (id != R.id.btn_commit) {
            if (id != R.id.img_cancle) {
                return;
            }
            dismiss();
        } else {
            this.context.startActivity(new Intent(this.context, CarManagerActivity.class));
            dismiss();
        }
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_activity_for_bind_car);
        // Binding must follow setContentView so the annotated ids can be found in the dialog's
        // content.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        // Each time the dialog is created, false is stored under this key through UserUtils.
        new UserUtils(getContext()).saveBoolean("KEY_INDEX_ACTIVITY_0.0.1", Boolean.FALSE);
    }
}
