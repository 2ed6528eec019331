/*
 * Shows coupon rules in a two-column grid with pull-to-refresh, and falls back to an empty-state
 * layout when there is nothing to show. initUiAndListener attaches the presenter and requests the
 * first page, and onDestroy detaches it. The presenter reports back through showCouponRules,
 * showLoading, hideLoading and onComplete. The page field decides whether a result replaces the
 * list or is appended to it, and onRefresh resets it to 1.
 */
package com.sysavex.huangshi.ui.activity;

import app.component.ActivityInjectorImpl;
import app.module.ActivityModule;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.QueryCouponRuleListResponseBean;

import app.adapter.CouponRuleAdapter;

import app.view.CouponRuleView;

import app.presenter.CertificateInfoListPresenter;

import app.util3.GridSpacingItemDecoration;

import java.util.ArrayList;

import javax.inject.Inject;

public class CertificateInfoListInfoActivity extends BaseActivity implements CouponRuleView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.id_swipe_ly2)
    public SwipeRefreshLayout mSwipeLayout;
    @BindView(2131231290)
    public RecyclerView mRecycle;
    @BindView(2131231249)
    public LinearLayout ll_park_null;

    public CouponRuleAdapter adapter;
    @Inject
    public CertificateInfoListPresenter presenter;
    /**
     * A value of 1 makes showCouponRules replace dataList, and any other value makes it append.
     */
    public int page = 1;
    /**
     * On page 1 this field becomes the list the presenter passed in, not a copy of it.
     */
    public ArrayList<QueryCouponRuleListResponseBean.DataBean> dataList = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_certificate_info_list;
    }

    @Override
    public void initUiAndListener() {

        findViewById(R.id.tv_title).setOnClickListener(this::onBackClicked);

        // The view is attached before the first loadCouponRules call below, so the presenter
        // already holds it when it replies.
        presenter.attachView(this);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // The request goes out before the grid is configured; the recycler only receives an
        // adapter later, in showCouponRules.
        presenter.loadCouponRules(page, "1");

        // GridLayoutManager extends LinearLayoutManager, which is why it can be typed this way;
        // its span count of 2 matches the first argument of GridSpacingItemDecoration below.
        LinearLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycle.setLayoutManager(manager);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.space_cycleview);

        mRecycle.addItemDecoration(new GridSpacingItemDecoration(2, spacingInPixels, spacingInPixels));

        // 查看列表
        findViewById(R.id.tv_list).setOnClickListener(this::openRecordPage);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void openRecordPage(View view) {
        startActivity(new Intent(this, CertificateChangeRecordActivity.class));
    }

    @Override
    public void setupActivityComponent() {
        ActivityInjectorImpl
                .builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(getApplicationComponent())
                .build()
                .injectCertificateInfoListInfoActivity(this);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Example: page 1 with 5 rules makes dataList those 5 rules and shows the grid. A later page
     * with 0 rules keeps the current rows and shows a "no more data" toast. Page 1 with 0 rules
     * shows ll_park_null and hides the swipe layout.
     */
    @Override
    public void showCouponRules(ArrayList<QueryCouponRuleListResponseBean.DataBean> certificates) {
        // The refresh spinner stops first, whatever the result turns out to be.
        hideRefreshing();
        if (page == 1)
            dataList = certificates;
        else
            dataList.addAll(certificates);

        // The test looks at this call's certificates, not at the accumulated dataList.
        if (certificates != null && certificates.size() > 0) {
            ll_park_null.setVisibility(View.GONE);
            mSwipeLayout.setVisibility(View.VISIBLE);
            // Each non-empty result creates and attaches a new adapter, and hands it the whole
            // accumulated dataList.
            adapter = new CouponRuleAdapter(this);
            mRecycle.setAdapter(adapter);
            adapter.setData(dataList);
        } else {
            if (page == 1) {
                ll_park_null.setVisibility(View.VISIBLE);
                mSwipeLayout.setVisibility(View.GONE);
            } else {
                showErrorMessage("无更多数据");
            }
        }

    }

    /**
     * 隐藏下拉刷新控件
     */
    public void hideRefreshing() {
        try {
            // The null check covers calls made after the views have been unbound.
            if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Resetting to page 1 makes the reply replace the rows instead of being appended to them.
     */
    @Override
    public void onRefresh() {
        page = 1;
        presenter.loadCouponRules(page, "1");
    }


    @Override
    public void onComplete() {
        // Shows the login-expired toast and closes this screen.
        showToast("登录过期，请重新登录");
        finish();
    }

    @Override
    public void showLoading() {
        showSpotDialog();
    }

    @Override
    public void hideLoading() {
        dismissSpotDialog();
    }

    public void showErrorMessage(String errorMsg) {
        showToast(errorMsg);
        // Also stops the spinner, so a pull that fails does not leave it spinning.
        hideRefreshing();
    }
}
