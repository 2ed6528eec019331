/*
 * Sends a text to the server through resendInvoiceMail and reports the outcome to a DataClearView
 * on the main thread. attachView must be called before submitText, which calls showLoading without
 * a null check; detachView clears the view, and both callbacks then return without touching it.
 */
package app.presenter;

import android.content.Context;

import app.util.UserUtils;

import schedulers.RxSchedulers;

import app.base.BaseView;

import app.view.DataClearView;

import api.ApiClient;

public class CommandPresenter {
	public Context context;
	public ApiClient api;
	public DataClearView view;



	public CommandPresenter(Context context,ApiClient api) {
		this.context = context;
		this.api = api;
	}

	public void attachView(BaseView view) {
		this.view = (DataClearView) view;
	}

	public void detachView() {
		this.view = null;
	}


    public void submitText(String text) {
		view.showLoading();
        String token = UserUtils.getToken(context);
		api.resendInvoiceMail(context,token,text).observeOn(RxSchedulers.mainThread())
                .subscribe(
                        response -> {
                            if(view==null){
                                return;
                            }
                            view.hideLoading();
                            // Only code "0" counts as success; every other code, negative ones
                            // included, shows the server's message.
                            if("0".equals(response.getCode())){
                                view.onSendSuccess();
                            }else{
                                view.showMessage(response.getMessage());
                            }
                        }, error -> {
                            if(view==null){
                                return;
                            }
                            view.hideLoading();
                            // The error's message is read and discarded; the user only sees the
                            // fixed warning.
                            error.getMessage();
                            view.showMessage("网络繁忙，请稍后再试");
                        }
                );
    }
}
