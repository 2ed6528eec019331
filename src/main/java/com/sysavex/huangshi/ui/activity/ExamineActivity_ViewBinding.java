/*
 * ButterKnife view binding for ExamineActivity. The constructor finds rl_car and btn_charge in the
 * source view, failing if either is absent, and routes their clicks through debouncing listeners
 * to onViewClicked. unbind removes both listeners and drops the references.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public final class ExamineActivity_ViewBinding implements Unbinder {
    public ExamineActivity target;
    public View rlCarView;
    public View btnChargeView;

    public ExamineActivity_ViewBinding(ExamineActivity target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.rl_car, "method 'onViewClicked'");
        rlCarView = view;
        // The debouncing listener suppresses clicks repeated in quick succession, so one tap
        // cannot open two dialogs or send two submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_charge, "method 'onViewClicked'");
        btnChargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ExamineActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        rlCarView.setOnClickListener(null);
        rlCarView = null;
        btnChargeView.setOnClickListener(null);
        btnChargeView = null;
    }
}
