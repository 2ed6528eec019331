/*
 * Lists the user's cars and loads parking records for a chosen plate and plate color. Both use the
 * current token and deliver to a CarQueryView on the main thread. attachView must run before
 * either load, because the callbacks use view without a null check; detachView leaves view in
 * place. Both replies treat "0" as success and route "-10000" or "-10001" to onComplete.
 */
package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.CarQueryResponse;
import com.sysavex.huangshi.bean.ParkingRecordResponse;
import com.sysavex.huangshi.bean.ParkingRecordResponse2;

import app.view.CarQueryView;

import app.util.UserUtils;

import java.util.List;

import schedulers.RxSchedulers;

import io.reactivex.rxjava3.functions.Consumer;

import app.base.BaseView;

import api.ApiClient;

/**
 * 停车记录及车辆查询
 */
public final class ParkingRecordPresenter {
    /**
     * api and context are fixed at construction; only view changes.
     */
    public final ApiClient api;
    public final Context context;
    public CarQueryView view;

    public ParkingRecordPresenter(ApiClient mRntingNowApi, Context mContext){
        api=mRntingNowApi;
        context=mContext;
    }

    public void attachView(BaseView view) {
        this.view=(CarQueryView) view;

    }

    public void detachView() {
    }

    /**
     * Unlike loadParkingRecords, no onClear is called before the request, but onFinish still runs
     * in both callbacks.
     */
    public final void loadCars(){

        String token= UserUtils.getToken(context);

        api.queryCarList(context,token)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new Consumer<CarQueryResponse>() {
                    @Override
                    public void accept(CarQueryResponse s) throws Throwable {

                        view.onFinish();
                        if("0".equals(s.getCode())){

                            view.showCarList(s.getData());

                        }else if("-10000".equals(s.getCode())||"-10001".equals(s.getCode())){

                            // Any other code ends here with no message shown.
                            view.onComplete();

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Throwable {

                        view.onFinish();
                        view.showMessage("网络繁忙，请稍后再试");
                        e.getMessage();
                    }
                });

    }

    public final void loadParkingRecords(String carNum,String carNumberColor){

       view.onClear();

        String token= UserUtils.getToken(context);

        // The literal arguments "1", "20", "10" and "" never change, so calls differ only in plate
        // number and color.
        api.queryParkingRecordByCarNumberColor(context,token,"1","20","10","",
                        carNum,carNumberColor)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new Consumer<ParkingRecordResponse2>() {
                    @Override
                    public void accept(ParkingRecordResponse2 s) throws Throwable {

                        view.onFinish();
                        if("0".equals(s.getCode())){

                            // Rows are typed as ParkingRecordResponse.DataEntity even though the
                            // reply class is ParkingRecordResponse2.
                            List<ParkingRecordResponse.DataEntity> data = s.getData().getDataList();
                            view.showRecords(data);

                        }else if("-10000".equals(s.getCode())||"-10001".equals(s.getCode())){

                            view.onComplete();

                        }else{
                            String message = s.getMessage();
                            view.showMessage(message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Throwable {

                        view.onFinish();
                        view.showMessage("网络繁忙，请稍后再试");
                        e.getMessage();
                    }
                });

    }
}
