/*
 * Loads the detail of one suggestion and submits feedback against it. Each request starts with
 * view.onFinish and ends with view.onEmpty in whichever callback runs on the main thread. The
 * success code is compared with "0" ignoring case. attachView must come first, since both methods
 * use view at once; detachView does nothing, so the view stays referenced after detach.
 */
package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.CCustSuggestDetail;
import com.sysavex.huangshi.bean.SaveFeedbackAndSuggestResponse;

import app.view.CustSuggestDetailView;

import app.util.UserUtils;

import schedulers.RxSchedulers;

import io.reactivex.rxjava3.functions.Consumer;

import app.base.BaseView;

import api.ApiClient;

public class FeedbackPresenter2{
    public ApiClient api;
    public CustSuggestDetailView view;
    public Context context;

    public FeedbackPresenter2(ApiClient api, Context context){

        this.api=api;
        this.context=context;
    }

    public void loadSuggestDetail(String suggestId){

        view.onFinish();

        String token=UserUtils.getToken(context);


        api.querySuggestDetail(context,token,suggestId)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new Consumer<CCustSuggestDetail>() {
                    @Override
                    public void accept(CCustSuggestDetail s) throws Throwable {


                        // onEmpty runs before the code check, so the end-of-request state is set
                        // whatever the reply says.
                        view.onEmpty();
                        if("0".equalsIgnoreCase(s.getCode())){
                            // A success reply with null data shows nothing and no message.
                            if(s.getData()!=null){

                                view.showDetailList(s.getData());

                            }
                        }else{
                            view.showMessage(s.getMessage());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Throwable {

                        view.onEmpty();
                        view.showMessage("网络繁忙，请稍后再试");
                    }
                });

    }

    /**
     * 提交意见反馈
     */
    public void submitFeedback(String content,String phone,String suggestId){
        view.onFinish();

        String token=UserUtils.getToken(context);

        // The argument order differs from this method's parameters: suggestId is sent before
        // phone, and the last three arguments are always empty strings.
        api.submitFeedback(context,token,content,suggestId,phone,"","","")
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new Consumer<SaveFeedbackAndSuggestResponse>() {
                    @Override
                    public void accept(SaveFeedbackAndSuggestResponse s) throws Throwable {
                        view.onEmpty();
                        if("0".equalsIgnoreCase(s.getCode())){

                            // On success only onClear is called; no message is shown.
                            view.onClear();


                        }else{
                            view.showMessage(s.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Throwable {

                        // Here the message is shown before onEmpty, the reverse of the order in
                        // the other handlers.
                        view.showMessage("网络繁忙，请稍后再试");

                        view.onEmpty();

                    }
                });

    }


    public void attachView(BaseView view) {
        this.view=(CustSuggestDetailView)view;
    }

    public void detachView() {

    }
}
