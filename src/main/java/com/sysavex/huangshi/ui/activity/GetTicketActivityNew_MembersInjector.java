package com.sysavex.huangshi.ui.activity;

import com.sysavex.huangshi.ui.presenter.TicketPresenter;

/**
 * Members injection of GetTicketActivityNew, whose presenter field is package-private.
 */
public final class GetTicketActivityNew_MembersInjector {

    private GetTicketActivityNew_MembersInjector() {
    }

    /**
     * Same package as the activity, so it can set the package-private field directly.
     */
    public static void injectPresenter(GetTicketActivityNew instance, TicketPresenter ticketPresenter) {
        instance.presenter = ticketPresenter;
    }
}
