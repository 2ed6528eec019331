package com.sysavex.huangshi.ui.view;

import android.view.View;

import com.sysavex.huangshi.base.MvpView;
import com.sysavex.huangshi.bean.AccountBalanceResponse;

/**
 * Callbacks for the wallet screen's balance.
 */
public interface BalanceView extends MvpView {

    /**
     * Receives the response's data as it is, and only when the code was "0".
     */
    void showBalance(AccountBalanceResponse.DataBean data);

    void showMessage(String message);

    /**
     * The screen's view with this id, looked up once and then kept.
     */
    View findCachedView(int id);
}
