package presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.CDZInfoResponse;
import com.sysavex.huangshi.bean.QueryChargingStationListBean;

import java.util.ArrayList;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import schedulers.RxSchedulers;

import view.CDZListView;

import app.base.BaseView;

import api.ApiClient;
import api.ChargingService;

/**
 * Loads the charging stations that match the list screen's query. The station look-ups are not
 * among ApiClient's calls; they go through ChargingService.
 */
public class CDZListPresenter {

    public ApiClient api;
    public Context context;
    public CDZListView view;
    public ChargingService chargingService = ChargingService.getInstance();
    public CompositeDisposable disposables = new CompositeDisposable();

    public CDZListPresenter(ApiClient api, Context context) {
        this.api = api;
        this.context = context;
    }

    public void attach(BaseView view) {
        this.view = (CDZListView) view;
    }

    /**
     * Drops the view and any request still running, so no reply reaches a closed screen.
     */
    public void detach() {
        disposables.clear();
        view = null;
    }

    public void queryStationList(QueryChargingStationListBean query) {
        view.showLoading();
        // The request is kept so detach can cancel it. The reply is handled on the main thread,
        // where the view is touched.
        disposables.add(chargingService.queryChargingStationList(context, query)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::onStationList, this::onStationListError));
    }

    private void onStationList(CDZInfoResponse response) {
        // Loading is hidden first on every reply, success or not, so the indicator never stays up.
        view.hideLoading();
        if ("0".equals(response.getCode())) {
            // A null station list is passed on as an empty one, so the view never gets null.
            view.showStationList(response.getData() == null ? new ArrayList<>() : response.getData());
        } else {
            view.showMessage(response.getMessage());
        }
    }

    private void onStationListError(Throwable throwable) {
        view.hideLoading();
        // Any transport failure shows the same busy text. The throwable itself is not shown.
        view.showMessage("网络繁忙，请稍后再试");
    }
}
