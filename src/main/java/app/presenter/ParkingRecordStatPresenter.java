/*
 * Fetches two things for an ArrearageRecordView: a page of parking records and an arrearage status
 * summary, each by its own request observed on the main thread. Both share the view field, which
 * attachView must set first since every callback asserts it is non-null; detachView leaves it set.
 * The records path treats "0" as success, -10000 and -10001 as a silent end with onComplete, and
 * other codes as a warning; the status path has only "0" or a warning. Every failure path empties
 * the view before finishing and shows the fixed busy-network warning.
 */
package app.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.sysavex.huangshi.bean.ParkingRecordResponse;
import com.sysavex.huangshi.bean.ParkingRecordResponse2;
import com.sysavex.huangshi.bean.QueryArrearageStaBean;

import kotlin.jvm.internal.Intrinsics;

import app.util.UserUtils;

import java.util.List;

import schedulers.RxSchedulers;

import io.reactivex.rxjava3.functions.Consumer;

import app.base.BaseView;

import app.view.ArrearageRecordView;

import api.ApiClient;

public final class ParkingRecordStatPresenter {
    public final ApiClient api;
    /**
     * Shared by both loaders; each callback rereads it, so a view attached after a request started
     * still gets that request's result.
     */
    public ArrearageRecordView view;
    public Context mContext;

    public ParkingRecordStatPresenter(ApiClient mRntingNowApi, Context mContext){
        this.api = mRntingNowApi;
        this.mContext = mContext;
    }

    /**
     * 绑定页面
     *
     * @param view 页面控件
     */
    public void attachView(BaseView view) {
        // The cast throws ClassCastException for a BaseView that is not an ArrearageRecordView.
        this.view = (ArrearageRecordView) view;
    }

    public void detachView() {

    }

    /**
     * The subscription is not kept. pageNum is sent as a string, so 2 goes out as "2", next to a
     * fixed second argument.
     */
    @SuppressLint("CheckResult")
    public final void loadParkingRecords(int pageNum) {
        String token = UserUtils.getToken(this.mContext);
        this.api.queryParkingRecord(
                this.mContext,
                token,
                pageNum + "",
                "20000"
        ).observeOn(RxSchedulers.mainThread()).subscribe(
                new Consumer<ParkingRecordResponse2>() {
                    @Override
                    public final void accept(ParkingRecordResponse2 o) {
                        ArrearageRecordView view = ParkingRecordStatPresenter.this.view;
                        Intrinsics.checkNotNull(view);
                        // Called for every delivered response before its code is checked.
                        view.onFinish();
                        Intrinsics.checkExpressionValueIsNotNull(o, "o");
                        if (Intrinsics.areEqual("0", o.getCode())) {
                            view = ParkingRecordStatPresenter.this.view;
                            Intrinsics.checkNotNull(view);
                            ParkingRecordResponse2.DataEntity data = o.getData();
                            Intrinsics.checkExpressionValueIsNotNull(data, "o.data");
                            List<ParkingRecordResponse.DataEntity> dataList = data.getDataList();
                            data = o.getData();
                            Intrinsics.checkExpressionValueIsNotNull(data, "o.data");
                            // Records reach the view unfiltered, together with the server's total
                            // page count.
                            view.showArrearageRecords(dataList, data.getPages());
                        } else if (!Intrinsics.areEqual("-10000", o.getCode()) && !Intrinsics.areEqual("-10001", o.getCode())) {
                            view = ParkingRecordStatPresenter.this.view;
                            Intrinsics.checkNotNull(view);
                            view.onEmpty();
                            view = ParkingRecordStatPresenter.this.view;
                            Intrinsics.checkNotNull(view);
                            view.showWarning(o.getMessage());
                        } else {
                            view = ParkingRecordStatPresenter.this.view;
                            Intrinsics.checkNotNull(view);
                            view.onEmpty();
                            view = ParkingRecordStatPresenter.this.view;
                            Intrinsics.checkNotNull(view);
                            view.onComplete();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable o) {
                        // Failure path; onEmpty is called before onFinish, the reverse of the
                        // success path's order.
                        ArrearageRecordView view = ParkingRecordStatPresenter.this.view;
                        Intrinsics.checkNotNull(view);
                        view.onEmpty();
                        view = ParkingRecordStatPresenter.this.view;
                        Intrinsics.checkNotNull(view);
                        view.onFinish();
                        view = ParkingRecordStatPresenter.this.view;
                        Intrinsics.checkNotNull(view);
                        view.showWarning("网络繁忙，请稍后再试");
                    }
                }
        );
    }

    /**
     * Both query arguments go out as empty strings, so only the token varies between calls.
     */
    @SuppressLint("CheckResult")
    public final void loadArrearageStats() {
        String token = UserUtils.getToken(mContext);
        this.api.queryArrearageStatus(
                this.mContext,
                token,
                "",
                ""
        ).observeOn(RxSchedulers.mainThread()).subscribe(
                new Consumer<QueryArrearageStaBean>() {
                    @Override
                    public final void accept(QueryArrearageStaBean s) {
                        ArrearageRecordView view = ParkingRecordStatPresenter.this.view;
                        Intrinsics.checkNotNull(view);
                        // onFinish runs here too, so a view that starts both requests receives
                        // onFinish once per request.
                        view.onFinish();
                        Intrinsics.checkExpressionValueIsNotNull(s, "s");
                        // No special case for -10000 or -10001 here: every code other than "0",
                        // those two included, empties the view and shows the server message.
                        if (Intrinsics.areEqual("0", s.getCode())) {
                            view = ParkingRecordStatPresenter.this.view;
                            Intrinsics.checkNotNull(view);
                            // The data object is handed over as returned, with no null check.
                            view.showArrearageStatus(s.getData());
                        } else {
                            view = ParkingRecordStatPresenter.this.view;
                            Intrinsics.checkNotNull(view);
                            view.onEmpty();
                            view = ParkingRecordStatPresenter.this.view;
                            Intrinsics.checkNotNull(view);
                            view.showWarning(s.getMessage());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable o) {
                        ArrearageRecordView view = ParkingRecordStatPresenter.this.view;
                        Intrinsics.checkNotNull(view);
                        view.onEmpty();
                        view = ParkingRecordStatPresenter.this.view;
                        Intrinsics.checkNotNull(view);
                        view.onFinish();
                        view = ParkingRecordStatPresenter.this.view;
                        Intrinsics.checkNotNull(view);
                        view.showWarning("网络繁忙，请稍后再试");
                    }
                }
        );
    }

    /**
     * Static accessor for the shared view field.
     */
    public static final ArrearageRecordView getView(ParkingRecordStatPresenter $this) {
        return $this.view;
    }
}
