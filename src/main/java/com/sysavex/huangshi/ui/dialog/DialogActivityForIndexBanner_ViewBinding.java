/*
 * Attaches a DialogActivityForIndexBanner to its layout by filling its container, banner and
 * cancel-image fields from the given view. Taps on the cancel image go to its onViewClicked, and
 * unbind clears everything once.
 */
package com.sysavex.huangshi.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.sysavex.huangshi.R;

public class DialogActivityForIndexBanner_ViewBinding implements Unbinder {
    public DialogActivityForIndexBanner target;
    public View btnCancleView;

    public DialogActivityForIndexBanner_ViewBinding(final DialogActivityForIndexBanner dialogActivityForIndexBanner, View view) {
        this.target = dialogActivityForIndexBanner;
        // Each lookup throws, quoting the field description, if the id is missing or the view's
        // type differs from the requested class. The layout must therefore provide a LinearLayout
        // container and a Banner.
        dialogActivityForIndexBanner.container = Utils.findRequiredViewAsType(view, R.id.container, "field 'container'", LinearLayout.class);
        dialogActivityForIndexBanner.convenientBanner = Utils.findRequiredViewAsType(view, R.id.convenientBanner, "field 'convenientBanner'", Banner.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.btn_cancle, "field 'btn_cancle' and method 'onViewClicked'");
        dialogActivityForIndexBanner.btn_cancle = Utils.castView(findRequiredView, R.id.btn_cancle, "field 'btn_cancle'", ImageView.class);
        // Only the cancel image gets a listener, so it is the only view kept for unbind to detach.
        this.btnCancleView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                dialogActivityForIndexBanner.onViewClicked(view2);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        DialogActivityForIndexBanner dialogActivityForIndexBanner = this.target;
        // Nulling target first makes a repeated unbind throw.
        if (dialogActivityForIndexBanner != null) {
            this.target = null;
            dialogActivityForIndexBanner.container = null;
            dialogActivityForIndexBanner.convenientBanner = null;
            dialogActivityForIndexBanner.btn_cancle = null;
            this.btnCancleView.setOnClickListener(null);
            this.btnCancleView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
