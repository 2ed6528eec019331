/*
 * Fetches the message list for MessageListView with the stored token. It shows loading first and
 * delivers the response data on the main thread; an error only clears the loading indicator.
 */
package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.MessageListResponse;

import kotlin.jvm.internal.Intrinsics;

import app.view.MessageListView;

import app.util.UserUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.functions.Consumer;

import app.base.BaseView;

import api.ApiClient;

/**
 * Loads the message list; Intrinsics.checkNotNull is called on the view before use, so a missing view fails before
 * the request is sent.
 */
public final class MessageListPresenter {

    
    public MessageListView view;
    public final ApiClient apiService;
    public final Context context;

    public MessageListPresenter(ApiClient mRntingApi, Context mContext) {
        this.apiService = mRntingApi;
        this.context = mContext;
    }

    public void attachView(BaseView mView) {
        // Attaching a BaseView that is not a MessageListView throws ClassCastException here.
        this.view = (MessageListView) mView;
    }

    public void detachView() {
    }

    public final void loadMessages() {
        String token = UserUtils.getToken(this.context);
        MessageListView messageListView = this.view;
        Intrinsics.checkNotNull(messageListView);
        messageListView.showLoading();
        this.apiService.queryMessageList(this.context, token).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MessageListResponse>() {
            @Override
            public final void accept(MessageListResponse messageListResponse) {
                // hideLoading runs first in both the success and error consumers.
                MessageListPresenter.getView(MessageListPresenter.this).hideLoading();
                MessageListView view = MessageListPresenter.getView(MessageListPresenter.this);
                Intrinsics.checkNotNull(view);
                // The response code is not inspected; whatever getData() returns goes straight to
                // showMessages.
                view.showMessages(messageListResponse.getData());
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable th) {
                MessageListPresenter.getView(MessageListPresenter.this).hideLoading();
                // No message reaches the user on failure, and the list keeps its previous
                // contents.
                Intrinsics.checkNotNull(th);
            }
        });
    }

    
    /**
     * Static accessor the anonymous Consumers use to read the current view field.
     */
    public static final MessageListView getView(MessageListPresenter messageListPresenter) {
        return messageListPresenter.view;
    }

    
}
