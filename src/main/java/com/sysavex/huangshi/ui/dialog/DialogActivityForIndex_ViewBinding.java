/*
 * Connects a DialogActivityForIndex to its layout. The cancel image, the container and the
 * activity image are found by id and stored in the dialog. Taps on the first two are forwarded
 * with the tapped view to onViewClicked, which tells them apart by id. unbind clears the fields
 * and both listeners, and throws if called again.
 */
package com.sysavex.huangshi.ui.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class DialogActivityForIndex_ViewBinding implements Unbinder {
    public DialogActivityForIndex target;
    public View btnCancleView;
    public View containerView;

    public DialogActivityForIndex_ViewBinding(final DialogActivityForIndex dialogActivityForIndex, View view) {
        this.target = dialogActivityForIndex;
        // castView confirms that the found view is an ImageView. A missing id or a different type
        // raises an exception naming mBtnCancle.
        View findRequiredView = Utils.findRequiredView(view, R.id.btn_cancle, "field 'mBtnCancle' and method 'onViewClicked'");
        dialogActivityForIndex.mBtnCancle = Utils.castView(findRequiredView, R.id.btn_cancle, "field 'mBtnCancle'", ImageView.class);
        this.btnCancleView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                dialogActivityForIndex.onViewClicked(view2);
            }
        });
        // The container is looked up as a FrameLayout. Its taps reach onViewClicked with the
        // container view, which leads to the activity list.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.container, "field 'mContainer' and method 'onViewClicked'");
        dialogActivityForIndex.mContainer = Utils.castView(findRequiredView2, R.id.container, "field 'mContainer'", FrameLayout.class);
        this.containerView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                dialogActivityForIndex.onViewClicked(view2);
            }
        });
        // The activity image is only looked up and never clicked, so no view is kept for it.
        dialogActivityForIndex.mImgActivity = Utils.findRequiredViewAsType(view, R.id.img_activity, "field 'mImgActivity'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        DialogActivityForIndex dialogActivityForIndex = this.target;
        // target is nulled before the fields, so a second unbind sees null and throws.
        if (dialogActivityForIndex != null) {
            this.target = null;
            dialogActivityForIndex.mBtnCancle = null;
            dialogActivityForIndex.mContainer = null;
            dialogActivityForIndex.mImgActivity = null;
            this.btnCancleView.setOnClickListener(null);
            this.btnCancleView = null;
            this.containerView.setOnClickListener(null);
            this.containerView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
