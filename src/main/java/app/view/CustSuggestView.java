/*
 * Extends BaseView with callbacks to render CustSuggestForAPP entries, report messages, and signal
 * clear or empty.
 */
package app.view;

import com.sysavex.huangshi.bean.CustSuggestForAPP;

import java.util.ArrayList;

import app.base.BaseView;

public interface CustSuggestView extends BaseView {

    void showMessage(String message);

    void showSuggestList(ArrayList<CustSuggestForAPP.DataBean> data);

    void onClear();

    void onEmpty();
}
