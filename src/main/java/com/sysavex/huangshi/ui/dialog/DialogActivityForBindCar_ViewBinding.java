/*
 * Wires a DialogActivityForBindCar to its layout. The constructor finds the cancel button, confirm
 * button, close image and content text by id and stores them in the dialog's fields. Taps on the
 * three clickable views go to the dialog's onClick with the tapped view, whose id onClick uses to
 * tell them apart. unbind clears the fields and listeners and may be called only once.
 */
package com.sysavex.huangshi.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class DialogActivityForBindCar_ViewBinding implements Unbinder {
    public DialogActivityForBindCar target;
    /**
     * These views are kept so unbind can remove each click listener even after the dialog's own
     * fields are nulled.
     */
    public View btnCancleView;
    public View btnCommitView;
    public View imgCancleView;

    public DialogActivityForBindCar_ViewBinding(final DialogActivityForBindCar dialogActivityForBindCar, View view) {
        this.target = dialogActivityForBindCar;
        // findRequiredView throws, quoting this description, if the id is absent. castView then
        // checks that the view is a Button before it is stored.
        View findRequiredView = Utils.findRequiredView(view, R.id.btn_cancle, "field 'mBtnCancle' and method 'onClick'");
        dialogActivityForBindCar.mBtnCancle = Utils.castView(findRequiredView, R.id.btn_cancle, "field 'mBtnCancle'", Button.class);
        this.btnCancleView = findRequiredView;
        // ButterKnife's debouncing listener ignores a tap that arrives before the previous one has
        // been processed on the main thread, so a quick double tap does not run onClick twice.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                dialogActivityForBindCar.onClick(view2);
            }
        });
        // The content text has no click handler, so it is only looked up and cast.
        dialogActivityForBindCar.mTvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'mTvContent'", TextView.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.btn_commit, "field 'mBtnCommit' and method 'onClick'");
        dialogActivityForBindCar.mBtnCommit = Utils.castView(findRequiredView2, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
        this.btnCommitView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                dialogActivityForBindCar.onClick(view2);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.img_cancle, "field 'mImgCancle' and method 'onClick'");
        dialogActivityForBindCar.mImgCancle = Utils.castView(findRequiredView3, R.id.img_cancle, "field 'mImgCancle'", ImageView.class);
        this.imgCancleView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                dialogActivityForBindCar.onClick(view2);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        DialogActivityForBindCar dialogActivityForBindCar = this.target;
        // A null target means unbind already ran, and that case ends in an IllegalStateException.
        if (dialogActivityForBindCar != null) {
            this.target = null;
            dialogActivityForBindCar.mBtnCancle = null;
            dialogActivityForBindCar.mTvContent = null;
            dialogActivityForBindCar.mBtnCommit = null;
            dialogActivityForBindCar.mImgCancle = null;
            this.btnCancleView.setOnClickListener(null);
            this.btnCancleView = null;
            this.btnCommitView.setOnClickListener(null);
            this.btnCommitView = null;
            this.imgCancleView.setOnClickListener(null);
            this.imgCancleView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
