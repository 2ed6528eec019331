/*
 * Shows one rule text, chosen by a string resource id from the intent extra "rule" and defaulting
 * to R.string.rule_login. The activity uses no injection, so setupActivityComponent is empty.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.NormalActivity;

import java.util.HashMap;

public final class UserRuleActivity extends NormalActivity {

    public final int layoutResId = R.layout.activity_rule_main;
    public int ruleResId;

    @Override
    public int getLayout() {
        return layoutResId;
    }

    @Override
    public void setupActivityComponent() {
    }

    @Override
    public void initUiAndListener() {
        ruleResId = getIntent().getIntExtra("rule", R.string.rule_login);
        ((TextView) _$_findCachedViewById(R.id.tv_rule)).setText(ruleResId);
    }

    public HashMap _$_findViewCache;

    /**
     * Caches findViewById results by id in a map created on first use. A null result is also
     * stored, but get then returns null, so that id is looked up again on each call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(i, view);
        }
        return view;
    }

}
