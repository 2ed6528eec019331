/*
 * Loads one page of parking records for the user's cars and forwards the whole page to a
 * ParkingOrderView on the main thread. The view must be attached before loadParkingRecordList,
 * which calls onRequestStart on it at once and throws if it is null; detachView does not clear it.
 * "0" shows the records with the server's page count, -10000 and -10001 end in onEmpty then
 * onComplete, and other codes end in onEmpty plus the server message. Stream errors end in
 * onEmpty, onFinish and a fixed warning.
 */
package app.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.sysavex.huangshi.bean.ParkingRecordResponse;
import com.sysavex.huangshi.bean.ParkingRecordResponse2;

import kotlin.jvm.internal.Intrinsics;

import app.view.ParkingOrderView;

import app.util.UserUtils;

import java.util.List;

import schedulers.RxSchedulers;

import io.reactivex.rxjava3.functions.Consumer;

import app.base.BaseView;

import api.ApiClient;

public final class ParkingRecordListPresenter {
    public final ApiClient api;
    /**
     * Kept until another attachView replaces it; callbacks reread it each time rather than
     * capturing it when the request starts.
     */
    public ParkingOrderView view;
    public Context mContext;

    public ParkingRecordListPresenter(ApiClient mRntingNowApi, Context mContext){
        this.api = mRntingNowApi;
        this.mContext = mContext;
    }

    /**
     * 绑定页面
     *
     * @param view 页面控件
     */
    public void attachView(BaseView view) {
        // A BaseView of another type makes this cast throw ClassCastException.
        this.view = (ParkingOrderView)view;
    }

    public void detachView() {
    }

    /**
     * pageNum goes out as its decimal string; the remaining paging arguments are fixed and the
     * last two are sent as empty strings.
     */
    @SuppressLint("CheckResult")
    public final void loadParkingRecordList(int pageNum) {
        ParkingOrderView currentView = this.view;
        Intrinsics.checkNotNull(currentView);
        // Paired with onFinish, which every success and error path calls.
        currentView.onRequestStart();
        String token = UserUtils.getToken(this.mContext);
        this.api.queryParkingRecordByCarNumbers(
                this.mContext,
                token,
                pageNum + "",
                "20",
                "10",
                "",
                ""
        ).observeOn(RxSchedulers.mainThread()).subscribe(
                new Consumer<ParkingRecordResponse2>() {
                    @Override
                    public final void accept(ParkingRecordResponse2 o) {
                        ParkingOrderView view = ParkingRecordListPresenter.this.view;
                        Intrinsics.checkNotNull(view);
                        // onFinish comes before the code is inspected, so it fires for success and
                        // failure codes alike.
                        view.onFinish();
                        Intrinsics.checkExpressionValueIsNotNull(o, "o");
                        if (Intrinsics.areEqual("0", o.getCode())) {
                            view = ParkingRecordListPresenter.this.view;
                            Intrinsics.checkNotNull(view);
                            ParkingRecordResponse2.DataEntity data = o.getData();
                            Intrinsics.checkExpressionValueIsNotNull(data, "o.data");
                            List<ParkingRecordResponse.DataEntity> dataList = data.getDataList();
                            data = o.getData();
                            Intrinsics.checkExpressionValueIsNotNull(data, "o.data");
                            // Unlike loadCarParkingRecords, the list is passed on unfiltered, so
                            // records in every order state appear.
                            view.showRecordPage(dataList, data.getPages());
                        } else if (!Intrinsics.areEqual("-10000", o.getCode()) && !Intrinsics.areEqual("-10001", o.getCode())) {
                            view = ParkingRecordListPresenter.this.view;
                            Intrinsics.checkNotNull(view);
                            view.onEmpty();
                            view = ParkingRecordListPresenter.this.view;
                            Intrinsics.checkNotNull(view);
                            view.showWarning(o.getMessage());
                        } else {
                            view = ParkingRecordListPresenter.this.view;
                            Intrinsics.checkNotNull(view);
                            view.onEmpty();
                            view = ParkingRecordListPresenter.this.view;
                            Intrinsics.checkNotNull(view);
                            view.onComplete();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable o) {
                        ParkingOrderView view = ParkingRecordListPresenter.this.view;
                        Intrinsics.checkNotNull(view);
                        view.onEmpty();
                        view = ParkingRecordListPresenter.this.view;
                        Intrinsics.checkNotNull(view);
                        view.onFinish();
                        view = ParkingRecordListPresenter.this.view;
                        Intrinsics.checkNotNull(view);
                        view.showWarning("网络繁忙，请稍后再试");
                    }
                }
        );
    }

    /**
     * Static accessor for the view field; null until attachView has run.
     */
    public static final ParkingOrderView getView(ParkingRecordListPresenter $this) {
        return $this.view;
    }
}
