package app.view;

import app.base.BaseView;

/**
 * Callbacks of an invoice request (InvoicePresenter.requestInvoice): the server's message as a tip
 * when the invoice was applied for, or as the verify result when it was refused or the request
 * failed.
 */
public interface VerifyView extends BaseView {

    void showLoading();

    void hideLoading();

    void showVerifyResult(String result);

    void showTip(String tip);
}
