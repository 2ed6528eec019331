/*
 * Wires the four rows of NeighBouringServiceActivity to its onViewClicked method and removes those
 * listeners again on unbind. The constructor looks up each required id in the source view and
 * wraps the call in a DebouncingOnClickListener, which in ButterKnife drops a second click that
 * arrives before the first has been handled. Each view is kept in a field so that unbind can clear
 * its listener. unbind clears the target first, so calling it twice throws IllegalStateException.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class NeighBouringServiceActivity_ViewBinding implements Unbinder {
    public NeighBouringServiceActivity target;

    public View backView;
    public View carView;
    public View serviceView;
    public View outView;

    public NeighBouringServiceActivity_ViewBinding(final NeighBouringServiceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not found, so the layout must contain all four ids.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_car, "method 'onViewClicked'");
        carView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_service, "method 'onViewClicked'");
        serviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_out, "method 'onViewClicked'");
        outView = view;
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

        // Setting each listener to null drops the anonymous listeners, which hold a reference to
        // the activity.
        backView.setOnClickListener(null);
        backView = null;
        carView.setOnClickListener(null);
        carView = null;
        serviceView.setOnClickListener(null);
        serviceView = null;
        outView.setOnClickListener(null);
        outView = null;
    }
}
