/*
 * Extends BaseView with callbacks to toggle loading, report messages and render one page of
 * AppNewsForPageResponse entries passed with an int.
 */
package app.view;

import com.sysavex.huangshi.bean.AppNewsForPageResponse;

import java.util.ArrayList;

import app.base.BaseView;

public interface AppNewsView extends BaseView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void showNewsPage(ArrayList<AppNewsForPageResponse.DataBean.DataListBean> page, int size);
}
