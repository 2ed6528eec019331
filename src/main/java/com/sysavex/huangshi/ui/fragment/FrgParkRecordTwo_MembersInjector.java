package com.sysavex.huangshi.ui.fragment;

import com.sysavex.huangshi.ui.presenter.ParkRecordTwoPresenter;

/**
 * Members injection of FrgParkRecordTwo, whose presenter field is package-private.
 */
public final class FrgParkRecordTwo_MembersInjector {

    private FrgParkRecordTwo_MembersInjector() {
    }

    /**
     * The field is set directly with no check, so a null presenter is stored as it is.
     */
    public static void injectPresenter(FrgParkRecordTwo instance, ParkRecordTwoPresenter parkRecordTwoPresenter) {
        instance.presenter = parkRecordTwoPresenter;
    }
}
