/*
 * Extends BaseView with callbacks for AcctNoSecretBean entries: loading, messages, the entries
 * themselves, a separate count, an empty state and a data-ready signal.
 */
package app.view;

import com.sysavex.huangshi.bean.AcctNoSecretBean;

import java.util.List;

import app.base.BaseView;

public interface AcctNoSecretListView extends BaseView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void showAcctNoSecrets(List<AcctNoSecretBean.DataEntity> list);

    void showCount(int size);

    void onEmpty();

    void onDataReady();
}
