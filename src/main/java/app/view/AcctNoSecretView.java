/*
 * Extends BaseView with callbacks that show AcctNoSecretBean entries or an empty view, toggle
 * loading, report messages and signal a successful submit.
 */
package app.view;

import com.sysavex.huangshi.bean.AcctNoSecretBean;

import java.util.List;

import app.base.BaseView;

public interface AcctNoSecretView extends BaseView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void showAcctNoSecrets(List<AcctNoSecretBean.DataEntity> list);

    void showEmptyView();

    void onSubmitSuccess();
}
