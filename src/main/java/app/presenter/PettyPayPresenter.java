/*
 * Manages a PettyPayView's amount and state settings: it loads and submits an amount, toggles a
 * state on the server, refreshes cached user info, and reads flags from that cache to enable or
 * disable a button. Network calls are observed on the main thread and branch on the response code,
 * with -10000 and -10001 routed to onPayDone in the view methods and to dataStore.onLoginExpired
 * in loadUserInfo. AppDataStore is the shared cache: loadUserInfo writes it, and the show methods
 * read pettyPayAmount, pettyPayState and msgPushState from its map. attachView must precede every
 * method that touches the view, as none checks it for null.
 */
package app.presenter;

import android.content.Context;

import app.view.PettyPayView;

import app.util.UserUtils;

import schedulers.RxSchedulers;

import app.base.BaseView;

import app.data.AppDataStore;

import api.ApiClient;

public class PettyPayPresenter {
    public Context context;
    public ApiClient api;
    /**
     * Holds the cached user info that loadUserInfo fills and the show methods read.
     */
    public AppDataStore dataStore;
    public PettyPayView view;

    public PettyPayPresenter(Context context, ApiClient api, AppDataStore dataStore) {
        this.context = context;
        this.api = api;
        this.dataStore = dataStore;
    }

    public void attachView(BaseView view) {
        this.view = (PettyPayView) view;
    }

    /**
     * showLoading is matched by hideLoading on every path, errors included through handleError.
     */
    public void loadPettyPayAmount() {
        view.showLoading();
        String token = UserUtils.getToken(context);
        api.queryPettyPayAmount(context, token)
            .observeOn(RxSchedulers.mainThread())
            .subscribe(
                response -> {
                    view.hideLoading();
                    if ("0".equals(response.getCode())) {
                        view.showPettyPayList(response.getData());
                    } else if ("-10000".equals(response.getCode())
                            || "-10001".equals(response.getCode())) {
                        view.onPayDone();
                    } else {
                        view.showMessage(response.getMessage());
                    }
                }
                , error -> handleError(error)
            );
    }

    /**
     * Shared failure handler for the amount load and submit; it ignores the throwable and shows
     * the fixed warning.
     */
    private void handleError(Throwable error) {
        view.hideLoading();
        view.showMessage("网络繁忙，请稍后再试");
    }

    /**
     * A "0" response changes nothing in the view beyond hideLoading; only other codes produce
     * onPayDone or a message.
     */
    public void submitPettyPayAmount(String amount) {
        view.showLoading();
        String token = UserUtils.getToken(context);
        api.setMessagePushState(context, token, amount)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(
                        response -> {
                            view.hideLoading();
                            if (!"0".equals(response.getCode())) {
                                if ("-10000".equals(response.getCode())
                                        || "-10001".equals(response.getCode())) {
                                    view.onPayDone();
                                } else {
                                    view.showMessage(response.getMessage());
                                }
                            }
                        }
                        , error -> handleError(error)
                );
    }

    /**
     * Runs without loading indicators; on "0" it overwrites the cached user info that
     * showPettyPayAmount, showPettyPayState and showMsgPushState read.
     */
    public void loadUserInfo() {
        String token = UserUtils.getToken(context);
        api.getUserInfo(context, token)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(
                        response -> {
                            if ("0".equals(response.getCode())) {
                                dataStore.saveUserInfo(response.getData());
                            } else if ("-10000".equals(response.getCode())
                                    || "-10001".equals(response.getCode())) {
                                dataStore.onLoginExpired();
                            } else {
                                view.showMessage(response.getMessage());
                            }
                        }
                        , error -> {
                            error.getMessage();
                            view.showMessage("网络繁忙，请稍后再试");
                        }
                );
    }

    public void showPettyPayAmount() {
        // Cast to String, so a non-String value under this key throws ClassCastException; a
        // missing key yields null, which is passed straight to showError.
        String pettyPayAmount = (String) dataStore.getUserInfoMap().get("pettyPayAmount");
        view.showError(pettyPayAmount);
    }

    /**
     * 查询随行付Button状态
     */
    public void showPettyPayState() {
        String pettyPayState = (String) dataStore.getUserInfoMap().get("pettyPayState");
        // Only the exact string "0" disables the button; null, a missing key or any other value
        // enables it.
        if ("0".equals(pettyPayState)) {
            view.setButtonEnabled(false);
        } else {
            view.setButtonEnabled(true);
        }
    }

    public void saveMsgPushState(String msgPushState, String value) {
        view.showLoading();
        String token = UserUtils.getToken(context);
        // msgPushState and value are forwarded as given, with no local checks.
        api.updatePettyPayState(context, token, msgPushState, value)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(
                        response -> {
                            view.hideLoading();
                            if ("0".equals(response.getCode())) {
                                // On success the user info is fetched again, so once that request
                                // completes the cached flags hold the server's updated values.
                                loadUserInfo();
                            } else if ("-10000".equals(response.getCode())
                                    || "-10001".equals(response.getCode())) {
                                view.onPayDone();
                            } else {
                                view.showMessage(response.getMessage());
                            }
                        }
                        , error -> {
                            view.hideLoading();
                            view.showMessage("网络繁忙，请稍后再试");
                        }
                );
    }

    /**
     * Same rule as showPettyPayState, but reading msgPushState; both drive the same
     * setButtonEnabled call.
     */
    public void showMsgPushState() {
        String msgPushState = (String) dataStore.getUserInfoMap().get("msgPushState");
        if ("0".equals(msgPushState)) {
            view.setButtonEnabled(false);
        } else {
            view.setButtonEnabled(true);
        }
    }
}
