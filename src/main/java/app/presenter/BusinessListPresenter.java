/*
 * Loads one page of business records with the current token. On the main thread it passes the rows
 * and the total page count to a BusinessListView, or routes the server code to a login-invalid or
 * message callback.
 */
package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.QueryTdCCustBusinessForPage;

import app.view.BusinessListView;

import app.util.UserUtils;

import schedulers.RxSchedulers;

import io.reactivex.rxjava3.functions.Consumer;

import app.base.BaseView;

import api.ApiClient;

/**
 * Presenter for paged business records. Because detachView clears the view, a response that
 * arrives after detach is ignored.
 */
public class BusinessListPresenter{
    public BusinessListView view;
    public ApiClient api;
    public Context context;

    public BusinessListPresenter(ApiClient api, Context context){
        this.api=api;
        this.context=context;
    }

    public void attachView(BaseView view) {
        this.view=(BusinessListView)view;
    }


    public void detachView() {
        this.view=null;
    }

    /**
     * 加载业务梳理
     */
    public void loadBusinessPage(int page){
        // Unlike the callbacks, this line has no null check, so calling after detachView throws
        // NullPointerException.
        view.showLoading();

        String token=UserUtils.getToken(context);
        api.queryTdCustBusiness(context,token,page)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new Consumer<QueryTdCCustBusinessForPage>() {
                    @Override
                    public void accept(QueryTdCCustBusinessForPage s) throws Throwable {

                        // A reply that arrives after detachView finds view null and is dropped
                        // here.
                        if(view==null){
                            return;
                        }

                        // Loading is hidden before branching, so every reply clears it.
                        view.hideLoading();

                        if("0".equals(s.getCode())){

                            // Rows and page count come from the same reply, e.g. a reply for page
                            // 2 with pages 5 passes page 2's rows together with 5.
                            view.showBusinessList(s.getData().getDataList(),s.getData().getPages());

                        }else if("-10000".equals(s.getCode())||"-10001".equals(s.getCode())){

                            // Both -10000 and -10001 are routed to onLoginInvalid and show no
                            // message.
                            view.onLoginInvalid();

                        }else{

                            view.showMessage(s.getMessage());

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Throwable {

                        // Same guard for errors that arrive after detach.
                        if(view==null){
                            return;
                        }

                        view.hideLoading();

                        view.showMessage("网络繁忙，请稍后再试");
                    }
                });


    }


}
