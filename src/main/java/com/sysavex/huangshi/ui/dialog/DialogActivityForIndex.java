/*
 * Shows an activity image that Glide loads from the URL of the data bean given to the constructor.
 * Tapping the image's container opens HomeActivityListActivity, and tapping the cancel image just
 * closes the dialog.
 */
package com.sysavex.huangshi.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.QueryActivityByOrgIdRespnse;
import com.sysavex.huangshi.ui.activity.HomeActivityListActivity;

public class DialogActivityForIndex extends Dialog {
    public QueryActivityByOrgIdRespnse.DataBean activityData;
    public Context context;
    @BindView(R.id.btn_cancle)
    public ImageView mBtnCancle;
    @BindView(R.id.container)
    public FrameLayout mContainer;
    @BindView(R.id.img_activity)
    public ImageView mImgActivity;

    public DialogActivityForIndex(Context context, int i, QueryActivityByOrgIdRespnse.DataBean dataBean) {
        super(context, i);
        this.context = context;
        this.activityData = dataBean;
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_activity_for_index);
        ButterKnife.bind(this);
        // Outside touches do not close the dialog. Only the two bound controls or the back key do.
        setCanceledOnTouchOutside(false);
        // The views are bound just above, so mImgActivity exists here, but activityData must not
        // be null.
        Glide.with(this.context).load(this.activityData.getUrl()).into(this.mImgActivity);
    }

    @OnClick({R.id.btn_cancle, R.id.container})
    public void onViewClicked(View view) {
        // A container tap starts the list activity before dismissing. Ids other than these two
        // fall through without effect.
        int id = view.getId();
        if (id == R.id.btn_cancle) {
            dismiss();
        } else if (id != R.id.container) {
        } else {
            this.context.startActivity(new Intent(this.context, HomeActivityListActivity.class));
            dismiss();
        }
    }
}
