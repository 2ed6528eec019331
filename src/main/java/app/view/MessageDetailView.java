/*
 * Extends BaseView with loading toggles, request-start and empty signals, and a callback that
 * renders MessageDetialsListResponse entries together with an int.
 */
package app.view;

import com.sysavex.huangshi.bean.MessageDetialsListResponse;

import java.util.List;

import app.base.BaseView;

public interface MessageDetailView extends BaseView {

    void showLoading();

    void hideLoading();

    void onEmpty();

    void showMessageDetails(List<MessageDetialsListResponse.DataEntity.DataListEntity> data, int pageSize);

    void onRequestStart();
}
