/*
 * Loads one page of parking records for a given plate, organization and plate colour, keeps only
 * the records whose order state is "5", and hands them to a ParkingRecordPageView. attachView must
 * run before loadCarParkingRecords, because both result callbacks read the view field through
 * Intrinsics.checkNotNull, which throws when it is null. The result is observed on the main
 * thread, so every view call happens there. Response codes split three ways: "0" shows the
 * filtered page, -10000 and -10001 end in onEmpty then onComplete, and any other code ends in
 * onEmpty then a warning with the server's message.
 */
package app.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.sysavex.huangshi.bean.ParkingRecordResponse;
import com.sysavex.huangshi.bean.ParkingRecordResponse2;

import kotlin.jvm.internal.Intrinsics;

import app.view.ParkingRecordPageView;

import app.util.UserUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import schedulers.RxSchedulers;

import io.reactivex.rxjava3.functions.Consumer;

import app.base.BaseView;

import api.ApiClient;

public final class CarParkingRecordPresenter {
    public final ApiClient api;
    /**
     * Set by attachView and read fresh in every callback; detachView leaves it in place, so
     * callbacks that arrive later still reach the last attached view.
     */
    public ParkingRecordPageView view;
    public Context mContext;
    public CarParkingRecordPresenter(ApiClient mRntingNowApi,Context mContext){
        this.api = mRntingNowApi;
        this.mContext = mContext;
    }
    public void detachView() {
    }
    public void attachView(BaseView view) {
        // Unchecked cast: a BaseView that is not a ParkingRecordPageView throws ClassCastException
        // here.
        this.view = (ParkingRecordPageView)view;
    }
    /**
     * The subscription is not kept, which the CheckResult suppression allows. pageNum is sent as
     * its decimal string, so 3 goes out as "3"; the other paging arguments are fixed.
     */
    @SuppressLint("CheckResult")
    public final void loadCarParkingRecords(int pageNum, String carNum, String orgId, String carNumberColor) {
        // A null carNum, orgId or carNumberColor is rejected with an exception before any request
        // is built.
        Intrinsics.checkParameterIsNotNull(carNum, "carNum");
        Intrinsics.checkParameterIsNotNull(orgId, "orgId");
        Intrinsics.checkParameterIsNotNull(carNumberColor, "carNumberColor");
        String token = UserUtils.getToken(this.mContext);
        this.api.queryParkingRecordByOrg(
                this.mContext,
                token,
                pageNum + "",
                "100000",
                "10",
                "",
                carNum,
                orgId,
                carNumberColor
        ).observeOn(RxSchedulers.mainThread()).subscribe(
                new Consumer<ParkingRecordResponse2>() {
                    @Override
                    public final void accept(ParkingRecordResponse2 o) {
                        ParkingRecordPageView view = CarParkingRecordPresenter.this.view;
                        Intrinsics.checkNotNull(view);
                        // onFinish runs first for every delivered response, whatever its code, so
                        // the view can end its loading state before content or a warning is shown.
                        view.onFinish();
                        Intrinsics.checkExpressionValueIsNotNull(o, "o");
                        if (Intrinsics.areEqual("0", o.getCode())) {
                            // Filtered copy; the response's own list is left as it is. With three
                            // records whose states are "5", "3", "5", records ends up holding the
                            // first and third, in their original order.
                            List<ParkingRecordResponse.DataEntity> records = new ArrayList<>();
                            int n = 0;
                            ParkingRecordResponse2.DataEntity data = o.getData();
                            Intrinsics.checkExpressionValueIsNotNull(data, "o.data");
                            Collection<ParkingRecordResponse.DataEntity> dataList = data.getDataList();
                            Intrinsics.checkExpressionValueIsNotNull(dataList, "o.data.dataList");

                            // 只保留订单状态为"5"的记录
                            for(int size = dataList.size(); n < size; ++n) {
                                // The loop bound is the size taken once from dataList, while each
                                // entry is fetched by index n through o.getData() on every pass.
                                data = o.getData();
                                Intrinsics.checkExpressionValueIsNotNull(data, "o.data");
                                if ("5".equals(data.getDataList().get(n).getOrderState())) {
                                    data = o.getData();
                                    Intrinsics.checkExpressionValueIsNotNull(data, "o.data");
                                    records.add(data.getDataList().get(n));
                                }
                            }

                            view = CarParkingRecordPresenter.this.view;
                            Intrinsics.checkNotNull(view);
                            data = o.getData();
                            Intrinsics.checkExpressionValueIsNotNull(data, "o.data");
                            // The page count comes from the server and is not adjusted for the
                            // filter, so a page can hold fewer records than the server returned,
                            // even zero.
                            view.showRecordPage(records, data.getPages());
                        } else if (!Intrinsics.areEqual("-10000", o.getCode()) && !Intrinsics.areEqual("-10001", o.getCode())) {
                            view = CarParkingRecordPresenter.this.view;
                            Intrinsics.checkNotNull(view);
                            view.onEmpty();
                            view = CarParkingRecordPresenter.this.view;
                            Intrinsics.checkNotNull(view);
                            view.showWarning(o.getMessage());
                        } else {
                            view = CarParkingRecordPresenter.this.view;
                            Intrinsics.checkNotNull(view);
                            view.onEmpty();
                            view = CarParkingRecordPresenter.this.view;
                            Intrinsics.checkNotNull(view);
                            view.onComplete();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable o) {
                        // Any error the stream reports empties the view, finishes it and shows the
                        // fixed busy-network warning; here onEmpty comes before onFinish, the
                        // reverse of the success path.
                        ParkingRecordPageView view = CarParkingRecordPresenter.this.view;
                        Intrinsics.checkNotNull(view);
                        view.onEmpty();
                        view = CarParkingRecordPresenter.this.view;
                        Intrinsics.checkNotNull(view);
                        view.onFinish();
                        view = CarParkingRecordPresenter.this.view;
                        Intrinsics.checkNotNull(view);
                        view.showWarning("网络繁忙，请稍后再试");
                    }
                }
        );
    }

    /**
     * Static accessor for the view field; returns null before any attachView.
     */
    public static final ParkingRecordPageView getView(CarParkingRecordPresenter $this) {
        return $this.view;
    }
}
