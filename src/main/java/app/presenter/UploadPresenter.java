/*
 * Submits a business registration and uploads a head image for a RegisterView, with results
 * delivered on the main thread. Both subscriptions go into a CompositeDisposable that detachView
 * clears before nulling view, so disposed requests no longer reach the view. Registration passes
 * its fields and picture list straight through. The image is compressed before upload, and the
 * returned path is accepted only with a listed image extension.
 */
package app.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.sysavex.huangshi.bean.NormalResponse;
import com.sysavex.huangshi.bean.RegisterSopPicBean;
import com.sysavex.huangshi.bean.UploadHeadBean;

import app.view.RegisterView;

import app.util.UserUtils;

import java.io.File;
import java.util.ArrayList;

import schedulers.RxSchedulers;

import app.base.BaseView;

import api.ApiClient;

import image.ImageCompressor;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class UploadPresenter {
    public Context context;
    public ApiClient api;
    public RegisterView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public UploadPresenter(ApiClient api, Context context) {
        this.api = api;
        this.context = context;
    }

    public void attachView(BaseView baseView) {
        this.view = (RegisterView) baseView;
    }

    public void detachView() {
        disposables.clear();
        this.view = null;
    }

    public void submitRegister(String orgname, String licenseno,
                        String contactname, String contactphone,
                        String registaddress, String parkname,
                        String corporate, String idcard,
                        ArrayList<RegisterSopPicBean> registerSopPicBeans) {
        view.showLoading();
        // The eight strings are forwarded in this order, followed by registerSopPicBeans; code "0"
        // calls onRegisterSuccess.
        disposables.add(api.submitBusinessRegistration(
                context,
                UserUtils.getToken(context),
                orgname, licenseno, contactname, contactphone,
                registaddress,parkname,corporate,idcard,
                registerSopPicBeans)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::handleUploadResult, this::handleUploadError));
    }

    private void handleUploadResult(NormalResponse response) throws Throwable {
        view.hideLoading();
        if ("0".equals(response.getCode())) {
            view.onRegisterSuccess();
        } else {
            view.showMessage(response.getMessage());
        }
    }

    private void handleUploadError(Throwable e) throws Throwable {
        e.getMessage();
        view.showMessage("网络繁忙，请稍后再试");
        view.hideLoading();
    }

    public void uploadHeadImage(String imagePath) {
        view.showLoading();
        // The compressor is built and run inline, so compression happens on the calling thread
        // before the request exists; its settings are 720 by 960, PNG format and quality 80.
        disposables.add(api.uploadHeadPic(
                context,
                UserUtils.getToken(context),
                new ImageCompressor.Builder(context).
                        maxWidth(720.0F)
                        .maxHeight(960.0F)
                        .quality(80)
                        .format(Bitmap.CompressFormat.PNG)
                        .build()
                        .compress(new File(imagePath)), "9")
                .observeOn(RxSchedulers.mainThread())
                .subscribe(uploadHeadBean -> {
                    // imagePath is captured so that the view gets both the server's path and the
                    // local file path.
                    handleHeadResult(imagePath, uploadHeadBean);
                }, this::handleHeadError));

    }

    private void handleHeadResult(String imagePath, UploadHeadBean uploadHeadBean) throws Throwable {
        view.hideLoading();
        if ("0".equalsIgnoreCase(uploadHeadBean.getCode())) {
            // Accepts the server path only if it ends, case-sensitively, in ".png", ".jpg" or
            // ".jpeg"; for example, "a/b.PNG" is rejected with a fixed message.
            if (uploadHeadBean.getData().endsWith(".png") ||
                    uploadHeadBean.getData().endsWith(".jpg") ||
                    uploadHeadBean.getData().endsWith(".jpeg")) {
                view.showHeadImage(uploadHeadBean.getData(), imagePath);
            } else {
                view.showMessage("不支持该类行图片");
            }
        } else {
            view.showMessage(uploadHeadBean.getMessage());
        }
    }

    private void handleHeadError(Throwable e) throws Throwable {
        // An upload failure only hides the indicator; no message is shown.
        view.hideLoading();
    }
}
