/*
 * ButterKnife binding for CouponPersonActivity. The constructor looks up five required views by id
 * and assigns them to the activity's public fields, and unbind sets all five back to null.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class CouponPersonActivity_ViewBinding implements Unbinder {
    public CouponPersonActivity target;

    public CouponPersonActivity_ViewBinding(CouponPersonActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another class;
        // R.id.tv_title becomes mTvTitle, which the activity uses as its back control.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecyclerView'", RecyclerView.class);
        target.mCb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'mCb'", RadioButton.class);
        target.ll_ticket = Utils.findRequiredViewAsType(source, R.id.ll_ticket, "field 'll_ticket'", LinearLayoutCompat.class);
        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayoutCompat.class);
    }

    @Override
    public void unbind() {
        // The target is taken into a local and the field is cleared first, so a second unbind
        // throws before it touches any field.
        CouponPersonActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mRecyclerView = null;
        target.mCb = null;
        target.ll_ticket = null;
        target.ll_empty = null;
    }
}
