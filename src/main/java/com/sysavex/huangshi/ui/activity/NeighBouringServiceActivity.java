/*
 * Shows a neighbouring-services screen with a back row and three rows, ll_car, ll_service and
 * ll_out, that each only show the toast 敬请期待 (stay tuned). Views are bound by ButterKnife.bind
 * after super.onCreate, and taps reach onViewClicked through
 * NeighBouringServiceActivity_ViewBinding. setupActivityComponent and initUiAndListener are empty,
 * so no injection or other setup happens here.
 */
package com.sysavex.huangshi.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;

public class NeighBouringServiceActivity extends BaseActivity {


    @Override
    public int getLayout() {
        return R.layout.activity_neighbouring_service;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initUiAndListener() {
    }


    @Override
    public void setupActivityComponent() {
    }
@Override
public void onBackPressed() {
    super.onBackPressed();
}
    @OnClick({R.id.ll_back, R.id.ll_car, R.id.ll_service,R.id.ll_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.ll_car:
                showToast("敬请期待");
                break;
            case R.id.ll_service:
                showToast("敬请期待");
                break;
            case R.id.ll_out:
                showToast("敬请期待");
                break;
            default:
                break;
        }
    }
}
