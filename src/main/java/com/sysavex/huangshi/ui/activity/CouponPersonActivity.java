/*
 * Lets the user choose one coupon for a parking payment, or choose none, and returns that choice
 * to the calling screen as an activity result. The parking details arrive as intent extras and go
 * to presenter.submitParkingPayment, which answers through showCertificates. The radio button mCb
 * stands for "no coupon". Checking it sets the adapter's selection to -1, and the adapter receives
 * clearSelection as its callback for unchecking it. onBackPressed builds the result from whichever
 * of the two is active.
 */
package com.sysavex.huangshi.ui.activity;

import app.component.ActivityInjectorImpl;
import app.module.ActivityModule;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.CertificateMyBean;

import app.adapter.CouponAdapter;

import app.view.CertificateListView;

import app.presenter.ParkingFeePresenter;

import java.util.List;

import javax.inject.Inject;

public class CouponPersonActivity extends BaseActivity implements CertificateListView {

    @BindView(2131231831)
    public TextView mTvTitle;

    @BindView(R.id.ll_ticket)
    public LinearLayoutCompat ll_ticket;
    @BindView(2131231222)
    public LinearLayoutCompat ll_empty;

    @BindView(2131231490)
    public RecyclerView mRecyclerView;

    @BindView(R.id.cb)
    public RadioButton mCb;

    @Inject
    public ParkingFeePresenter presenter;
    public CouponAdapter adapter;

    //停车场编号
    public String plNo = "";
    //停车时长
    public String parkingDuration = "";
    //停车费用
    public String parkingFee = "";
    //车牌
    public String carNumber = "";
    //卡类型
    public String carType = "";


    @Override
    public int getLayout() {
        return R.layout.activity_coupon_person;
    }

    @Override
    public void setupActivityComponent() {
        ActivityInjectorImpl
                .builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(this.getApplicationComponent())
                .build()
                .injectCouponPersonActivity(this);
    }


    @SuppressLint("WrongConstant")
    @Override
    public void initUiAndListener() {

        // getStringExtra returns null for a missing extra; only carType is turned into "" when it
        // is absent or empty.
        plNo = getIntent().getStringExtra("plNo");
        parkingDuration = getIntent().getStringExtra("parkdura");
        parkingFee = getIntent().getStringExtra("parkingFee");
        carNumber = getIntent().getStringExtra("carNumber");

        if (TextUtils.isEmpty(getIntent().getStringExtra("carType")))
            carType = "";
        else
            carType = getIntent().getStringExtra("carType");

        // The view is attached before submitParkingPayment is called below.
        presenter.attachView(this);
        mTvTitle.setOnClickListener(this::onBackClicked);

        // RecyclerView
        LinearLayoutManager recyclerViewManager = new LinearLayoutManager(this);
        recyclerViewManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(recyclerViewManager);
        // The adapter calls clearSelection, which unchecks mCb, so a chosen coupon and "no coupon"
        // cannot both be active.
        adapter = new CouponAdapter(this, this::clearSelection);
        mRecyclerView.setAdapter(adapter);

        presenter.submitParkingPayment(plNo, parkingDuration, parkingFee, carNumber, carType);
        // The listener is set first, so the initial setChecked(true), if it changes the state,
        // also resets the adapter's selection to -1.
        mCb.setOnCheckedChangeListener(this::onCouponCheckedChanged);
        mCb.setChecked(true);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void clearSelection() {
        mCb.setChecked(false);
    }

    @Override
    public void onBackPressed() {

        Intent i = new Intent();

        // With mCb checked, every coupon extra is "" and "money" holds the placeholder text.
        // Otherwise each extra is read from the coupon at the adapter's selected position; for
        // example, position 2 reads getCoupons().get(2), and both "disValue" and "money" receive
        // its discount value.
        if (mCb.isChecked()) {
            i.putExtra("cardId", "");
            i.putExtra("cardNo", "");
            i.putExtra("couponType", "");
            i.putExtra("disValue", "");
            i.putExtra("couponTypes", "");
            i.putExtra("name", "");
            i.putExtra("money", "项优惠可用");
        } else {
            i.putExtra("name", adapter.getCoupons().get(adapter.getSelectedPosition()).getFullCutValueAllName());
            i.putExtra("cardId", adapter.getCoupons().get(adapter.getSelectedPosition()).getCustCardId());
            i.putExtra("cardNo", adapter.getCoupons().get(adapter.getSelectedPosition()).getCardNo());
            i.putExtra("couponType", adapter.getCoupons().get(adapter.getSelectedPosition()).getCouponType());
            i.putExtra("disValue", adapter.getCoupons().get(adapter.getSelectedPosition()).getDiscValue());
            i.putExtra("couponTypes", adapter.getCoupons().get(adapter.getSelectedPosition()).getCouponsType());
            i.putExtra("money", adapter.getCoupons().get(adapter.getSelectedPosition()).getDiscValue());
        }
        // The result is set before super.onBackPressed finishes the screen, so every back press
        // returns RESULT_OK, including the "no coupon" case.
        setResult(RESULT_OK, i);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached after super.onDestroy has run.
        presenter.detachView();
    }

    private void onCouponCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only checking acts here; unchecking leaves the adapter's selection as it is.
        if (isChecked)
            adapter.setSelectedPosition(-1);
    }

    @Override
    public void showCertificates(List<CertificateMyBean.DataEntity> certificates) {
        // The adapter receives the list even when it is empty; the size then decides whether
        // ll_ticket or ll_empty is visible.
        adapter.setCoupons(certificates);
        if (certificates.size() > 0) {
            ll_ticket.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
        } else {
            ll_ticket.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
        }

    }
}
