/*
 * Loads and deletes messages of one type for MessageDetailView. Both requests call showLoading on
 * the attached view and receive results on the main thread. Inside anonymous Consumers they read
 * the view again through the static getView accessor, so the response goes to whichever view is
 * attached when it arrives. Intrinsics.checkNotNull throws NullPointerException before the request
 * is sent if no view is attached.
 */
package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.DeleteMessageResponse;
import com.sysavex.huangshi.bean.MessageDetialsListResponse;

import kotlin.jvm.internal.Intrinsics;

import app.util.UserUtils;

import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.functions.Consumer;

import app.base.BaseView;

import app.view.MessageDetailView;

import api.ApiClient;

public final class MessageDetailPresenter {

    
    public MessageDetailView view;
    public final ApiClient apiService;
    public final Context context;

    public MessageDetailPresenter(ApiClient mRntingApi, Context mContext) {
        this.apiService = mRntingApi;
        this.context = mContext;
    }

    public void attachView(BaseView mView) {
        // Attaching a BaseView that is not a MessageDetailView throws ClassCastException here.
        this.view = (MessageDetailView) mView;
    }

    public void detachView() {
    }

    public final void deleteMessage(String messageType) {
        String token = UserUtils.getToken(this.context);
        MessageDetailView messageDetailView = this.view;
        Intrinsics.checkNotNull(messageDetailView);
        messageDetailView.showLoading();
        this.apiService.deleteMessages(this.context, token, messageType).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DeleteMessageResponse>() {
            @Override
            public final void accept(DeleteMessageResponse deleteMessageResponse) {
                // The view is read from the field at response time, not captured when the request
                // was made.
                MessageDetailPresenter.getView(MessageDetailPresenter.this).hideLoading();
                // After a successful delete, onRequestStart is called regardless of the response code.
                MessageDetailPresenter.getView(MessageDetailPresenter.this).onRequestStart();
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable th) {
                // Errors only clear the spinner: no message is shown and onRequestStart is not
                // called.
                MessageDetailPresenter.getView(MessageDetailPresenter.this).hideLoading();
            }
        });
    }

    public final void loadMessageDetails(String messageType, int pages) {
        String token = UserUtils.getToken(this.context);
        MessageDetailView messageDetailView = this.view;
        Intrinsics.checkNotNull(messageDetailView);
        messageDetailView.showLoading();
        // pages is passed straight to queryMessageDetails, and the response's own page count comes
        // back with the list.
        this.apiService.queryMessageDetails(this.context, token, messageType, pages).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MessageDetialsListResponse>() {
            @Override
            public final void accept(MessageDetialsListResponse messageDetialsListResponse) {
                MessageDetailPresenter.getView(MessageDetailPresenter.this).hideLoading();
                MessageDetailView view = MessageDetailPresenter.getView(MessageDetailPresenter.this);
                Intrinsics.checkNotNull(view);
                MessageDetialsListResponse.DataEntity data = messageDetialsListResponse.getData();
                // The list and the page count both come from the response's data object; the
                // response code is not checked first.
                List<MessageDetialsListResponse.DataEntity.DataListEntity> dataList = data.getDataList();
                MessageDetialsListResponse.DataEntity data2 = messageDetialsListResponse.getData();
                view.showMessageDetails(dataList, data2.getPages());
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable th) {
                MessageDetailView view = MessageDetailPresenter.getView(MessageDetailPresenter.this);
                Intrinsics.checkNotNull(view);
                // On failure onEmpty runs before hideLoading, the reverse of the order on the
                // success path.
                view.onEmpty();
                MessageDetailPresenter.getView(MessageDetailPresenter.this).hideLoading();
            }
        });
    }

    
    /**
     * Static accessor the anonymous Consumers use to read the current view field.
     */
    public static final MessageDetailView getView(MessageDetailPresenter messageDetailPresenter) {
        return messageDetailPresenter.view;
    }

    
}
