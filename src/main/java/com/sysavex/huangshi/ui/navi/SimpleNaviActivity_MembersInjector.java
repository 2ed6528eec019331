/*
 * Static setters that store each presenter in its public field of SimpleNaviActivity; they check
 * nothing and do nothing else.
 */
package com.sysavex.huangshi.ui.navi;

import app.presenter.FreeParkingPresenter;
import app.presenter.LocationPresenter;

/**
 * Members injection of SimpleNaviActivity: the location presenter and the free-space notice
 * presenter.
 */
public final class SimpleNaviActivity_MembersInjector {

    private SimpleNaviActivity_MembersInjector() {
    }

    /**
     * The value is stored as is, null included.
     */
    public static void injectLocationOnPresenter(SimpleNaviActivity instance, LocationPresenter locationPresenter) {
        instance.locationOnPresenter = locationPresenter;
    }

    public static void injectLocationNotifyPresenter(SimpleNaviActivity instance, FreeParkingPresenter freeParkingPresenter) {
        instance.locationNotifyPresenter = freeParkingPresenter;
    }
}
