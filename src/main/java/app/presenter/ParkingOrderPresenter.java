/*
 * Loads the user's parking records page by page and deletes or cancels orders, reporting to a
 * ParkingOrderView. Each public method calls onRequestStart, sends one ApiClient request with the
 * user token and handles the reply on the main thread, where onFinish runs before the code is
 * checked. The handlers read the view field again before every call and fail through checkNotNull
 * if it is null; detachView leaves it set, so this holds once attachView has run. After a
 * successful delete or cancel, loadData asks the view to reload the list.
 */
package app.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.sysavex.huangshi.bean.NormalResponse;
import com.sysavex.huangshi.bean.ParkingRecordResponse;
import com.sysavex.huangshi.bean.ParkingRecordResponse2;

import kotlin.jvm.internal.Intrinsics;

import app.view.ParkingOrderView;

import app.util.UserUtils;

import java.util.List;

import schedulers.RxSchedulers;

import io.reactivex.rxjava3.functions.Consumer;

import app.base.BaseView;

import api.ApiClient;

public final class ParkingOrderPresenter {
   public Context mContext;
   public ParkingOrderView view;
   public final ApiClient mRntingNowApi;

   public ParkingOrderPresenter(ApiClient mRntingNowApi, Context mContext) {
      Intrinsics.checkNotNullParameter(mRntingNowApi, "mRntingNowApi");
      Intrinsics.checkNotNullParameter(mContext, "mContext");
      this.mRntingNowApi = mRntingNowApi;
      this.mContext =  mContext;
   }

   public void attachView(BaseView view) {
      Intrinsics.checkNotNullParameter(view, "view");
      // Casts, so a view that is not a ParkingOrderView fails here with ClassCastException.
      this.view = (ParkingOrderView) view;
   }

   /**
    * Empty; no method here clears the view, which the handlers' null checks rely on.
    */
   public void detachView() {
   }

   /**
    * Suppresses the lint warning for ignoring the Disposable that subscribe returns; the request
    * cannot be cancelled from here.
    */
   @SuppressLint("CheckResult")
   public final void loadParkingRecords(int page) {
      ParkingOrderView currentView = this.view;
      // Fails at once if no view is attached, before any request is sent.
      Intrinsics.checkNotNull(currentView);
      currentView.onRequestStart();
      String token = UserUtils.getToken(this.mContext);
      // Page numbers go out as text: page 3 becomes "3". The other query arguments are fixed
      // values.
      String pageNum = "" + String.valueOf(page);
      this.mRntingNowApi.queryParkingRecordByCarNumbers(this.mContext, token, pageNum, "30", "20", "", "")
              .observeOn(RxSchedulers.mainThread())
              .subscribe((Consumer<ParkingRecordResponse2>) (new Consumer<ParkingRecordResponse2>() {
         @Override
         public final void accept(ParkingRecordResponse2 o) {
            ParkingOrderView currentView = ParkingOrderPresenter.this.view;
            Intrinsics.checkNotNull(currentView);
            // onFinish runs for every reply, before the code is looked at.
            currentView.onFinish();
            Intrinsics.checkNotNullExpressionValue(o, "o");
            if (Intrinsics.areEqual("0", o.getCode())) {
               currentView = ParkingOrderPresenter.this.view;
               Intrinsics.checkNotNull(currentView);
               ParkingRecordResponse2.DataEntity data = o.getData();
               Intrinsics.checkNotNullExpressionValue(data, "o.data");
               List<ParkingRecordResponse.DataEntity> dataList = data.getDataList();
               ParkingRecordResponse2.DataEntity pageData = o.getData();
               Intrinsics.checkNotNullExpressionValue(pageData, "o.data");
               // Passes this page's records and the total page count, both from the same data
               // object.
               currentView.showRecordPage(dataList, pageData.getPages());
            } else if (Intrinsics.areEqual("-10000", o.getCode()) || Intrinsics.areEqual("-10001", o.getCode())) {
               currentView = ParkingOrderPresenter.this.view;
               Intrinsics.checkNotNull(currentView);
               currentView.onEmpty();
               currentView = ParkingOrderPresenter.this.view;
               Intrinsics.checkNotNull(currentView);
               currentView.onComplete();
            } else {
               // Any other code empties the list and shows the server message as a warning.
               currentView = ParkingOrderPresenter.this.view;
               Intrinsics.checkNotNull(currentView);
               currentView.onEmpty();
               currentView = ParkingOrderPresenter.this.view;
               Intrinsics.checkNotNull(currentView);
               currentView.showWarning(o.getMessage());
            }

         }
      }), (Consumer) (new Consumer<Throwable>() {
         @Override
         public final void accept(Throwable e1) {
            // The throwable must be present; its message may be null and is not used.
            Intrinsics.checkNotNull(e1);
            ParkingOrderView currentView = ParkingOrderPresenter.this.view;
            Intrinsics.checkNotNull(currentView);
            // On failure the list is emptied first, then loading ends and a fixed network-busy
            // warning is shown.
            currentView.onEmpty();
            currentView = ParkingOrderPresenter.this.view;
            Intrinsics.checkNotNull(currentView);
            currentView.onFinish();
            currentView = ParkingOrderPresenter.this.view;
            Intrinsics.checkNotNull(currentView);
            currentView.showWarning("网络繁忙，请稍后再试");
         }
      }));
   }

