/*
 * ButterKnife binding for CertificateInfoListInfoActivity. The constructor looks up three required
 * views by id and writes them into the activity's public fields, and unbind sets those fields back
 * to null.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;

public class CertificateInfoListInfoActivity_ViewBinding implements Unbinder {
    public CertificateInfoListInfoActivity target;

    public CertificateInfoListInfoActivity_ViewBinding(CertificateInfoListInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the description string goes into that error message.
        target.mRecycle = Utils.findRequiredViewAsType(source, R.id.dl_recycle, "field 'mRecycle'", RecyclerView.class);
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.id_swipe_ly2, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
        target.ll_park_null = Utils.findRequiredViewAsType(source, R.id.ll_park_null, "field 'll_park_null'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared before the views are released,
        // so a second unbind throws instead of repeating the work.
        CertificateInfoListInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycle = null;
        target.mSwipeLayout = null;
        target.ll_park_null = null;
    }
}
