package presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.QueryCustInvoiceInfoListBean;
import com.sysavex.huangshi.bean.QueryRntPayOrderForInvoiceBean;

import api.ApiClient;

import app.base.BaseView;
import app.util.UserUtils;
import app.view.InvoiceInfoView;

import schedulers.RxSchedulers;

import java.util.ArrayList;

/**
 * 开发票 - choosing orders (TicketSelectActivity): the user's invoice titles
 * (invoice/queryCustInvoiceInfoList) and the paid orders that can still be invoiced
 * (invoice/queryRntPayOrderForInvoice) for the invoice type the screen was opened with.
 */
public class TicketSelectPresenter {

    public ApiClient api;
    public Context context;
    public InvoiceInfoView view;

    /**
     * The invoice type given to loadInvoiceInfo, used by loadPayOrders.
     */
    public String invoiceType = "";

    /**
     * Set once the orders were loaded the first time.
     */
    public boolean payOrdersLoaded;

    public TicketSelectPresenter(ApiClient api, Context context) {
        this.api = api;
        this.context = context;
    }

    public void attachView(BaseView view) {
        this.view = (InvoiceInfoView) view;
    }

    public void detachView() {
        this.view = null;
    }

    /**
     * Loads the invoice titles; the screen picks the default one (or the one it was handed back).
     */
    public void loadInvoiceInfo(String invoiceType) {
        // null becomes "", which the title filter treats like any type other than "0": as a
        // company invoice.
        this.invoiceType = invoiceType == null ? "" : invoiceType;
        loadTitles();
    }

    private void loadTitles() {
        view.showLoading();
        String token = UserUtils.getToken(context);
        api.queryInvoiceInfoList(context, token)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::handleInvoiceInfo, this::handleError);
    }

    private void handleInvoiceInfo(QueryCustInvoiceInfoListBean response) throws Throwable {
        if (view == null) {
            return;
        }
        view.hideLoading();
        if ("0".equals(response.getCode())) {
            // a personal invoice goes to a personal title ("0"), a company invoice to the others
            ArrayList<QueryCustInvoiceInfoListBean.DataBean> titles = new ArrayList<>();
            // A "0" reply must carry a list, because getData() is iterated without a check.
            for (QueryCustInvoiceInfoListBean.DataBean title : response.getData()) {
                // For invoiceType "1", a title of type "0" gives true == false and is dropped,
                // while titles of type "1" or "2" are kept. For invoiceType "0", only titles of
                // type "0" are kept.
                if ("0".equals(invoiceType) == "0".equals(title.getInvoiceType())) {
                    titles.add(title);
                }
            }
            view.showInvoiceInfoList(titles);
        } else {
            view.showMessage(response.getMessage());
        }
    }

    /**
     * Loads the orders that can be invoiced. Later calls come when the screen is back from the
     * title screen or the commit screen, so they reload the titles too: a title picked or added
     * there then shows.
     */
    public void loadPayOrders() {
        // This is skipped on the first call, so that time the titles come only from
        // loadInvoiceInfo.
        if (payOrdersLoaded) {
            loadTitles();
        }
        // The flag is set before the request, so the orders count as loaded even if this request
        // fails.
        payOrdersLoaded = true;
        view.showLoading();
        String token = UserUtils.getToken(context);
        // This uses the type last given to loadInvoiceInfo; before any such call it is "".
        api.queryInvoiceRntPayOrders(context, token, invoiceType)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(this::handlePayOrders, this::handleError);
    }

    private void handlePayOrders(QueryRntPayOrderForInvoiceBean response) throws Throwable {
        if (view == null) {
            return;
        }
        view.hideLoading();
        if ("0".equals(response.getCode())) {
            view.showPayOrderList(response.getData());
        } else {
            view.showMessage(response.getMessage());
        }
    }

    private void handleError(Throwable throwable) throws Throwable {
        // A reply after detachView is dropped, since requests are not cancelled.
        if (view == null) {
            return;
        }
        view.hideLoading();
        view.showMessage("网络繁忙，请稍后再试");
    }
}
