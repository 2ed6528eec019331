/*
 * Edits the user's profile by updating the car list and uploading a head portrait, reporting to a
 * ModifyPhoneView. Both methods call onClear, send one ApiClient request with the user token, and
 * on the main thread call onFinish before checking the reply. The upload first compresses the
 * chosen image locally, then accepts the returned file name only if it ends in .png, .jpg or
 * .jpeg. The handlers read the view field before each call and fail through checkNotNull if it is
 * null.
 */
package app.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.sysavex.huangshi.bean.CarQueryResponse;
import com.sysavex.huangshi.bean.UploadHeadBean;
import com.sysavex.huangshi.bean.UserCarsInfoEditResponse;

import kotlin.jvm.internal.Intrinsics;

import app.view.ModifyPhoneView;

import app.util.UserUtils;

import java.io.File;
import java.util.List;

import schedulers.RxSchedulers;

import io.reactivex.rxjava3.functions.Consumer;

import app.base.BaseView;

import app.data.AppDataStore;

import api.ApiClient;

import image.ImageCompressor;

import text.StringChecks;

public final class UserProfilePresenter {
    public final ApiClient mRntingNowApi;

    public final Context mContext;

    public ModifyPhoneView view;

    public void attachView(BaseView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Casts, so a view that is not a ModifyPhoneView fails here with ClassCastException.
        this.view = (ModifyPhoneView) view;
    }

    /**
     * Empty, so the view stays set for replies that arrive later.
     */
    public void detachView() {
    }

    public final void updateCars(List<? extends CarQueryResponse.DataBean> carNum, String optType) {
        Intrinsics.checkNotNullParameter(carNum, "carNum");
        Intrinsics.checkNotNullParameter(optType, "optType");
        String token = UserUtils.getToken(mContext);
        ModifyPhoneView currentView = this.view;
        Intrinsics.checkNotNull(currentView);
        currentView.onClear();
        // The cast only changes the compile-time element type to match the API signature; the same
        // list is sent.
        this.mRntingNowApi.updateUserCars(this.mContext,token, optType, (List<CarQueryResponse.DataBean>) carNum).observeOn(RxSchedulers.mainThread())
                .subscribe((Consumer<UserCarsInfoEditResponse>) (new Consumer<UserCarsInfoEditResponse>() {
           @Override
           public final void accept(UserCarsInfoEditResponse ss) {
              ModifyPhoneView currentView = UserProfilePresenter.this.view;
               Intrinsics.checkNotNull(currentView);
               currentView.onFinish();
               Intrinsics.checkNotNullExpressionValue(ss, "ss");
               // Any code other than "0" shows the server message; "0" asks the view to refresh.
               if (!Intrinsics.areEqual("0", ss.getCode())) {
                   currentView = UserProfilePresenter.this.view;
                   Intrinsics.checkNotNull(currentView);
                   currentView.showMessage(ss.getMessage());
               } else {
                   currentView = UserProfilePresenter.this.view;
                   Intrinsics.checkNotNull(currentView);
                   currentView.onRefresh();
               }

           }
    }), (Consumer) (new Consumer<Throwable>() {
           @Override
           public final void accept(Throwable e) {
               ModifyPhoneView currentView = UserProfilePresenter.this.view;
                Intrinsics.checkNotNull(currentView);
                // A failure ends loading and shows a fixed network-busy message.
                currentView.onFinish();
                currentView = UserProfilePresenter.this.view;
                Intrinsics.checkNotNull(currentView);
                currentView.showMessage("网络繁忙，请稍后再试");
            }
        }));
    }

    public final void uploadHeadPortrait(String file) {
        Intrinsics.checkNotNullParameter(file, "file");
        ModifyPhoneView currentView = this.view;
        Intrinsics.checkNotNull(currentView);
        currentView.onClear();
        String token = UserUtils.getToken(mContext);
        // The File returned by compressToFile is what gets uploaded, not this original.
        File original = new File(file);
        // Builds the compressor with a 360 by 480 limit, quality 80 and PNG output; compressToFile
        // runs on the calling thread before the request is made.
        File compressed = (new ImageCompressor.Builder(mContext))
                .setMaxWidth(360.0F)
                .setMaxHeight(480.0F)
                .setQuality(80)
                .setCompressFormat(Bitmap.CompressFormat.PNG)
                .build().compressToFile(original);
        // The last argument is a fixed value sent with every upload.
        mRntingNowApi.uploadHeadPic(mContext,token,compressed ,"7").
                observeOn(RxSchedulers.mainThread())
                .subscribe((Consumer<UploadHeadBean>) (new Consumer<UploadHeadBean>() {
           @Override
           public final void accept(UploadHeadBean ss) {
                    ModifyPhoneView currentView = view;
                    Intrinsics.checkNotNull(currentView);
                    currentView.onFinish();
                    Intrinsics.checkNotNullExpressionValue(ss, "ss");
                    // Checks go on only when the code is "0"; any other code just ends loading
                    // with no message.
                    if (StringChecks.equals("0", ss.getCode(), true)) {
                        String data = ss.getData();
                        Intrinsics.checkNotNullExpressionValue(data, "ss.data");
                        // Tries the endings in turn: .png, then .jpg, then .jpeg. "head.gif" fails
                        // all three, shows the fixed unsupported-image message and returns.
                        if (!StringChecks.endsWith(data, ".png", true)) {
                            data = ss.getData();
                            Intrinsics.checkNotNullExpressionValue(data, "ss.data");
                            if (!StringChecks.endsWith(data, ".jpg", true)) {
                                data = ss.getData();
                                Intrinsics.checkNotNullExpressionValue(data, "ss.data");
                                if (!StringChecks.endsWith(data, ".jpeg", true)) {
                                    currentView = view;
                                    Intrinsics.checkNotNull(currentView);
                                    currentView.showMessage("不支持该类行图片");
                                    return;
                                }
                            }
                        }

                        currentView = view;
                        Intrinsics.checkNotNull(currentView);
                        // An accepted name, such as "head.jpeg", is passed to the view through
                        // showError.
                        currentView.showError(ss.getData());
                    }

            }
        }), (Consumer) (new Consumer<Throwable>() {
           @Override
           public final void accept(Throwable e) {
              ModifyPhoneView currentView = view;
                Intrinsics.checkNotNull(currentView);
                // A failed upload only ends loading; no message is shown.
                currentView.onFinish();
            }
        }));
    }

    /**
     * Each argument must be non-null, or construction fails with an exception.
     */
    public UserProfilePresenter(Context mContext, ApiClient mRntingNowApi,
                                AppDataStore mUserStorage) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(mRntingNowApi, "mRntingNowApi");
        Intrinsics.checkNotNullParameter(mUserStorage, "mUserStorage");
        this.mContext =  mContext;
        this.mRntingNowApi = mRntingNowApi;
    }

    /**
     * Static accessor for the current view field, which may be null before attachView.
     */
    public static final ModifyPhoneView getView(UserProfilePresenter presenter) {
        return presenter.view;
    }


}
