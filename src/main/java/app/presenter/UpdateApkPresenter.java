/*
 * Asks the server for the latest app version and compares it with the installed versionCode,
 * telling an UpdateApkView to show an update when the server's number is higher. checkUpdate calls
 * onClear before the request and onReset when it ends, on success or failure; callbacks return
 * early once detachView has cleared the view.
 */
package app.presenter;

import android.content.Context;
import android.content.pm.PackageManager;

import com.sysavex.huangshi.bean.UpdateApkResponse;

import app.view.UpdateApkView;

import schedulers.RxSchedulers;

import app.base.BaseView;

import api.ApiClient;

public class UpdateApkPresenter {
	public ApiClient api;
	public UpdateApkView view;
	public Context context;

	public UpdateApkPresenter(ApiClient api, Context context) {
		this.api = api;
		this.context = context;
	}

	public void attachView(BaseView view) {
		this.view = (UpdateApkView) view;
	}

	public void detachView() {
		this.view = null;
	}

	public void checkUpdate() {
		view.onClear();
		api.checkAppUpdate(context, "0")
				.observeOn(RxSchedulers.mainThread())
				.subscribe(
				response -> {
					if (view == null) {
						return;
					}
					view.onReset();
					// Codes other than "0" end quietly after onReset.
					if ("0".equals(response.getCode())) {
						checkVersionAndNotify(response.getData());
					}
				}, error -> {
					//  网络连接失败
					if (view == null) {
						return;
					}
					view.onReset();
					error.getMessage();
				});
	}

	/**
	 * 判断程序是否有更新
	 */
	public final void checkVersionAndNotify(UpdateApkResponse.DataBean appInfo) {

		try {
			// 当前应用的版本号
			int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;

			// The server version must be a decimal integer string, since Integer.parseInt reads
			// it; a server "12" against an installed 11 shows the update, while "11" calls
			// onRequestStart.
			if (Integer.parseInt(appInfo.getVersion()) > versionCode) {
				view.showUpdate(appInfo);
			} else {
				view.onRequestStart();
			}

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
