/*
 * Extends BaseView with loading toggles and a callback that renders a list of MessageListResponse
 * entries.
 */
package app.view;

import com.sysavex.huangshi.bean.MessageListResponse;

import java.util.List;

import app.base.BaseView;

public interface MessageListView extends BaseView {

    void showLoading();

    void hideLoading();

    void showMessages(List<MessageListResponse.DataBean> data);
}
