/*
 * Fetches one page of parking records for a plate number and colour and passes only finished-state
 * entries to a ParkingRecordSimpleView. queryParkingRecords sends the stored token and paging
 * values through ApiClient. On the main thread it then routes the response by its code to the
 * view's finish, records, empty, complete and warning callbacks. Every callback re-reads the view
 * field and asserts it is non-null, so a view must stay attached while a request is in flight;
 * detachView does nothing and leaves it in place.
 */
package app.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.sysavex.huangshi.bean.ParkingRecordResponse;
import com.sysavex.huangshi.bean.ParkingRecordResponse2;

import kotlin.jvm.internal.Intrinsics;

import app.base.BaseView;
import app.view.ParkingRecordSimpleView;

import app.util.UserUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import schedulers.RxSchedulers;

import io.reactivex.rxjava3.functions.Consumer;

import api.ApiClient;

public final class ParkingRecordPresenter3{
    public Context mContext;
    public final ApiClient mRntingNowApi;
    public ParkingRecordSimpleView view;
    public ParkingRecordPresenter3(ApiClient mRntingNowApi, Context mContext) {
        this.mRntingNowApi = mRntingNowApi;
        this.mContext = mContext;
    }

    public void attachView(BaseView view) {
        // Rejects a null view at attach time with an exception rather than storing it.
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = (ParkingRecordSimpleView)view;
    }

    /**
     * Empty, so the view reference outlives detach and later responses still reach it.
     */
    public void detachView() {

    }

    @SuppressLint("CheckResult")
    public final void queryParkingRecords(int currentPageNo, String carNum, String carNumberColor) {
        Intrinsics.checkNotNullParameter(carNum, "carNum");
        Intrinsics.checkNotNullParameter(carNumberColor, "carNumberColor");
        String token = UserUtils.getToken(mContext);
        // Arguments in order: the page number as text, "100000", a page size of "10", an empty
        // string, the plate number and the plate colour.
        this.mRntingNowApi.queryParkingRecordByCarNumberColor(mContext, token, currentPageNo + "", "100000", "10", "", carNum, carNumberColor)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new Consumer<ParkingRecordResponse2>() {
                    @Override
                    public final void accept(ParkingRecordResponse2 o) {
                        ParkingRecordSimpleView recordView = view;
                        Intrinsics.checkNotNull(recordView);
                        // onFinish runs for every successful response, before the code is
                        // inspected.
                        recordView.onFinish();
                        Intrinsics.checkNotNullExpressionValue(o, "o");
                        if (Intrinsics.areEqual("0", o.getCode())) {
                            List records = (List)(new ArrayList());
                            byte start = 0;
                            ParkingRecordResponse2.DataEntity data = o.getData();
                            Intrinsics.checkNotNullExpressionValue(data, "o.data");
                            // The response data and its list are asserted non-null; if either is
                            // missing, this consumer throws.
                            Collection dataList = data.getDataList();
                            Intrinsics.checkNotNullExpressionValue(dataList, "o.data.dataList");
                            int size = dataList.size();

                            // 只保留订单状态为"2"的记录
                            for(int i = start; i < size; ++i) {
                                data = o.getData();
                                Intrinsics.checkNotNullExpressionValue(data, "o.data");
                                Object item = data.getDataList().get(i);
                                Intrinsics.checkNotNullExpressionValue(item, "o.data.dataList.get(i)");
                                if ("2".equals(((ParkingRecordResponse.DataEntity)item).getOrderState())) {
                                    data = o.getData();
                                    Intrinsics.checkNotNullExpressionValue(data, "o.data");
                                    Object record = data.getDataList().get(i);
                                    records.add(record);
                                }
                            }
                            recordView = view;
                            Intrinsics.checkNotNull(recordView);
                            // The filtered list is shown even when it is empty, for instance when
                            // no entry has state "2".
                            recordView.showRecords(records);
                        } else if (Intrinsics.areEqual("-10000", o.getCode()) || Intrinsics.areEqual("-10001", o.getCode())) {
                            recordView = view;
                            Intrinsics.checkNotNull(recordView);
                            recordView.onEmpty();
                            recordView = view;
                            Intrinsics.checkNotNull(recordView);
                            recordView.onComplete();
                        } else {
                            // Any other code shows the empty state and a warning carrying the
                            // server's own message.
                            recordView = view;
                            Intrinsics.checkNotNull(recordView);
                            recordView.onEmpty();

                            recordView = view;
                            Intrinsics.checkNotNull(recordView);
                            recordView.showWarning(o.getMessage());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        // On a failed request the view shows empty, then finishes, then shows the
                        // fixed busy-network warning.
                        it.getMessage();
                        ParkingRecordSimpleView recordView = view;
                        Intrinsics.checkNotNull(recordView);
                        recordView.onEmpty();
                        recordView = view;
                        Intrinsics.checkNotNull(recordView);
                        recordView.onFinish();
                        recordView = view;
                        Intrinsics.checkNotNull(recordView);
                        recordView.showWarning("网络繁忙，请稍后再试");
                    }
                });

    }
}
