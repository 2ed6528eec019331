/*
 * Drives the home screen. Each load method reads the stored token through UserUtils, issues one
 * ApiClient query, observes it on the Android main thread and routes the result to a private
 * handler that updates the HomeView2 set in attachView. The handlers call the view without a null
 * check, so a view must be attached before any response arrives. Activity results feed
 * showActivityBanners, which falls back to one bundled image when no entry is usable. News
 * failures pass null to showNews instead of showing a message.
 */
package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.AccountBalanceResponse;
import com.sysavex.huangshi.bean.ActivityListByJumpType;
import com.sysavex.huangshi.bean.AppNewsForPageResponse;

import app.view.HomeView2;

import app.util.UserUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.base.BaseView;

import app.data.AppDataStore;

import api.ApiClient;

public class HomePresenter {
    public HomeView2 view;
    public ApiClient apiService;
    public Context context;

    public HomePresenter(Context context, ApiClient apiService, AppDataStore sessionStore) {
        this.context = context;
        this.apiService = apiService;
    }

    public void attachView(BaseView view) {
        // The cast means attaching a BaseView that is not a HomeView2 throws ClassCastException
        // here.
        this.view = (HomeView2) view;
    }

    public void detachView() {
    }

    public void loadAccountBalance(String custId) {
        String token = UserUtils.getToken(context);
        apiService.queryAccountBalance(context, token, custId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleBalance, this::handleBalanceError);
    }

    public void loadNews() {
        String token = UserUtils.getToken(context);
        apiService.queryAppNewsPage(context, token, "1", "20")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleNewsResponse, this::handleNewsError);
    }

    public void loadActivities() {
        String token = UserUtils.getToken(context);
        apiService.queryActivityByJumpType(context, token, "7")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleActivityResponse, HomePresenter::ignoreError);
    }

    // 处理

    private void handleBalance(AccountBalanceResponse s) throws Throwable {
        // hideLoading runs before the branch, so the indicator clears whichever outcome follows.
        view.hideLoading();
        if ("0".equals(s.getCode())) {
            view.showBalance(s.getData());
        } else if ("-10000".equals(s.getCode()) || "-10001".equals(s.getCode())) {
            view.onLoginExpired();
        } else {
            view.showMessage(s.getMessage());
        }
    }

    private void handleBalanceError(Throwable throwable) throws Throwable {
        view.hideLoading();
        view.showMessage("网络繁忙，请稍后再试");
    }

    private void handleNewsResponse(AppNewsForPageResponse s) throws Throwable {
        if ("0".equals(s.getCode())) {
            // On code 0 the page's data list is passed as is; every other code passes null, which
            // the view must treat as no news.
            view.showNews(s.getData().getDataList());
        } else {
            view.showNews(null);
        }
    }

    private void handleNewsError(Throwable throwable) throws Throwable {
        view.showNews(null);
    }

    private void handleActivityResponse(ActivityListByJumpType s) throws Throwable {
        // Non-zero codes are dropped silently; unlike an empty list, they do not bring up the
        // default banners.
        if ("0".equalsIgnoreCase(s.getCode())) {
            ArrayList<ActivityListByJumpType.DataBean> dataBeans = s.getData();
            showActivityBanners(dataBeans);
        }
    }

    // 单功能

    public final void showActivityBanners(ArrayList<ActivityListByJumpType.DataBean> data) {
        if (data == null || data.size() <= 0) {
            // 没活动
            showDefaultBanners();
        } else {
            // This URL list only tests whether at least one entry has a non-null URL, and the full
            // data list, including URL-less entries, is what reaches showBanners. For example,
            // three entries of which one has a URL show all three.
            List<String> bannerImages = new ArrayList<>();
            for (ActivityListByJumpType.DataBean aData : data) {
                if (aData.getUrl() != null) {
                    bannerImages.add(aData.getUrl());
                }
            }
            if (bannerImages.size() <= 0) {
                showDefaultBanners();
            } else {
                view.showBanners(data);
            }
        }
    }

    public void showDefaultBanners() {
        List<Integer> bannerImages = new ArrayList<>();
        // A single bundled image resource makes up the fallback carousel.
        bannerImages.add(R.mipmap.ad5);
        view.showBannerImages(bannerImages);
    }

    /**
     * Subscribing with this empty consumer counts as handling the error, so RxJava does not pass
     * the failure to its global error handler.
     */
    public static void ignoreError(Throwable throwable) throws Throwable {
    }

}
