/*
 * Shows the signed-in user's VIP cards in a refreshable list and lets the user renew a card or buy
 * a new one. VipCardPresenter is attached in initUiAndListener and detached in onDestroy; it loads
 * the cards and reports back through the VipCardsView callbacks, which switch between the empty
 * and data panels and fill VipCardAdapter. Renew and buy both open CardBuyActivity with request
 * code 0x1234, and a RESULT_OK return for that code reloads the list. Views are looked up through
 * a map cache keyed by view id.
 */
package com.sysavex.huangshi.ui.activity;

import app.component.ActivityInjectorImpl;

import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.module.ActivityModule;

import butterknife.OnClick;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.CardBuyBean;
import com.sysavex.huangshi.bean.CardInfoModel;
import com.sysavex.huangshi.bean.CreateCardCoupons;
import com.sysavex.huangshi.bean.QueryUserVipCardsResponse;
import com.sysavex.huangshi.bean.QueryVipCardMsgByCardNo;
import com.sysavex.huangshi.ui.dialog.CardMoreParkDialog;

import app.adapter.VipCardAdapter;

import app.view.VipCardsView;

import app.presenter.VipCardPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public final class CardMineActivity extends BaseActivity implements VipCardsView, VipCardAdapter.CardActionListener, VipCardAdapter.CardClickListener, SwipeRefreshLayout.OnRefreshListener {

    @Inject
    public VipCardPresenter presenter;

    @Inject
    public VipCardAdapter adapter;

    /**
     * Map from view id to the View found for it; it is created on the first cached lookup.
     */
    public HashMap _$_findViewCache;

    @Override
    public void setupActivityComponent() {
        ActivityInjectorImpl.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    /**
     * Card taps are received but do nothing here; only the renew action in onPayClick opens
     * another screen.
     */
    @Override
    public void onCardClick(QueryUserVipCardsResponse.DataBean cardInfoModel) {


    }

    @Override
    public void onComplete() {
        // Calls tologin and then closes this screen.
        tologin();
        finish();
    }

    @Override
    public void onRefresh() {
        // Both the swipe gesture and a successful return from CardBuyActivity reload the cards
        // through here.
        presenter.queryVipCards();
    }

    @Override
    public void stopRefreshing() {
        // Any exception while resetting the spinner is printed and swallowed, so it does not
        // escape this callback.
        try {
            SwipeRefreshLayout swipe = (SwipeRefreshLayout) _$_findCachedViewById(R.id.swipe);
            // The cached lookup gives null when the layout has no swipe view; then nothing is
            // reset.
            if (swipe != null) {
                if (swipe.isRefreshing()) {
                    swipe.setRefreshing(false);
                }
                // 只是判断是否再刷新
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {
        showSpotDialog();
    }

    @Override
    public void hideLoading() {
        dismissSpotDialog();
    }

    @Override
    public void onPayClick(QueryUserVipCardsResponse.DataBean cardInfo) {
        // 续费
        CardInfoModel cardInfoModel = new CardInfoModel();
        // Copies the card's fields into the model that CardBuyActivity receives under the
        // "cardInfoModel" key.
        cardInfoModel.setCarType(cardInfo.getCarType());
        cardInfoModel.setParkNo(cardInfo.getParkNo());
        cardInfoModel.setCardNo(cardInfo.getCardNo());
        cardInfoModel.setCardType(cardInfo.getCardType());
        // actPrice must be an integer string and discount a decimal string, for example "120" and
        // "0.8"; any other text makes parseInt or parseDouble throw NumberFormatException before
        // the intent is built.
        cardInfoModel.setActPrice(Integer.parseInt(cardInfo.getActPrice()));
        cardInfoModel.setCardName(cardInfo.getCardName());
        cardInfoModel.setDiscValue(Double.parseDouble(cardInfo.getDiscount()));

        Intent intent = new Intent(this, CardBuyActivity.class);
        intent.putExtra("cardInfoModel", cardInfoModel);
        // This path sends optType "2" together with the card's park, dates, car number and
        // custCardNo, while the buy buttons in onClick send only optType "1".
        intent.putExtra("optType", "2");
        intent.putExtra("parkName", cardInfo.getParkName());
        intent.putExtra("parkNo", cardInfo.getParkNo());
        intent.putExtra("currentStartTime", cardInfo.getEffDate());
        intent.putExtra("currentEndTime", cardInfo.getExpDate());
        intent.putExtra("cardCouponsId", cardInfo.getCustCardNo());
        intent.putExtra("car_num", cardInfo.getCarNumber());
        intent.putExtra("paySrcType", "5");
        // 0x1234 (4660) is the same request code the buy buttons use, so onActivityResult handles
        // both returns alike.
        startActivityForResult(intent, 0x1234);

    }

    @Override
    public void showUserCards(List<QueryUserVipCardsResponse.DataBean> userCards) {

        View ll_empty = _$_findCachedViewById(R.id.ll_empty);
        View ll_data = _$_findCachedViewById(R.id.ll_data);
        // An empty list shows the empty panel and hides the data panel; a non-empty one does the
        // reverse, and the adapter is handed the list in both cases.
        if (userCards.isEmpty()) {
            ll_empty.setVisibility(View.VISIBLE);
            ll_data.setVisibility(View.GONE);
        } else {
            ll_empty.setVisibility(View.GONE);
            ll_data.setVisibility(View.VISIBLE);
        }
        adapter.setCards(userCards);
    }

    @Override
    public void showParkList(ArrayList<QueryUserVipCardsResponse.DataBean.ParkListBean> parkList) {
        // A new dialog listing the card's parks is built and shown on each call.
        CardMoreParkDialog cardMoreParkDialog = new CardMoreParkDialog(this, parkList);
        cardMoreParkDialog.show();
    }

    /**
     * Park lists of the by-card-number type are ignored here; only the user-cards type above opens
     * a dialog.
     */
    @Override
    public void showParkList(List<QueryVipCardMsgByCardNo.DataBean.ParkListBean> parkList) {
    }

    @Override
    public void showCardMsg(QueryVipCardMsgByCardNo.DataBean cardMsg) {

    }

    @Override
    public void showCardBuy(CreateCardCoupons.DataBean response, CardBuyBean cardBuyBean) {

    }

    @Override
    public void onError(String message) {
        showToast(message);
    }

    @Override
    public void initUiAndListener() {
        // The view is attached before the first query so the presenter has a view to report its
        // results to.
        presenter.attachView(this);

        SwipeRefreshLayout swipe = (SwipeRefreshLayout) _$_findCachedViewById(R.id.swipe);
        swipe.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipe.setOnRefreshListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        RecyclerView mRecycle = (RecyclerView) _$_findCachedViewById(R.id.mRecycle);
        mRecycle.setLayoutManager(linearLayoutManager);
        mRecycle.setAdapter(adapter);
        // Listeners are set before queryVipCards so rows from the first result already send renew
        // and tap actions here.
        adapter.setCardActionListener(this);
        adapter.setCardClickListener(this);
        presenter.queryVipCards();

        //卡使用规则小提示
        TextView tv_content = (TextView) _$_findCachedViewById(R.id.tv_content);
        // On API 24 and above the flags overload of Html.fromHtml is used; older releases fall
        // back to the single-argument form, giving the same coloured segment in the tip.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv_content.setText(Html.fromHtml("4、所有卡均<font color='#D29E0D' >不支持预留车位</font>，只适用于所选停车场进出 场结算。",
                    Html.FROM_HTML_MODE_LEGACY, null, null));
        } else {
            tv_content.setText(Html.fromHtml("4、所有卡均<font color='#D29E0D' >不支持预留车位</font>，只适用于所选停车场进出 场结算。"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in initUiAndListener.
        presenter.detachView();
    }

    @OnClick({R.id.mTvTitle, R.id.btn_buy, R.id.ll_buy})
    public final void onClick(View view) {
        // The title acts as a back button, and ll_buy and btn_buy share one purchase path.
        switch (view.getId()) {
            case R.id.mTvTitle:
                onBackPressed();
                break;
            case R.id.ll_buy:
            case R.id.btn_buy:
                Intent intent = new Intent(this, CardBuyActivity.class);
                intent.putExtra("optType", "1");
                startActivityForResult(intent, 0x1234);
                break;
            default:
                break;
        }
    }

    /**
     * 页面回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled returns leave the list as it is.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // Only 0x1234 triggers a reload; any other request code is ignored.
            case 0x1234:
                onRefresh();
                break;
            default:
                break;
        }
    }

    public void _$_clearFindViewByIdCache() {
        // Emptying the cache makes later lookups call findViewById again.
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        // The id is boxed as an Integer key. A view that is not found is stored as null, which
        // reads back as a miss, so it is searched for again on each call.
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public int getLayout() {
        // Layout resource inflated for this screen.
        return R.layout.activity_card_mine;
    }
}
