package com.sysavex.huangshi.ui.activity;

import app.component.ActivityInjectorImpl;
import app.module.ActivityModule;

/**
 * The parking records under their older screen name: the same three tabs as ParkRecordActivity2
 * (and the same "index" extra), injected through its own injector method, which has no members to
 * fill.
 */
public class ParkRecordActivity extends ParkRecordActivity2 {

    /**
     * Only the injection differs; the layout, tabs and "index" handling come from
     * ParkRecordActivity2.
     */
    @Override
    public void setupActivityComponent() {
        ActivityInjectorImpl.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(getApplicationComponent())
                .build()
                .injectParkRecordActivity(this);
    }
}
