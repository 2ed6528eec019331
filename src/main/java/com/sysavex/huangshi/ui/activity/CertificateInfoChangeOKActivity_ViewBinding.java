package com.sysavex.huangshi.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

/**
 * Same binding as the details screen: the back image's click goes to target.onViewClicked.
 */
public final class CertificateInfoChangeOKActivity_ViewBinding implements Unbinder {

    public CertificateInfoChangeOKActivity target;

    public View backView;

    public CertificateInfoChangeOKActivity_ViewBinding(final CertificateInfoChangeOKActivity target,
                                                       View source) {
        this.target = target;

        View view;
        // Throws if the layout has no img_back; the description string goes into that error
        // message.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing the listener drops the view's reference to the activity through the anonymous
        // class.
        backView.setOnClickListener(null);
        backView = null;
    }
}
