/*
 * Fetches share information with the stored token and passes it to a ShareInfoView on the main
 * thread. attachView must run first; detachView leaves the view in place and neither callback
 * checks for null, so results reach the last attached view.
 */
package app.presenter;

import android.content.Context;

import app.util.UserUtils;

import schedulers.RxSchedulers;

import app.base.BaseView;

import app.view.ShareInfoView;

import api.ApiClient;

/**
 * @description 分享
 */

public class SharePresenter {
	public Context context;
	public ApiClient api;
	public ShareInfoView view;

	public SharePresenter(Context context, ApiClient api) {
		this.context = context;
		this.api = api;
	}

	public void attachView(BaseView view) {
		this.view = (ShareInfoView) view;
	}

    public void detachView() {
	}

	public void loadShareInfo() {
        String token = UserUtils.getToken(context);
        view.showLoading();
        api.getShareInfo(context, token).observeOn(RxSchedulers.mainThread())
                .subscribe(
                        response -> {
							view.hideLoading();
							if ("0".equals(response.getCode())) {
								view.showShareInfo(response.getData());
							} else if ("-10000".equals(response.getCode()) || "-10001".equals(response.getCode())) {
								view.onShareSuccess();
							} else {
								view.showMessage(response.getMessage());
							}
                        }, error -> {
							view.hideLoading();
							//  网络连接失败
							view.showMessage("网络繁忙，请稍后再试");
							error.getMessage();
                        }
                );
    }


}