   /**
    * index is only used to tell the view which entry went; delType is sent as given.
    */
   public final void deleteOrder(final int index, final String orderId, String delType) {
      Intrinsics.checkNotNullParameter(orderId, "orderId");
      Intrinsics.checkNotNullParameter(delType, "delType");
      ParkingOrderView currentView = this.view;
      Intrinsics.checkNotNull(currentView);
      // Also needs an attached view, since onRequestStart is called on it before sending.
      currentView.onRequestStart();
      String token = UserUtils.getToken(this.mContext);
      this.mRntingNowApi.deleteOrder(this.mContext, token, orderId, delType).observeOn(RxSchedulers.mainThread())
              .subscribe((Consumer<NormalResponse>) (new Consumer<NormalResponse>() {
         @Override
         public final void accept(NormalResponse o) {
            ParkingOrderView currentView = ParkingOrderPresenter.this.view;
            Intrinsics.checkNotNull(currentView);
            currentView.onFinish();
            Intrinsics.checkNotNullExpressionValue(o, "o");
            if (Intrinsics.areEqual("0", o.getCode())) {
               // An empty orderId makes the view reload the whole list. Otherwise showCount gets
               // the index: orderId "A7" with index 2 calls showCount(2).
               if (orderId.length() == 0) {
                  currentView = ParkingOrderPresenter.this.view;
                  Intrinsics.checkNotNull(currentView);
                  currentView.loadData();
               } else {
                  currentView = ParkingOrderPresenter.this.view;
                  Intrinsics.checkNotNull(currentView);
                  currentView.showCount(index);
               }
            } else {
               // A non-"0" code shows the server message; neither loadData nor showCount runs.
               currentView = ParkingOrderPresenter.this.view;
               Intrinsics.checkNotNull(currentView);
               currentView.showWarning(o.getMessage());
            }

         }
      }), (Consumer) (new Consumer<Throwable>() {
         @Override
         public final void accept(Throwable e) {
            // Unlike the record loader, a failed delete does not call onEmpty.
            Intrinsics.checkNotNull(e);
            ParkingOrderView currentView = ParkingOrderPresenter.this.view;
            Intrinsics.checkNotNull(currentView);
            currentView.onFinish();
            currentView = ParkingOrderPresenter.this.view;
            Intrinsics.checkNotNull(currentView);
            currentView.showWarning("网络繁忙，请稍后再试");
         }
      }));
   }

   /**
    * orderIds is passed through as one string, and the delete type sent is fixed at "2".
    */
   public final void cancelOrders(String orderIds) {
      Intrinsics.checkNotNullParameter(orderIds, "orderIds");
      ParkingOrderView currentView = this.view;
      Intrinsics.checkNotNull(currentView);
      currentView.onRequestStart();
      String token = UserUtils.getToken(this.mContext);
      this.mRntingNowApi.deleteOrders(this.mContext, token, orderIds, "2").observeOn(RxSchedulers.mainThread())
              .subscribe((Consumer<NormalResponse>) (new Consumer<NormalResponse>() {
         @Override
         public final void accept(NormalResponse o) {
            ParkingOrderView currentView = ParkingOrderPresenter.this.view;
            Intrinsics.checkNotNull(currentView);
            currentView.onFinish();
            Intrinsics.checkNotNullExpressionValue(o, "o");
            if (Intrinsics.areEqual("0", o.getCode())) {
               currentView = ParkingOrderPresenter.this.view;
               Intrinsics.checkNotNull(currentView);
               // Any successful cancel reloads the list through loadData, whatever ids were sent.
               currentView.loadData();
            } else {
               currentView = ParkingOrderPresenter.this.view;
               Intrinsics.checkNotNull(currentView);
               currentView.showWarning(o.getMessage());
            }

         }
      }), (Consumer) (new Consumer<Throwable>() {
         @Override
         public final void accept(Throwable e) {
            Intrinsics.checkNotNull(e);
            ParkingOrderView currentView = ParkingOrderPresenter.this.view;
            Intrinsics.checkNotNull(currentView);
            // Failure handling matches deleteOrder: end loading, then a fixed network-busy
            // warning.
            currentView.onFinish();
            currentView = ParkingOrderPresenter.this.view;
            Intrinsics.checkNotNull(currentView);
            currentView.showWarning("网络繁忙，请稍后再试");
         }
      }));
   }

   /**
    * Static accessor for the current view field, which may be null before attachView.
    */
   public static final ParkingOrderView getView(ParkingOrderPresenter presenter) {
      return presenter.view;
   }

}
