package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.DeleteMessageResponse;
import com.sysavex.huangshi.bean.MessageDetialsListResponse;

import e7.j_2;

import app.util.UserUtils;

import java.util.List;

import q5.b_2;

import u5.f_2;

import app.base.BaseView;

import app.view.MessageDetailView;

import api.ApiClient;

/**
 * Loads and deletes message details of one message type, with the same view handling as the
 * message list.
 */
public final class MessageDetailPresenter {

    
    public MessageDetailView view;
    public final ApiClient apiService;
    public final Context context;

    public MessageDetailPresenter(ApiClient mRntingApi, Context mContext) {
        this.apiService = mRntingApi;
        this.context = mContext;
    }

    public void attachView(BaseView mView) {
        this.view = (MessageDetailView) mView;
    }

    public void detachView() {
    }

    public final void deleteMessage(String messageType) {
        String string = UserUtils.getToken(this.context);
        MessageDetailView messageDetailView = this.view;
        j_2.d(messageDetailView);
        messageDetailView.showLoading();
        this.apiService.deleteMessages(this.context, string, messageType).observeOn(b_2.c()).subscribe(new f_2<DeleteMessageResponse>() {
            @Override
            public final void a(DeleteMessageResponse deleteMessageResponse) {
                MessageDetailPresenter.getView(MessageDetailPresenter.this).hideLoading();
                // After a successful delete, onStart is called regardless of the response code.
                MessageDetailPresenter.getView(MessageDetailPresenter.this).onStart();
            }
        }, new f_2<Throwable>() {
            @Override
            public final void a(Throwable th) {
                MessageDetailPresenter.getView(MessageDetailPresenter.this).hideLoading();
                j_2.d(th.getMessage());
            }
        });
    }

    public final void loadMessageDetails(String messageType, int pages) {
        String string = UserUtils.getToken(this.context);
        MessageDetailView messageDetailView = this.view;
        j_2.d(messageDetailView);
        messageDetailView.showLoading();
        this.apiService.queryMessageDetails(this.context, string, messageType, pages).observeOn(b_2.c()).subscribe(new f_2<MessageDetialsListResponse>() {
            @Override
            public final void a(MessageDetialsListResponse messageDetialsListResponse) {
                MessageDetailPresenter.getView(MessageDetailPresenter.this).hideLoading();
                MessageDetailView view = MessageDetailPresenter.getView(MessageDetailPresenter.this);
                j_2.d(view);
                MessageDetialsListResponse.DataEntity data = messageDetialsListResponse.getData();
                // getData() is not null-checked; a missing data block throws inside this callback.
                List<MessageDetialsListResponse.DataEntity.DataListEntity> dataList = data.getDataList();
                MessageDetialsListResponse.DataEntity data2 = messageDetialsListResponse.getData();
                // The page count is passed with the list so the view can limit paging.
                view.showMessageDetails(dataList, data2.getPages());
            }
        }, new f_2<Throwable>() {
            @Override
            public final void a(Throwable th) {
                MessageDetailView view = MessageDetailPresenter.getView(MessageDetailPresenter.this);
                j_2.d(view);
                // On error the view is first set empty, then loading is hidden.
                view.onEmpty();
                MessageDetailPresenter.getView(MessageDetailPresenter.this).hideLoading();
                j_2.d(th.getMessage());
            }
        });
    }

    
    public static final MessageDetailView getView(MessageDetailPresenter messageDetailPresenter) {
        return messageDetailPresenter.view;
    }

    
}
