/*
 * Four requests share one pattern: the card list, single-card details, the parks of a card and a
 * card purchase each send the stored token. After a null-view check, each handler first ends the
 * busy state and then picks a view call from the response. The card list ends a pull-to-refresh,
 * while the other three show and hide a loading indicator. Those three call showLoading before the
 * request, so a view must be attached when they start.
 */
package app.presenter;

import android.content.Context;

import com.sysavex.huangshi.bean.CardBuyBean;
import com.sysavex.huangshi.bean.CreateCardCoupons;
import com.sysavex.huangshi.bean.QueryUserVipCardsResponse;
import com.sysavex.huangshi.bean.QueryVipCardMsgByCardNo;

import app.base.BaseView;
import app.view.VipCardsView;

import api.ApiClient;

import app.util.UserUtils;

import schedulers.RxSchedulers;

/**
 * Presenter for the member-card screens. Each query runs through ApiClient and delivers its result
 * on the main thread to the attached VipCardsView; a result that arrives after detachView is
 * ignored.
 */
public class VipCardPresenter {

    public Context context;
    public VipCardsView view;
    public ApiClient api;

    public VipCardPresenter(Context applicationContext,ApiClient api) {
        this.context = applicationContext;
        this.api = api;
    }

    public void attachView(BaseView view) {
        this.view = (VipCardsView) view;
    }

    public void detachView() {
        this.view = null;
    }

    public void queryVipCards(){
        String token = UserUtils.getToken(context);
        api.queryUserVipCards(context,token)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(response -> handleVipCards(response), e -> handleVipCardsError(e));
    }

    private void handleVipCards(QueryUserVipCardsResponse response) throws Throwable {
        if (view == null) {
            return;
        }
        // Refreshing stops before the code is checked, so it ends even when no view call follows.
        view.stopRefreshing();
        // Any code besides "0", "-10000" and "-10001" only stops refreshing and shows no message.
        if ("0".equals(response.getCode())) {
            view.showUserCards(response.getData());
        } else if ("-10000".equals(response.getCode()) || "-10001".equals(response.getCode())){
            view.onComplete();
        }

    }

    private void handleVipCardsError(Throwable e) throws Throwable {
        if (view == null) {
            return;
        }
        view.stopRefreshing();
        view.onError("网络繁忙，请稍后再试");
        e.getMessage();
    }

    /**
     * Shares its endpoint with queryCardParkList; this one shows the whole card record, that one
     * only its park list.
     */
    public void queryCardInfo(String customerCardId) {
        view.showLoading();
        String token = UserUtils.getToken(context);
        api.queryVipCardByCardNo(context,token,customerCardId)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(response -> handleCardInfo(response), e -> handleCardInfoError(e));
    }

    private void handleCardInfo(QueryVipCardMsgByCardNo response) throws Throwable {
        if (view == null) {
            return;
        }
        view.hideLoading();
        // Exactly one card must come back: a null list, an empty one or two matches all show the
        // same card error.
        if (response.getData() != null && response.getData().size() == 1) {
            view.showCardMsg(response.getData().get(0));
        } else {
            view.onError("会员卡异常,请联系客服！");
        }
    }

    private void handleCardInfoError(Throwable e) throws Throwable {
        if (view == null) {
            return;
        }
        view.hideLoading();
        view.onError("网络繁忙，请稍后再试");
        e.getMessage();
    }

    public void queryCardParkList(String customerCardId) {
        view.showLoading();
        String token = UserUtils.getToken(context);
        api.queryVipCardByCardNo(context,token,customerCardId)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(response -> handleCardParkList(response), e -> handleCardParkListError(e));
    }

    private void handleCardParkList(QueryVipCardMsgByCardNo response) throws Throwable {
        if (view == null) {
            return;
        }
        view.hideLoading();
        if (response.getData() != null && response.getData().size() == 1) {
            // The park list of the single card is passed on as returned; it is not checked for
            // null here.
            view.showParkList(response.getData().get(0).getParkList());
        } else {
            view.onError("会员卡异常,请联系客服！");
        }
    }

    private void handleCardParkListError(Throwable e) throws Throwable {
        if (view == null) {
            return;
        }
        view.hideLoading();
        view.onError("网络繁忙，请稍后再试");
        e.getMessage();
    }

    public void createCardCoupons(CardBuyBean parkBuyBean,String customerCardId,String customerCardType) {
        view.showLoading();
        String token = UserUtils.getToken(context);
        // The purchase bean is captured in the success lambda, so the view receives it alongside
        // the server's data.
        api.buyParkCard(context,parkBuyBean,token,customerCardId,customerCardType)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(response -> handleBuyCoupons(parkBuyBean,response), e -> handleBuyCouponsError(e));
    }

    private void handleBuyCoupons(CardBuyBean cardBuyBean,CreateCardCoupons response) throws Throwable {
        if (view == null) {
            return;
        }
        view.hideLoading();
        if ("0".equals(response.getCode())) {
            view.showCardBuy(response.getData(), cardBuyBean);
        } else {
            // On a code other than "0", the server's own message is shown rather than the fixed
            // network text.
            view.onError(response.getMessage());
        }
    }

    private void handleBuyCouponsError(Throwable e) throws Throwable {
        if (view == null) {
            return;
        }
        view.hideLoading();
        view.onError("网络繁忙，请稍后再试");
        e.getMessage();
    }
}
