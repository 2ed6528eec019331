/*
 * Extends BaseView with callbacks for a user's cards from QueryUserVipCardsResponse, one card's
 * message bean and its park list, and a card purchase that pairs a CreateCardCoupons bean with a
 * CardBuyBean, plus loading, stop-refreshing, completion and error signals.
 */
package app.view;

import com.sysavex.huangshi.bean.CardBuyBean;
import com.sysavex.huangshi.bean.CreateCardCoupons;
import com.sysavex.huangshi.bean.QueryUserVipCardsResponse;
import com.sysavex.huangshi.bean.QueryVipCardMsgByCardNo;

import java.util.List;

import app.base.BaseView;

public interface VipCardsView extends BaseView {

    void showUserCards(List<QueryUserVipCardsResponse.DataBean> data);

    void showCardMsg(QueryVipCardMsgByCardNo.DataBean bean);

    void showParkList(List<QueryVipCardMsgByCardNo.DataBean.ParkListBean> data);

    void showCardBuy(CreateCardCoupons.DataBean bean, CardBuyBean cardBean);

    void showLoading();

    void hideLoading();

    void stopRefreshing();

    void onComplete();

    void onError(String error);
}
