package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.MessageListResponse;

import e7.j_2;

import app.view.MessageListView;

import app.util.UserUtils;

import q5.b_2;

import u5.f_2;

import app.base.BaseView;

import api.ApiClient;

/**
 * Loads the message list; j_2.d is called on the view before use, so a missing view fails before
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
        this.view = (MessageListView) mView;
    }

    public void detachView() {
    }

    public final void loadMessages() {
        String string = UserUtils.getToken(this.context);
        MessageListView messageListView = this.view;
        j_2.d(messageListView);
        messageListView.showLoading();
        // Both callbacks read the view again through getView, so they use whatever view is
        // attached when the result arrives.
        this.apiService.queryMessageList(this.context, string).observeOn(b_2.c()).subscribe(new f_2<MessageListResponse>() {
            @Override
            public final void a(MessageListResponse messageListResponse) {
                MessageListPresenter.getView(MessageListPresenter.this).hideLoading();
                MessageListView view = MessageListPresenter.getView(MessageListPresenter.this);
                j_2.d(view);
                // The response code is not checked, so whatever getData() returns is shown.
                view.showMessages(messageListResponse.getData());
            }
        }, new f_2<Throwable>() {
            @Override
            public final void a(Throwable th) {
                MessageListPresenter.getView(MessageListPresenter.this).hideLoading();
                j_2.d(th.getMessage());
            }
        });
    }

    
    /**
     * Static accessor that the anonymous callbacks use to reach the view field.
     */
    public static final MessageListView getView(MessageListPresenter messageListPresenter) {
        return messageListPresenter.view;
    }

    
}
