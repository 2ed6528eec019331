/*
 * Extends BaseView with callbacks to render CCustSuggestDetail entries, report messages, and
 * signal clear, empty or finish.
 */
package app.view;

import com.sysavex.huangshi.bean.CCustSuggestDetail;

import java.util.ArrayList;

import app.base.BaseView;

public interface CustSuggestDetailView extends BaseView {

    void showDetailList(ArrayList<CCustSuggestDetail.DataBean> list);

    void showMessage(String message);

    void onClear();

    void onEmpty();

    void onFinish();
}
