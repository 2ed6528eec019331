package com.sysavex.huangshi.ui.presenter;

import android.content.Context;

import api.ApiClient;

/**
 * Pages through the user's settled parking records (parkState "20": left and paid), 20 a page.
 */
public class ParkRecordTwoPresenter extends ParkRecordPresenter {

    /**
     * parkState of the settled records.
     */
    public static final String PARK_STATE = "20";

    /**
     * Passes "20". This PARK_STATE hides the parent's, while paging and answer handling stay as in
     * ParkRecordPresenter.
     */
    public ParkRecordTwoPresenter(ApiClient api, Context context) {
        super(api, context, PARK_STATE);
    }
}
