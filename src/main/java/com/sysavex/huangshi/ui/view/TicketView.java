package com.sysavex.huangshi.ui.view;

import app.base.BaseView;

/**
 * The invoice H5 screens (GetTicketActivity, GetTicketActivityNew, CardNewActivity) as their
 * TicketPresenter sees them. The pages talk to the server themselves, so the presenter calls
 * nothing back.
 */
public interface TicketView extends BaseView {
}
