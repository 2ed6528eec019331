package app.presenter;

import android.content.Context;

import app.view.ParkCDZInfoView;

import app.base.BaseView;

import api.ApiClient;

/**
 * Presenter of the charging-station detail screen. The screen shows the station it was given, and
 * its tabs load the rates and the equipment through their own presenters, so this one only holds
 * the view while the screen lives.
 */
public class ParkCDZInfoPresenter {

    public ApiClient api;
    public Context context;
    public ParkCDZInfoView view;

    public ParkCDZInfoPresenter(ApiClient api, Context context) {
        this.api = api;
        this.context = context;
    }

    public void attachView(BaseView view) {
        // The cast throws ClassCastException for any view that is not a ParkCDZInfoView.
        this.view = (ParkCDZInfoView) view;
    }

    public void detachView() {
        // Nothing in this presenter uses the view after this, so dropping it is the whole
        // teardown.
        view = null;
    }
}
