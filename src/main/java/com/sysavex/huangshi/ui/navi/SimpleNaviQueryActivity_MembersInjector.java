/*
 * The same two setters as for SimpleNaviActivity, typed to the query subclass. The fields written
 * are the ones it inherits, so SimpleNaviActivity's code reads them.
 */
package com.sysavex.huangshi.ui.navi;

import app.presenter.FreeParkingPresenter;
import app.presenter.LocationPresenter;

/**
 * Members injection of SimpleNaviQueryActivity: the location presenter and the free-space notice
 * presenter.
 */
public final class SimpleNaviQueryActivity_MembersInjector {

    private SimpleNaviQueryActivity_MembersInjector() {
    }

    public static void injectLocationOnPresenter(SimpleNaviQueryActivity instance, LocationPresenter locationPresenter) {
        instance.locationOnPresenter = locationPresenter;
    }

    /**
     * Independent of the location setter; the two may run in either order.
     */
    public static void injectLocationNotifyPresenter(SimpleNaviQueryActivity instance, FreeParkingPresenter freeParkingPresenter) {
        instance.locationNotifyPresenter = freeParkingPresenter;
    }
}
