/*
 * Connects CDZListActivity's mDropDownMenu field to the R.id.ddm_content view inside a given
 * source view, failing if the view is absent or is not a DropDownMenu. unbind clears both that
 * field and the stored target, so a second unbind throws IllegalStateException.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.ui.widget.DropDownMenu;

public class CDZListActivity_ViewBinding implements Unbinder {
    public CDZListActivity target;

    public CDZListActivity_ViewBinding(CDZListActivity target, View source) {
        this.target = target;

        target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.ddm_content, "field 'mDropDownMenu'", DropDownMenu.class);
    }

    @Override
    public void unbind() {
        CDZListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        target.mDropDownMenu = null;

    }
}
