package com.sysavex.huangshi.ui.fragment;

import com.sysavex.huangshi.ui.presenter.ParkRecordPresenter;

/**
 * Members injection of FrgParkRecordOne, whose presenter field is package-private.
 */
public final class FrgParkRecordOne_MembersInjector {

    private FrgParkRecordOne_MembersInjector() {
    }

    /**
     * The field is set directly with no check, so a null presenter is stored as it is.
     */
    public static void injectPresenter(FrgParkRecordOne instance, ParkRecordPresenter parkRecordPresenter) {
        instance.presenter = parkRecordPresenter;
    }
}
