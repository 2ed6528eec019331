/*
 * Loads a vehicle's parking history by plate number and plate colour and reports it to a
 * ParkingRecordListView. The request uses the stored token and fixed paging values, is observed on
 * the main thread, and is handled by two anonymous consumers that re-read the view field before
 * every call. Responses split three ways by code: "0" shows the records, "-10000" and "-10001" end
 * the list quietly, and any other code empties it and shows the server message.
 */
package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.ParkingRecordResponse2;

import api.ApiClient;

import app.base.BaseView;

import app.view.ParkingRecordListView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import app.util.UserUtils;

//停车历史记录列表数据请求Presenter
public final class ParkingRecordPresenter2 {
    public final ApiClient api;
    public Context mContext;
    public ParkingRecordListView view;

    public ParkingRecordPresenter2(ApiClient api, Context context) {
        this.api = api;
        this.mContext = context;
    }

    /**
     * Requires an attached view: if view is null, checkNotNull throws a NullPointerException
     * before any request is sent.
     */
    public final void queryParkingRecords(String carNum, String carNumberColor) {
        ParkingRecordListView listView = view;
        Intrinsics.checkNotNull(listView);
        listView.onRequestStart();
        String token = UserUtils.getToken(mContext);
        api.queryParkingRecordByCarNumberColor(mContext,
                token, "1", "2000000", "10", "", carNum, carNumberColor)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ParkingRecordResponse2>() {
                    @Override
                    public final void accept(ParkingRecordResponse2 o) {
                        ParkingRecordListView listView = ParkingRecordPresenter2.this.view;
                        // A response that arrives after detachView finds view null and is dropped,
                        // since the subscription is not disposed.
                        if (listView == null) {
                            return;
                        }
                        // onFinish runs before branching, so every code ends the request state
                        // first.
                        listView.onFinish();
                        if (Intrinsics.areEqual("0", o.getCode())) {
                            ParkingRecordListView listView2 = ParkingRecordPresenter2.this.view;
                            Intrinsics.checkNotNull(listView2);
                            ParkingRecordResponse2.DataEntity data = o.getData();
                            // Assumes getData is non-null whenever the code is "0".
                            listView2.showRecords(data.getDataList());
                        } else if (!Intrinsics.areEqual("-10000", o.getCode()) && !Intrinsics.areEqual("-10001", o.getCode())) {
                            ParkingRecordListView listView4 = ParkingRecordPresenter2.this.view;
                            Intrinsics.checkNotNull(listView4);
                            listView4.onEmpty();
                            ParkingRecordListView listView5 = ParkingRecordPresenter2.this.view;
                            Intrinsics.checkNotNull(listView5);
                            listView5.showWarning(o.getMessage());
                        } else {
                            // Only "-10000" or "-10001" reach this branch: the list is emptied and
                            // marked complete, with no warning.
                            ParkingRecordListView listView3 = ParkingRecordPresenter2.this.view;
                            Intrinsics.checkNotNull(listView3);
                            listView3.onEmpty();
                            ParkingRecordListView listView6 = ParkingRecordPresenter2.this.view;
                            Intrinsics.checkNotNull(listView6);
                            listView6.onComplete();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable e) {
                        ParkingRecordListView listView = ParkingRecordPresenter2.this.view;
                        if (listView == null) {
                            return;
                        }
                        // On a network failure the order is onEmpty, then onFinish, then a fixed
                        // busy warning, whereas the response path calls onFinish first.
                        listView.onEmpty();
                        ParkingRecordListView listView1 = ParkingRecordPresenter2.this.view;
                        Intrinsics.checkNotNull(listView1);
                        listView1.onFinish();
                        ParkingRecordListView listView3 = ParkingRecordPresenter2.this.view;
                        Intrinsics.checkNotNull(listView3);
                        listView3.showWarning("网络繁忙，请稍后再试");
                    }
                });
    }

    public void attachView(BaseView view) {
        this.view = (ParkingRecordListView) view;
    }

    /**
     * After detach any response is ignored.
     */
    public void detachView() {
        this.view = null;
    }
}
