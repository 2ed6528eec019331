/*
 * Extends BaseView with loading toggles, messages, a clear signal, a SuggestResponse callback, and
 * a location given as two strings, lng then lat.
 */
package app.view;

import com.sysavex.huangshi.bean.SuggestResponse;

import app.base.BaseView;

public interface SuggestView extends BaseView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void onClear();

    void showSuggest(SuggestResponse data);

    void showLocation(String lng, String lat);
}
