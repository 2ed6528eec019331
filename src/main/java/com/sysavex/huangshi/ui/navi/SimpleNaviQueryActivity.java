package com.sysavex.huangshi.ui.navi;

import app.component.NaviComponent;
import app.module.ActivityModule2;

/**
 * The navigation screen as reached from the map searches (bus stops, petrol stations): the same
 * screen, extras and presenters as SimpleNaviActivity, injected through its own entry of the
 * navigation graph.
 */
public class SimpleNaviQueryActivity extends SimpleNaviActivity {

    @Override
    public void setupActivityComponent() {
        // Builds a new navigation component on every call, tied to this activity and the app
        // component, then injects into this screen.
        NaviComponent.builder()
                .setNaviModule(new ActivityModule2(this))
                .setAppComponent(getApplicationComponent())
                .build()
                .injectIntoSimpleNaviQuery(this);
    }
}
