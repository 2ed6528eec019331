/*
 * Drives an account list screen through an attached AcctNoSecretView. loadAccounts fetches the
 * user's accounts with the stored token, filters and orders them, and hands them to the view.
 * setDefaultAccount sends a deleteAcct request and reports how it went. Both requests are kept in
 * one CompositeDisposable so detachView can drop pending subscriptions before nulling the view.
 * attachView must run first, since setDefaultAccount and every handler use view without a null
 * check. Codes are compared as strings: "0" is success, -10000 and -10001 have their own branch,
 * and any other code shows the server message.
 */
package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.AcctNoSecretBean;
import com.sysavex.huangshi.bean.NormalResponse;

import app.view.AcctNoSecretView;

import util.ListSorter;
import app.util.UserUtils;

import java.util.ArrayList;
import java.util.List;

import schedulers.RxSchedulers;

import app.base.BaseView;

import app.data.AppDataStore;

import api.ApiClient;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class AccountListPresenter {

    public Context context;
    public ApiClient api;
    public AppDataStore store;
    public AcctNoSecretView view;
    /**
     * Holds each in-flight subscription; clear() in detachView disposes them so no handler runs
     * after the view is nulled.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public AccountListPresenter(Context context,ApiClient api,AppDataStore store){
        this.context=context;
        this.api=api;
        this.store=store;
    }

    public void attachView(BaseView view){
        // Throws ClassCastException if the given view is not an AcctNoSecretView.
        this.view= (AcctNoSecretView) view;
    }

    public void detachView() {
        disposables.clear();
        this.view = null;
    }

    /**
     * acca is passed straight into the deleteAcct request. Loading is shown first but hidden only
     * on the error path or on a code other than 0, -10000 and -10001.
     */
    public void setDefaultAccount(String acca){
        view.showLoading();
        disposables.add(api.deleteAcct(context, UserUtils.getToken(context),acca)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(NormalResponse -> onSetResult(NormalResponse),this::onSetError));
    }

    private void onSetResult(NormalResponse getAcctNoSecretResponse) throws Throwable {
        if("0".equals(getAcctNoSecretResponse.getCode())){
            view.showEmptyView();
        }else if("-10000".equals(getAcctNoSecretResponse.getCode())||"-10001".equals(getAcctNoSecretResponse.getCode())){
            view.onSubmitSuccess();
        }else{
            view.hideLoading();
            view.showMessage(getAcctNoSecretResponse.getMessage());
        }
    }

    private void onSetError(Throwable throwable) throws Throwable {
        view.hideLoading();
        view.showMessage("网络繁忙，请稍后再试");
    }

    public void loadAccounts(){
        disposables.add(api.getAcctNoSecret(context,UserUtils.getToken(context))
                .observeOn(RxSchedulers.mainThread())
                .subscribe(AcctNoSecretBean -> onAccountsResult(AcctNoSecretBean),this::onAccountsError));
    }

    /**
     * On code 0 the data is filtered and ordered before display; on -10000 or -10001 the data
     * store is cleared and the view is not updated.
     */
    private void onAccountsResult(AcctNoSecretBean getAcctNoSecretResponse) throws Throwable {
        if("0".equals(getAcctNoSecretResponse.getCode())){
            view.showAcctNoSecrets(filterOpenAccounts(getAcctNoSecretResponse.getData()));
        }else if("-10000".equals(getAcctNoSecretResponse.getCode())||"-10001".equals(getAcctNoSecretResponse.getCode())){
            store.clear();
        }else{
            view.showMessage(getAcctNoSecretResponse.getMessage());
        }

    }


    private void onAccountsError(Throwable throwable) throws Throwable {
        throwable.getMessage();
        view.showMessage("网络繁忙，请稍后再试");
    }

    /**
     * Splits entries by getIsOpen: 1 goes to the first list, -1 to the second, and any other value
     * is dropped. Only the first list goes to ListSorter, with the name getAcctOrder and the flag
     * false, and then the second list is appended in its original order. For example, isOpen
     * values [-1, 1, 0, 1] give the two 1 entries in sorted order, then the -1 entry, with the 0
     * entry left out. A null originData throws in the loop.
     */
    public List<AcctNoSecretBean.DataEntity> filterOpenAccounts(List<AcctNoSecretBean.DataEntity> originData){
        List<AcctNoSecretBean.DataEntity> dataEntities=new ArrayList<>();
        List<AcctNoSecretBean.DataEntity> dataEntities2=new ArrayList<>();
        for(AcctNoSecretBean.DataEntity dataEntity:originData){
            if(dataEntity.getIsOpen()==1){
                dataEntities.add(dataEntity);
            }else if(dataEntity.getIsOpen()==-1){
                dataEntities2.add(dataEntity);
            }
        }
        // Sorting is skipped for zero or one entry, where the order cannot change.
        if(dataEntities.size()>1){
            ListSorter<AcctNoSecretBean.DataEntity> sorter=new ListSorter<AcctNoSecretBean.DataEntity>();
            sorter.sort(dataEntities,"getAcctOrder",false);
        }
        dataEntities.addAll(dataEntities2);
        return dataEntities;
    }
}
