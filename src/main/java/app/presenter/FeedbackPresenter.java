/*
 * Backs a feedback screen with three independent requests to an attached SuggestView: loading
 * suggestion topics, saving a feedback entry, and uploading a picture. Each request shows loading
 * before it starts, and every handler hides it. The upload compresses the chosen file first. On
 * success it checks that the returned path has an image extension before giving both the server
 * path and the local path back to the view.
 */
package app.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.sysavex.huangshi.bean.SaveFeedbackAndSuggestResponse;
import com.sysavex.huangshi.bean.SuggestResponse;
import com.sysavex.huangshi.bean.UploadHeadBean;

import app.view.SuggestView;

import image.ImageCompressor;

import app.util.UserUtils;

import java.io.File;

import schedulers.RxSchedulers;

import app.base.BaseView;

import api.ApiClient;

public class FeedbackPresenter {
    public ApiClient api;
    public Context context;
    public SuggestView view;

    public FeedbackPresenter(ApiClient api,Context context) {
        this.api=api;
        this.context=context;
    }

    public void attachView(BaseView view){
        this.view= (SuggestView) view;
    }

    public void detachView(){

    }

    public void loadSuggestions(){
        view.showLoading();
        api.getSuggest(context)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(SuggestResponse -> onSuggestResult(SuggestResponse),this::onSuggestError);
    }
    /**
     * The whole response goes to the view without its code being checked.
     */
    private void onSuggestResult(SuggestResponse getAcctNoSecretResponse) throws Throwable {
        view.hideLoading();
        view.showSuggest(getAcctNoSecretResponse);
    }
    private void onSuggestError(Throwable throwable) throws Throwable {
        view.showMessage("网络繁忙，请稍后再试");
        view.hideLoading();
        throwable.getMessage();
    }

    public void saveFeedback(String sugId, String userName, String mobile, String feedContent, String feedTime){
        view.showLoading();
        // The fourth argument is always sent as an empty string, while the other fields come from
        // the caller unchanged.
        api.submitFeedback(context,UserUtils.getToken(context),sugId,userName,"",mobile,feedContent,feedTime)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(SaveFeedbackAndSuggestResponse -> onSaveResult(SaveFeedbackAndSuggestResponse),this::onSaveError);
    }

    private void onSaveResult(SaveFeedbackAndSuggestResponse getAcctNoSecretResponse) throws Throwable {
        view.hideLoading();
        // The form is cleared only when the response code is "0".
        if("0".equalsIgnoreCase(getAcctNoSecretResponse.getCode())){
            view.onClear();
        }else{
            view.showMessage(getAcctNoSecretResponse.getMessage());
        }
    }

    private void onSaveError(Throwable throwable) throws Throwable {
        throwable.getMessage();
        view.showMessage("网络繁忙，请稍后再试");
        view.hideLoading();
    }
    /**
     * locationUrl is the local path given to uploadHeadImage, carried through the lambda so the
     * view can pair it with the server path. Only .jpg, .png and .jpeg endings pass, compared
     * case-sensitively, so a path ending in .PNG gets the unsupported-type message. Null data on
     * code 0 throws here.
     */
    private void onUploadResult(String locationUrl,UploadHeadBean getAcctNoSecretResponse) throws Throwable {
        view.hideLoading();
        if("0".equalsIgnoreCase(getAcctNoSecretResponse.getCode())){
            if(getAcctNoSecretResponse.getData().endsWith(".jpg")||getAcctNoSecretResponse.getData().endsWith(".png")||getAcctNoSecretResponse.getData().endsWith(".jpeg")){
                view.showLocation(getAcctNoSecretResponse.getData(),locationUrl);
            }else{
                view.showMessage("不支持该类行图片");
            }
        }else{
            view.showMessage(getAcctNoSecretResponse.getMessage());
        }
    }
    private void onUploadError(Throwable throwable) throws Throwable {
        // Upload failures only hide loading; no message is shown.
        view.hideLoading();
    }


    /**
     * Compression runs on the calling thread before the request is built, bounded to 720 by 960,
     * quality 80, PNG format. The fixed "9" is passed as the last request argument.
     */
    public void uploadHeadImage(String path){
        view.showLoading();
        api.uploadHeadPic(context, UserUtils.getToken(context),
                new ImageCompressor.Builder(context)
                        .setMaxWidth(720.0F)
                        .setMaxHeight(960.0F)
                        .setQuality(80)
                        .setCompressFormat(Bitmap.CompressFormat.PNG)
                        .build()
                        .compressToFile(new File(path)),
                "9")
                .observeOn(RxSchedulers.mainThread())
                .subscribe(bean -> onUploadResult(path,bean), this::onUploadError);
    }
}
