/*
 * Fetches the customer's suggestion list with the stored token for CustSuggestView. onClear is
 * called before the request, and onEmpty opens both handlers, so every response first triggers
 * onEmpty before a list or message is shown.
 */
package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.CustSuggestForAPP;

import app.util.UserUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.base.BaseView;

import app.view.CustSuggestView;

import api.ApiClient;

public class SuggestionPresenter {
    public CustSuggestView view;
    public ApiClient apiService;
    public Context context;

    public SuggestionPresenter(ApiClient apiService, Context context) {
        this.apiService = apiService;
        this.context = context;
    }

    public void attachView(BaseView view) {
        this.view = (CustSuggestView) view;
    }

    public void detachView() {
    }

    public void loadSuggestions() {
        view.onClear();
        String token = UserUtils.getToken(context);
        apiService.getSuggestList(context, token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleSuggestions, this::handleSuggestionError);
    }

    private void handleSuggestions(CustSuggestForAPP response) throws Throwable {
        view.onEmpty();
        // The success code "0" is compared case-insensitively here.
        if ("0".equalsIgnoreCase(response.getCode())) {
            view.showSuggestList(response.getData());
        } else {
            view.showMessage(response.getMessage());
        }
    }

    private void handleSuggestionError(Throwable throwable) throws Throwable {
        view.onEmpty();
        // Network failures show a fixed text, not the throwable's message.
        view.showMessage("网络繁忙，请稍后再试");
    }

}
