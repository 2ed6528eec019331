/*
 * Runs a profile screen's avatar upload and customer-info update. Each public call reads the token
 * from UserUtils, sends the request through ApiClient, switches to the Android main thread, and
 * passes the result to the attached ResetPasswordView according to the response code. attachView
 * must run before either request, because every handler calls the view field directly.
 */
package app.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.sysavex.huangshi.bean.NormalResponse;
import com.sysavex.huangshi.bean.UploadHeadBean;

import api.ApiClient;

import app.base.BaseView;
import app.view.ResetPasswordView;

import app.util.UserUtils;

import java.io.File;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.data.AppDataStore;

public class AvatarPresenter {
    public AppDataStore dataStore;
    public ResetPasswordView view;
    public ApiClient api;
    public Context context;

    public AvatarPresenter(Context context, ApiClient api, AppDataStore dataStore) {
        this.api = api;
        this.context = context;
        this.dataStore = dataStore;
    }

    /**
     * Compression runs synchronously on the calling thread while the argument list is built,
     * before any request exists. The image at path is scaled to fit at most 360 by 480, encoded as
     * PNG at quality 80, and written to a file that is uploaded together with the fixed value "3".
     */
    public void uploadAvatar(String path) {
        view.onClear();
        String token = UserUtils.getToken(context);
        api.uploadHeadPic(context, token, new com.nanchen.compresshelper.CompressHelper.Builder(context)
                .setMaxWidth(360.0F).setMaxHeight(480.0F).setQuality(80).setCompressFormat(Bitmap.CompressFormat.PNG).build().compressToFile(new File(path)), "3")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleUploadResponse, this::handleUploadError);

    }

    /**
     * A failed upload only ends the progress state; no message is shown.
     */
    private void handleUploadError(Throwable throwable) throws Throwable {
        view.onFinish();
    }

    /**
     * onFinish runs first on every response. Only code "0" with a data string ending in ".jpg",
     * ".png" or ".jpeg" sets the URL, and the check is case-sensitive, so "a.JPG" gets the notice.
     * Other codes are dropped without any message.
     */
    private void handleUploadResponse(UploadHeadBean response) throws Throwable {
        view.onFinish();
        if ("0".equalsIgnoreCase(response.getCode())) {
            if (response.getData().endsWith(".jpg") || response.getData().endsWith(".png") || response.getData().endsWith(".jpeg")) {
                view.setHeadPicUrl(response.getData());
            } else {
                view.showNotice("不支持该类行图片");
            }
        }
    }

    public void updateCustInfo(String name, String sex, String birthday, String address) {
        view.onClear();
        String token = UserUtils.getToken(context);
        api.updateCustInfo(context, token, name, sex, birthday, address)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleUpdateResponse, this::handleUpdateError);
    }

    private void handleUpdateError(Throwable throwable) throws Throwable {
        view.showTip("网络繁忙，请稍后再试");
        view.onFinish();
    }

    /**
     * Code "0" calls onRefresh without onFinish. "-10000" and "-10001" show the message, clear the
     * stored login and call onReset. Any other code ends progress and shows the message.
     */
    private void handleUpdateResponse(NormalResponse response) throws Throwable {
        if ("0".equalsIgnoreCase(response.getCode())) {
            view.onRefresh();
        } else if ("-10000".equals(response.getCode())||"-10001".equals(response.getCode())) {
            view.showTip(response.getMessage());
            dataStore.clearLogin();
            view.onReset();
        } else {
            view.onFinish();
            view.showTip(response.getMessage());
        }
    }

    /**
     * Throws ClassCastException if the argument is not a ResetPasswordView.
     */
    public void attachView(BaseView resetPasswordView) {
        this.view = (ResetPasswordView) resetPasswordView;
    }

    public void detach() {

    }
}
