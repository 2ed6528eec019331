/*
 * Shows a charging station's summary (unit fee, berth count and an opening-hours label) and opens
 * the station's charge list when the fee row is tapped. The station record reaches the fragment
 * through the constructor, which also stores it in the arguments bundle under "data", and initData
 * assigns the field from the saved-state bundle under that key. initListeners fills the bound
 * views from the record and wires the fee row, so it expects the view fields to be bound already.
 */
package com.sysavex.huangshi.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.CDZInfoResponse;
import com.sysavex.huangshi.ui.activity.CDZChargeListdetailActivity;

import app.base.BaseFragment;

import util.FeeUtils;

public class CDZDetialsOneFragment extends BaseFragment {

    @BindView(R.id.tv_one)
    public TextView tv_one;
    @BindView(R.id.tv_three)
    public TextView tv_three;
    @BindView(R.id.tv_four)
    public TextView tv_four;
    @BindView(R.id.ll_fee)
    public LinearLayout ll_fee;

    /**
     * Station shown here. When it is null, initListeners leaves the views empty and does not wire
     * the fee row.
     */
    public CDZInfoResponse.DataBean dataBean;

    public CDZDetialsOneFragment() {
    }

    /**
     * The record goes under the key "data", which is the key initData reads.
     */
    public CDZDetialsOneFragment(CDZInfoResponse.DataBean dataBean) {
        this.dataBean=dataBean;
        Bundle arguments=new Bundle();
        arguments.putParcelable("data",dataBean);
        setArguments(arguments);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners(View view) {
        // Returning before the click listener is set means openChargeList can never run with a
        // null dataBean.
        if(dataBean==null){
            return;
        }
        tv_one.setText(FeeUtils.format(dataBean.getChargingTotalFee())+"元/度");
        tv_three.setText(dataBean.getPlBerthNum()+"");
        // Code "2" shows "open for business", "3" shows "hours uncertain", and any other value,
        // including null, shows "24 hours". Calling equals on the literal keeps a null code from
        // throwing.
        if("2".equals(dataBean.getOperateTimeInterval())){
            tv_four.setText("营业中");
        }else if("3".equals(dataBean.getOperateTimeInterval())){
            tv_four.setText("时间不确定");
        }else{
            tv_four.setText("24小时");
        }

        ll_fee.setOnClickListener(v -> openChargeList(v));

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The arguments: a fragment the system re-creates gets its station from them.
        dataBean=savedInstanceState.getParcelable("data");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cdz_detials_one;
    }

    private void openChargeList(View view){
        Intent intent = new Intent(getActivity(), CDZChargeListdetailActivity.class);
        // Only the station number is sent; the charging point code is passed as an empty string.
        intent.putExtra("plNo",dataBean.getPlNo());
        intent.putExtra("chargingPointCode","");
        startActivity(intent);
    }

}
