/*
 * Butter Knife binding for TicketHistoryInfoActivity. It assigns the title and RecyclerView fields
 * and forwards debounced title clicks to onViewClicked. unbind nulls both fields and removes the
 * title listener.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class TicketHistoryInfoActivity_ViewBinding implements Unbinder {

    public TicketHistoryInfoActivity target;

    /**
     * Kept separately so unbind can remove the listener even after the target's own field has been
     * nulled.
     */
    public View titleView;

    @UiThread
    public TicketHistoryInfoActivity_ViewBinding(final TicketHistoryInfoActivity target, View source) {
        this.target = target;

        View view;
        // The same view serves both as a field and as a click source, hence the combined
        // description used in the missing-view error.
        view = Utils.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle' and method 'onViewClicked'");
        target.mTvTitle = Utils.castView(view, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        titleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Throws if the view is missing or is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the target's fields be cleared after this.target is set to null,
        // which blocks a second unbind.
        TicketHistoryInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mRecyclerView = null;

        titleView.setOnClickListener(null);
        titleView = null;
    }
}
