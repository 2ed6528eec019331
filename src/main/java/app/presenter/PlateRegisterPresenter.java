package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.NormalResponse;

import app.view.PayStatusView;

import app.util.UserUtils;

import schedulers.RxSchedulers;

import app.base.BaseView;

import api.ApiClient;

/**
 * Presenter for plate registration. detachView nulls the view, so a reply after detach is
 * ignored.
 */
public class PlateRegisterPresenter {

    public Context context;
    public ApiClient api;
    public PayStatusView view;

    public PlateRegisterPresenter(Context context, ApiClient api) {
        this.context = context;
        this.api = api;
    }

    public void attachView(BaseView baseView) {
        this.view = (PayStatusView) baseView;
    }

    public void detachView() {
        this.view = null;
    }

    /**
     * Arguments are forwarded to registerPlate in this exact order, and the token is added first.
     */
    public void submitPlateRegister(String plateNo, String plateType, String plateColor, String vehicleCategory, String orderid,
                                    String qrcode, String phone, String idCard, String texpress, String email) {
        view.showLoading();
        api.addInvoiceTitle(context, UserUtils.getToken(context), plateNo, plateType, plateColor, vehicleCategory, orderid, qrcode,
                phone, idCard, texpress, email)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::handleResult, this::handleError);
    }

    /**
     * Code "0" is matched case-insensitively. onEmpty signals success to the view.
     */
    private void handleResult(NormalResponse response) throws Throwable {
        if (view == null) {
            return;
        }
        view.hideLoading();
        if ("0".equalsIgnoreCase(response.getCode())) {
            view.onEmpty();
        } else {
            view.showMessage(response.getMessage());
        }
    }

    private void handleError(Throwable throwable) throws Throwable {
        if (view == null) {
            return;
        }
        view.hideLoading();
        view.showMessage("网络繁忙，请稍后再试");
    }

}
