package com.sysavex.huangshi.ui.presenter;

import android.content.Context;

import com.sysavex.huangshi.ui.view.TicketView;

import api.ApiClient;

/**
 * Presenter of the invoice H5 screens: it holds the screen between attachView and detachView. The
 * H5 pages make their own requests, so nothing is loaded from here.
 */
public class TicketPresenter {

    public ApiClient api;
    public Context context;
    public TicketView view;

    public TicketPresenter(ApiClient api, Context context) {
        this.api = api;
        this.context = context;
    }

    /**
     * One screen at a time; a new attach replaces the old one.
     */
    public void attachView(TicketView view) {
        this.view = view;
    }

    /**
     * Lets the presenter drop the screen so it does not keep it alive.
     */
    public void detachView() {
        this.view = null;
    }
}
