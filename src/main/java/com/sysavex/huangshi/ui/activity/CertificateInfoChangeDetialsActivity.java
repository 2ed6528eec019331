/*
 * Shows the details of one coupon exchange record. initUiAndListener attaches CouponScorePresenter
 * and asks it to load the record named by the "scoreDetailId" intent extra; the presenter answers
 * through showLoading, hideLoading, showCouponDetail and showMessage. showCouponDetail writes the
 * coupon rule, trade count, dates and validity into text views fetched through a map cache keyed
 * by view id. Tapping the title goes back.
 */
package com.sysavex.huangshi.ui.activity;

import app.component.ActivityInjectorImpl;

import android.view.View;
import android.widget.TextView;

import app.module.ActivityModule;

import butterknife.OnClick;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.GetCouponByScoreDetailResponseBean;

import app.view.CouponScoreView;

import app.presenter.CouponScorePresenter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import javax.inject.Inject;

public final class CertificateInfoChangeDetialsActivity extends BaseActivity implements CouponScoreView {

    @Inject
    public CouponScorePresenter presenter;
    /**
     * Map from view id to its View, created on the first cached lookup.
     */
    public HashMap _$_findViewCache;

    @Override
    public void setupActivityComponent() {
        ActivityInjectorImpl.builder().applicationComponent(this.getApplicationComponent()).activityModule(new ActivityModule(this)).build().inject(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_certificate_info_chanege_detials;
    }

    @Override
    public void initUiAndListener() {
        this.presenter.attachView(this);

        // Null when the extra is absent; it is passed to the presenter unchanged.
        String scoreDetailId = this.getIntent().getStringExtra("scoreDetailId");
        this.presenter.loadCouponDetail(scoreDetailId);

    }

    @OnClick({2131231831})
    public final void onViewClicked(View view) {
        // The handler acts only when the clicked view's id is mTvTitle; any other id is ignored.
        if (view.getId() == R.id.mTvTitle) {
            this.onBackPressed();
        }

    }

    @Override
    public void showLoading() {
        this.showSpotDialog();
    }

    @Override
    public void hideLoading() {
        this.dismissSpotDialog();
    }

    @Override
    public void showCouponDetail(GetCouponByScoreDetailResponseBean.DataBean dataBean) {
        TextView textView = (TextView) this._$_findCachedViewById(R.id.tv_jifen);
        // The coupon rule is read from dataBean again before each use, so every rule field comes
        // from the bean's current rule.
        GetCouponByScoreDetailResponseBean.DataBean.CouponRuleBean couponRule = dataBean.getCouponRule();
        textView.setText(couponRule.getNeedIntegral());
        textView = (TextView) this._$_findCachedViewById(R.id.tv_name);
        couponRule = dataBean.getCouponRule();
        textView.setText(couponRule.getCardName());
        textView = (TextView) this._$_findCachedViewById(R.id.tv_content);
        couponRule = dataBean.getCouponRule();
        textView.setText(couponRule.getFullCutValueAllName());
        textView = (TextView) this._$_findCachedViewById(R.id.tv_count);
        // String.valueOf turns the trade count into text, for example 3 becomes "3".
        textView.setText(String.valueOf(dataBean.getTradeNum()));
        textView = (TextView) this._$_findCachedViewById(R.id.tv_content2);
        couponRule = dataBean.getCouponRule();
        textView.setText(couponRule.getFullCutValueAllName());
        textView = (TextView) this._$_findCachedViewById(R.id.tv_time_create);
        // The effective and expiry values are shown to the second here and as date only in tv_time
        // below; each new SimpleDateFormat uses the device's default locale and time zone.
        textView.setText((new SimpleDateFormat("yyyy/MM/dd HH:mm:ss")).format(new Date(dataBean.getEffDate())));
        textView = (TextView) this._$_findCachedViewById(R.id.tv_time_eff);
        // The valid day count is embedded in a fixed sentence, so 30 days gives "自兑换之日起30天内使用有效".
        textView.setText("自兑换之日起" + dataBean.getValidDays() + "天内使用有效");
        textView = (TextView) this._$_findCachedViewById(R.id.tv_time_exp);
        textView.setText((new SimpleDateFormat("yyyy/MM/dd HH:mm:ss")).format(new Date(dataBean.getExpDate())));
        textView = (TextView) this._$_findCachedViewById(R.id.tv_card_no);
        couponRule = dataBean.getCouponRule();
        textView.setText(couponRule.getCardNo());
        textView = (TextView) this._$_findCachedViewById(R.id.tv_time);
        // Joins the two dates with " - ", giving the start date, a spaced hyphen, then the end
        // date, both as yyyy/MM/dd.
        textView.setText((new SimpleDateFormat("yyyy/MM/dd")).format(new Date(dataBean.getEffDate())) + " - " + (new SimpleDateFormat("yyyy/MM/dd")).format(new Date(dataBean.getExpDate())));
    }

    @Override
    public void showMessage(String message) {
        // A null message throws NullPointerException before any toast is shown.
        Objects.requireNonNull(message);
        this.showToast(message);
    }

    public void _$_clearFindViewByIdCache() {
        // Emptying the cache makes later lookups call findViewById again.
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        // A view that is not found is stored as null, which reads back as a miss, so it is
        // searched for again on every call.
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }
}
