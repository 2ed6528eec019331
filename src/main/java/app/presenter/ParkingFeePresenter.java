/*
 * Submits a parking-fee payment for the user and, on success, shows the returned certificates.
 * submitParkingPayment checks its arguments, sends them with the user token and handles the reply
 * on the main thread. Code "0" goes to showCertificates, a failure shows a toast, and completion
 * does nothing.
 */
package app.presenter;

import android.content.Context;
import android.widget.Toast;

import com.sysavex.huangshi.bean.CertificateMyBean;

import kotlin.jvm.internal.Intrinsics;

import app.view.CertificateListView;

import app.util.UserUtils;

import schedulers.RxSchedulers;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Action;

import app.base.BaseView;

import app.data.AppDataStore;

import api.ApiClient;

public final class ParkingFeePresenter {
   public final Context mContext;
   public CertificateListView view;
   public final ApiClient mRntingNowApi;

   public ParkingFeePresenter(Context mContext, ApiClient mRntingNowApi,
                               AppDataStore mUserStorage) {
      // Each argument must be non-null, or construction fails with an exception.
      Intrinsics.checkNotNullParameter(mContext, "mContext");
      Intrinsics.checkNotNullParameter(mRntingNowApi, "mRntingNowApi");
      Intrinsics.checkNotNullParameter(mUserStorage, "mUserStorage");
      this.mContext =  mContext;
      this.mRntingNowApi = mRntingNowApi;
    }

    public void attachView(BaseView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Casts, so any view other than a CertificateListView fails here.
        this.view = (CertificateListView) view;
    }

   /**
    * Empty, so the view stays set and the success handler's null check still passes.
    */
   public void detachView() {
    }
   public final void submitParkingPayment(String plNo, String parkingDura, String parkingFee, String carNumber, String carType) {
      Intrinsics.checkNotNullParameter(plNo, "plNo");
      Intrinsics.checkNotNullParameter(parkingDura, "parkingDura");
      Intrinsics.checkNotNullParameter(parkingFee, "parkingFee");
      Intrinsics.checkNotNullParameter(carNumber, "carNumber");
     Intrinsics.checkNotNullParameter(carType, "carType");

      String token = UserUtils.getToken(this.mContext);
     // The fee and duration go to the API as the strings given, without parsing.
     mRntingNowApi.submitParkingFee(mContext,token,plNo, parkingDura, parkingFee, carNumber,carType).observeOn(RxSchedulers.mainThread())
              .subscribe((Consumer<CertificateMyBean >) (new Consumer<CertificateMyBean>() {
                  @Override
                  public final void accept(CertificateMyBean s) {
                     Intrinsics.checkNotNullExpressionValue(s, "s");
                     s.getMessage();
                     // Only code "0" reaches the view; other codes are dropped without a message.
                     if (Intrinsics.areEqual("0", s.getCode())) {
                       CertificateListView currentView = ParkingFeePresenter.this.view;
                        Intrinsics.checkNotNull(currentView);
                        currentView.showCertificates(s.getData());
                     }
                 }
              }), (Consumer) (new Consumer<Throwable>() {
                  @Override
                  public final void accept(Throwable t) {
                     // Runs on the main thread because of observeOn, which Toast needs.
                     Toast.makeText(mContext, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
                  }
              })
              , (Action) NoOpAction.INSTANCE);

   }

   /**
    * Static accessor returning the presenter's current view, which may be null before attachView.
    */
   public static final CertificateListView getView(ParkingFeePresenter presenter) {
      return presenter.view;
   }
}
