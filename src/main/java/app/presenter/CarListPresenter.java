/*
 * Drives a car-list screen: each method reads the user token, calls onClear on the view, sends one
 * ApiClient request and handles the reply on the main thread. There onFinish runs first and the
 * reply code picks the next view call. Codes -10000 and -10001 end in onComplete, and code 0
 * delivers data or a success callback. The view set by attachView is used without null checks and
 * detachView leaves it in place, so attachView must run before any request.
 */
package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.CarQueryResponse;
import com.sysavex.huangshi.bean.QueryActivityByOrgIdRespnse;
import com.sysavex.huangshi.bean.UserCarsInfoEditResponse;

import app.view.ActivityQueryView;

import app.util.UserUtils;

import java.util.List;

import schedulers.RxSchedulers;

import app.base.BaseView;

import api.ApiClient;

public class CarListPresenter {
    public Context context;
    public ApiClient api;
    public ActivityQueryView view;

    public CarListPresenter( ApiClient api, Context context) {
        this.context = context;
        this.api = api;
    }

    public void attachView(BaseView view) {
        // Casts, so a view that is not an ActivityQueryView fails here with ClassCastException.
        this.view = (ActivityQueryView) view;
    }

    public void updateUserCars(List<CarQueryResponse.DataBean> carlist, String optType) {
        String token = UserUtils.getToken(context);
        view.onClear();
        api.updateUserCars(context,token,optType,carlist)
                .observeOn(RxSchedulers.mainThread())
                .subscribe((UserCarsInfoEditResponse userCarsInfoEditResponse) -> {

                    view.onFinish();
                    if ("-10000".equals(userCarsInfoEditResponse.getCode()) || "-10001".equals(userCarsInfoEditResponse.getCode())) {
                       view.onComplete();
                    } else if ("-10004".equals(userCarsInfoEditResponse.getCode())) {
                        view.showMessage(userCarsInfoEditResponse.getMessage());
                    } else if ("-10005".equals(userCarsInfoEditResponse.getCode())) {
                        view.showMessage(userCarsInfoEditResponse.getMessage());
                    } else if ("0".equals(userCarsInfoEditResponse.getCode())) {
                        // On success the outcome depends on optType: "00" passes the reply's
                        // boolean data to setRefreshEnabled, and any other type calls
                        // onCarsUpdated.
                        if ("00".equals(optType)) {
                            view.setRefreshEnabled(userCarsInfoEditResponse.isData());
                        } else {
                            view.onCarsUpdated();
                        }
                    } else {
                        // Codes other than 0, -10000 and -10001 show the server message, the same
                        // as -10004 and -10005.
                        view.showMessage(userCarsInfoEditResponse.getMessage());
                    }
                }, throwable -> {
                    view.onFinish();
                    view.showMessage("网络繁忙，请稍后再试");
                    throwable.getMessage();
                });
    }

    public void loadUserCars() {
        String token = UserUtils.getToken(context);
        view.onClear();
        api.queryCarList(context,token)
                .observeOn(RxSchedulers.mainThread())
                .subscribe((CarQueryResponse carQueryResponse) -> {
                    // A code other than 0, -10000 or -10001 only ends the loading state and shows
                    // nothing.
                    view.onFinish();
                    if ("0".equals(carQueryResponse.getCode())) {
                        view.showCarQuery(carQueryResponse.getData());
                    } else if ("-10000".equals(carQueryResponse.getCode()) || "-10001".equals(carQueryResponse.getCode())) {
                        view.onComplete();
                    }
                }, throwable -> {
                    view.onFinish();
                    view.showMessage("网络繁忙，请稍后再试");
                    throwable.getMessage();
                });
    }

    public void loadActivities(String type) {
        view.onClear();
        String token = UserUtils.getToken(context);
        api.queryActivityByType(context,token,type)
                .observeOn(RxSchedulers.mainThread())
                .subscribe((QueryActivityByOrgIdRespnse respnse) -> {
                    // Failures and non-zero codes only call onFinish and show no message; this
                    // code check ignores case.
                    view.onFinish();
                    if ("0".equalsIgnoreCase(respnse.getCode())) {
                        view.showActivities(respnse.getData());
                    }
                }, throwable -> {view.onFinish();});
    }

    /**
     * Empty: the view reference stays set after detaching.
     */
    public void detachView() {

    }
}
