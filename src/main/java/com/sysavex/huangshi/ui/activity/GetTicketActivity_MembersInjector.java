package com.sysavex.huangshi.ui.activity;

import com.sysavex.huangshi.ui.presenter.TicketPresenter;

/**
 * Members injection of GetTicketActivity, whose presenter field is package-private.
 */
public final class GetTicketActivity_MembersInjector {

    private GetTicketActivity_MembersInjector() {
    }

    /**
     * Same package as the activity, so it can set the package-private field directly.
     */
    public static void injectPresenter(GetTicketActivity instance, TicketPresenter ticketPresenter) {
        instance.presenter = ticketPresenter;
    }
}
