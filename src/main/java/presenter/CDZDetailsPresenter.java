/*
 * Fetches one page of a charging station's equipment through ChargingService and passes the reply,
 * on the main thread, to the attached CDZDetailsView. attachView must come before loadPage,
 * because the reply handlers call the view without a null check. detachView disposes any pending
 * requests and drops the view.
 */
package presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.QueryChargingStationEqpListBean;

import java.util.ArrayList;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import schedulers.RxSchedulers;

import view.CDZDetailsView;

import app.base.BaseView;

import api.ApiClient;
import api.ChargingService;

/**
 * Loads a station's charging equipment page by page for the equipment tab.
 */
public class CDZDetailsPresenter {

    /**
     * Rows per page.
     */
    public static final int PAGE_SIZE = 10;

    public ApiClient api;
    public Context context;
    public CDZDetailsView view;
    public ChargingService chargingService = ChargingService.getInstance();
    public CompositeDisposable disposables = new CompositeDisposable();

    public CDZDetailsPresenter(ApiClient api, Context context) {
        this.api = api;
        this.context = context;
    }

    public void attachView(BaseView view) {
        this.view = (CDZDetailsView) view;
    }

    public void detachView() {
        disposables.clear();
        view = null;
    }

    /**
     * Requests page pageNum (from 1) of the equipment of station plNo.
     */
    public void loadPage(int pageNum, String plNo) {
        // Each request joins disposables so that detachView can dispose it, and PAGE_SIZE fixes
        // how many rows the service is asked for.
        disposables.add(chargingService.queryChargingStationEqpList(context, plNo, pageNum, PAGE_SIZE)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::onPage, this::onPageError));
    }

    private void onPage(QueryChargingStationEqpListBean response) {
        // This runs first on every reply, so the refresh indicator stops whatever code comes back.
        view.onRefreshDone();
        // Code "0" is success, "-10000" or "-10001" ends the page through finishPage, and any
        // other code shows the service's message.
        if ("0".equals(response.getCode())) {
            QueryChargingStationEqpListBean.DataBean page = response.getData();
            ArrayList<QueryChargingStationEqpListBean.DataBean.DataListBean> list =
                    page == null || page.getDataList() == null ? new ArrayList<>() : page.getDataList();
            view.showDataList(list, page == null ? 0 : page.getPages());
        } else if ("-10000".equals(response.getCode()) || "-10001".equals(response.getCode())) {
            view.finishPage();
        } else {
            view.showError(response.getMessage());
        }
    }

    private void onPageError(Throwable throwable) {
        view.onRefreshDone();
        view.showError("网络繁忙，请稍后再试");
    }
}
