/*
 * Binds the title view of CertificateInfoChangeDetialsActivity to that activity's onViewClicked
 * handler, using ButterKnife. The constructor stores the activity, looks up the view and attaches
 * a click listener. unbind reverses both steps, and a second unbind call throws.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public final class CertificateInfoChangeDetialsActivity_ViewBinding implements Unbinder {

    public CertificateInfoChangeDetialsActivity target;

    public View titleView;

    public CertificateInfoChangeDetialsActivity_ViewBinding(final CertificateInfoChangeDetialsActivity target,
                                                            View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source has no R.id.mTvTitle, and puts the description string
        // into that error message.
        view = Utils.findRequiredView(source, R.id.mTvTitle, "method 'onViewClicked'");
        titleView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous click's
        // handling has finished, so a double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind fail here, before it can touch titleView,
        // which is already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        titleView.setOnClickListener(null);
        titleView = null;
    }
}
