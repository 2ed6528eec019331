/*
 * Requests a page of score details for a ScoreDetailView2, stamping each request with the current
 * local time, and shows the list with the server's page count on the main thread. The view must be
 * attached before loadScoreDetail; after detachView, late results are dropped by the null checks
 * in both callbacks.
 */
package app.presenter;

import android.content.Context;

import app.view.ScoreDetailView2;

import app.util.UserUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import schedulers.RxSchedulers;

import app.base.BaseView;

import api.ApiClient;

/**
 * @description 积分明细
 */

public class ScoreDetailPresenter2 {
	public ApiClient api;
	public Context    context;
	public ScoreDetailView2 view;

	public ScoreDetailPresenter2(ApiClient api, Context context) {
		this.api = api;
		this.context = context;
	}

	public void attachView(BaseView view) {
		this.view = (ScoreDetailView2) view;
	}

	public void detachView() {
		view = null;
	}

	public void loadScoreDetail(int pageNum, String pageCount, String ignore) {
		view.showLoading();
		String token = UserUtils.getToken(context);
		// The timestamp uses the device's default time zone and a 24-hour clock, in the pattern
		// year-month-day hour:minute:second.
		String now = formatNow();

		api.queryScoreDetailPage(context, token, pageNum, pageCount, ignore, now)
				.observeOn(RxSchedulers.mainThread())
				.subscribe(
						response -> {
							if (view == null) return;
							view.hideLoading();
							if ("0".equals(response.getCode())) {
								view.showScoreDetail(response.getData().getDataList(),response.getData().getPages());
							} else if ("-10000".equals(response.getCode()) || "-10001".equals(response.getCode())) {
								// -10000 and -10001 go to onLoginExpired rather than to a message.
								view.onLoginExpired();
							} else {
								view.showMessage(response.getMessage());
							}
						}, error -> {
							if (view == null) return;
							view.hideLoading();
							//  网络连接失败
							view.showMessage("网络繁忙，请稍后再试");
						});
	}

	/**
	 * A fresh SimpleDateFormat is built on each call, which avoids sharing an instance of a class
	 * that is not thread-safe.
	 */
	public static String formatNow() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return simpleDateFormat.format(new Date());
	}

}
