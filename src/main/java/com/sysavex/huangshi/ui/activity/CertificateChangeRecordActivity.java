/*
 * Lists the user's exchange records through ScoreDetailPresenter and lets the user filter them by
 * type. initUiAndListener attaches the presenter and loads records for the default type "4";
 * choosing a type in DialogIntegralTimeSelect2 stores it in recordType and reloads. The presenter
 * answers through showScoreDetails, which fills the adapter and switches between the list and the
 * no-data panel, and through onClear and onFinish, which show and dismiss the loading dialog. A
 * detail link opens CertificateInfoChangeDetialsActivity.
 */
package com.sysavex.huangshi.ui.activity;

import app.component.ActivityInjectorImpl;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.module.ActivityModule;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.QueryCustScoreDetailResponseBean;
import com.sysavex.huangshi.ui.dialog.DialogIntegralTimeSelect2;

import app.adapter.ScoreDetailAdapter;

import app.view.ScoreDetailView;

import app.presenter.ScoreDetailPresenter;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * 兑换记录页面
 */

public class CertificateChangeRecordActivity extends BaseActivity implements ScoreDetailView {

    @BindView(R.id.ll_list)
    public LinearLayout ll_list;
    @BindView(R.id.img_no)
    public LinearLayout mImgNo;
    @BindView(R.id.mRv)
    public RecyclerView mRv;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;

    @Inject
    public ScoreDetailPresenter presenter;

    /**
     * Created in initUiAndListener rather than injected, and set on mRv only when showScoreDetails
     * runs.
     */
    public ScoreDetailAdapter adapter;

    /**
     * Current record type filter; the first load uses "4" and each filter choice replaces it.
     */
    public String recordType = "4";

    @Override
    public int getLayout() {
        return R.layout.activity_certificate_change_record;
    }


    @Override
    public void setupActivityComponent() {
        ActivityInjectorImpl.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onClear() {
        showSpotDialog();
    }

    @Override
    public void onFinish() {
        dismissSpotDialog();
    }

    @Override
    public void initUiAndListener() {
        presenter.attachView(this);
        // The adapter is built here but not yet set on mRv; showScoreDetails does that once data
        // arrives.
        adapter = new ScoreDetailAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(linearLayoutManager);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        mRv.setItemAnimator(itemAnimator);

        // 首次进入加载记录
        presenter.loadScoreDetail(recordType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showScoreDetails(ArrayList<QueryCustScoreDetailResponseBean.DataBean> data) {
        // A null result is treated as an empty list, so the no-data panel is shown.
        if (data == null) data = new ArrayList<>();
        adapter.setData(data);
        // The same adapter instance is set on mRv on every result.
        mRv.setAdapter(adapter);

        // Zero records show the no-data panel and hide the list; one or more do the reverse.
        if (data.size() <= 0) {
            mImgNo.setVisibility(View.VISIBLE);
            ll_list.setVisibility(View.GONE);
        } else {
            mImgNo.setVisibility(View.GONE);
            ll_list.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.mTvTitle, R.id.tv_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvTitle:
                onBackPressed();
                break;
            case R.id.tv_detail:
                startActivity(new Intent(this, CertificateInfoChangeDetialsActivity.class));
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tv_filter)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_filter:
                // The dialog gets loadRecordsByType as its callback, so a chosen type reloads the
                // list.
                new DialogIntegralTimeSelect2(this, this::loadRecordsByType).show();
                break;
            default:
                break;
        }
    }

    /**
     * 按所选类型重新加载记录
     */
    private void loadRecordsByType(String recordType) {
        // Stored before loading so recordType always matches the filter of the records requested
        // last.
        this.recordType = recordType;
        presenter.loadScoreDetail(recordType);
    }
}
