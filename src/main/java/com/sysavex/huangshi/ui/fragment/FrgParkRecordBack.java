/*
 * Shows the user's unpaid parking records as a paged, selectable list, keeps a running count and
 * fee total of the selected rows, and opens a payment screen for one record or for several.
 * initListeners wires the views, attaches the injected presenter, registers for EventBus events
 * and calls onRefresh, which asks the presenter for page 1 and for the arrearage total.
 * showArrearageRecords and showArrearageStatus then render what comes back. pageIndex and
 * requestedPage decide whether a page replaces or extends records. Adapter selection changes go
 * through dispatchSelection and computeSelectionTotals to a delayed updateSummary, and a
 * PayOkEvent reloads from page 1.
 */
package com.sysavex.huangshi.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.ParkingRecordResponse;
import com.sysavex.huangshi.bean.PayOkEvent;
import com.sysavex.huangshi.bean.QueryArrearageStaBean;
import com.sysavex.huangshi.bean.RecordInfo;
import com.sysavex.huangshi.ui.activity.PayOrderActivity;
import com.sysavex.huangshi.ui.activity.PayOrderBackActivity;

import app.adapter.ParkRecordAdapter;
import app.base.BaseFragment;
import app.component.ParkFragmentComponent;
import app.module.ActivityModule;
import app.presenter.ParkingRecordStatPresenter;
import app.util.DurationUtil;
import app.util3.MoneyUtil;
import app.util3.SpaceItemDecoration;
import app.view.ArrearageRecordView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FrgParkRecordBack extends BaseFragment implements ArrearageRecordView,SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.id_swipe_ly2)
    public LinearLayout mNestedScrollView;
    @BindView(R.id.rv_user_card_list)
    public RecyclerView mRecycle;
    @BindView(R.id.ll_no_data)
    public LinearLayout ll_park_null;
    @BindView(R.id.rl_card_info)
    public RelativeLayout mRlCardInfo;
    @BindView(R.id.mSwipeLayout)
    public SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.tv_load_more)
    public TextView tv_load_more;
    @BindView(R.id.tv_money_all)
    public TextView tv_money_all;
    @BindView(R.id.tv_order_count)
    public TextView tv_order_count;
    @BindView(R.id.cb_select_all)
    public CheckBox cb_select_all;
    @BindView(R.id.tv_money_all_top)
    public TextView tv_money_all_top;
    @BindView(R.id.tv_money_all2)
    public TextView tv_money_all2;
    @BindView(R.id.tv_pay_all)
    public TextView tv_pay_all;

    /**
     * Set by the Dagger injection in initViews; initListeners, onRefresh and onDestroy all call
     * it, so it must be injected before any of them runs.
     */
    public ParkingRecordStatPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_park_record_back;
    }

    /**
     * Page last loaded, taken from requestedPage when a response arrives. While it is 1, the
     * response replaces records; above 1, the response is appended.
     */
    public int pageIndex=1;
    /**
     * Page number of the request in flight; showArrearageRecords copies it into pageIndex when the
     * response arrives.
     */
    private int requestedPage=1;
    public ParkRecordAdapter adapter;
    /**
     * Backing list for the adapter, indexed by the same positions as the adapter's selection map;
     * selection and payment look up rows here by those keys.
     */
    public List<ParkingRecordResponse.DataEntity> records;
    public FrgParkRecordBack() {
        // Starts empty so that updateSummary and the pay buttons can run before the first response
        // arrives.
        this.records=new ArrayList<>();
    }

    @Override
    public void initViews() {
        // Builds the fragment's Dagger component from the app component and the host activity,
        // which fills presenter; the cast assumes the host is an AppCompatActivity.
        ParkFragmentComponent.builder().appComponent(getAppComponent()).activityModule(new ActivityModule((AppCompatActivity) getActivity())).build().injectParkRecordBack(this);
    }

    public SelectAllListener selectAllListener=new SelectAllListener();
    public class SelectAllListener implements  CompoundButton.OnCheckedChangeListener{

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // Forwards the header checkbox state to the adapter; updateSummary detaches this
            // listener while it sets the box itself, so only user taps reach here.
            adapter.selectAll(isChecked);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListeners(View view) {
        this.presenter.attachView(this);
        EventBus.getDefault().register(this);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        mRecycle.setLayoutManager(layoutManager);
        int spaceInPixel = getResources().getDimensionPixelSize(R.dimen.space_cycleview);
        mRecycle.addItemDecoration(new SpaceItemDecoration(spaceInPixel));
        //解决嵌套recycle滚动无效的问题
        mRecycle.setNestedScrollingEnabled(false);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Tapping the card-info area loads the next page instead of refreshing.
        mRlCardInfo.setOnClickListener(v -> {
            loadNextPage(v);
        });
        this.adapter = new ParkRecordAdapter(getActivity(), new ParkRecordAdapter.SelectListener() {
            @Override
            public void onSelectionChanged(Map<Integer, Boolean> selectedMap) {
                dispatchSelection(FrgParkRecordBack.this, selectedMap);
            }
        });
        cb_select_all.setOnCheckedChangeListener(selectAllListener);
        mRecycle.setAdapter(adapter);
        // Loads the first page and the total as soon as the views are ready.
        onRefresh();
    }

    /**
     * Static forwarder from the adapter callback to the instance's computeSelectionTotals.
     */
    public static void dispatchSelection(FrgParkRecordBack vier, Map<Integer, Boolean> selectedMap) {
        vier.computeSelectionTotals(selectedMap);
    }

    public final void computeSelectionTotals(Map<Integer, Boolean> selectedMap) {
        int count = 0;
        int totalFee = 0;
        // Counts the entries marked true and sums their unpaid fees, parsed as integers; for
        // example, {0:true, 1:false, 2:true} with fees "300" and "500" at rows 0 and 2 gives count
        // 2 and total 800. A fee string that is not a whole number makes Integer.parseInt throw
        // NumberFormatException.
        for (Map.Entry<Integer, Boolean> entry : selectedMap.entrySet()) {
            if (entry.getValue()) {
                count++;
                totalFee += Integer.parseInt(records.get(entry.getKey()).getUnPayFee());
            }
        }
        final int selectedCount = count;
        final int selectedFee = totalFee;
        // refresh the summary after a short delay
        new Handler().postDelayed(() -> updateSummary(selectedCount, selectedFee), 150L);
    }

    /**
     * Requests the page after the last loaded one; showArrearageRecords adopts it and appends.
     */
    private void loadNextPage(View view) {
        // With pageIndex 2 this requests page 3; pageIndex only moves to 3 when that response is
        // handled.
        requestedPage=pageIndex+1;
        presenter.loadParkingRecords(requestedPage);
    }

    private void updateSummary(int count, int totalFeeCents) {
        tv_order_count.setText(String.valueOf(count));
        // The same total is written to both summary fields.
        tv_money_all.setText("¥ " + MoneyUtil.formatMoney(totalFeeCents));
        tv_money_all2.setText("¥ " + MoneyUtil.formatMoney(totalFeeCents));

        // The box is checked when every loaded record is selected; an empty list with zero
        // selected also counts as all selected.
        if (count == records.size()) {
            // The listener is removed around setChecked so that this programmatic change does not
            // call adapter.selectAll and start another selection callback.
            cb_select_all.setOnCheckedChangeListener(null);
            cb_select_all.setChecked(true);
            cb_select_all.setOnCheckedChangeListener(selectAllListener);
        } else {
            cb_select_all.setOnCheckedChangeListener(null);
            cb_select_all.setChecked(false);
            cb_select_all.setOnCheckedChangeListener(selectAllListener);
        }
    }

    @OnClick({R.id.tv_pay_all,R.id.ll_pay})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_pay_all:
                // 跳转支付界面
                if(this.records.size()==1){
                    Intent intent=new Intent(getActivity(), PayOrderActivity.class);
                    intent.putExtra("from","order");
                    intent.putExtra("parkCode",records.get(0).getParkCode());
                    intent.putExtra("carNum",records.get(0).getCarNumber());
                    intent.putExtra("parkName",records.get(0).getParkName());
                    intent.putExtra("inTime",records.get(0).getParkInTime());
                    intent.putExtra("unPayFee",records.get(0).getUnPayFee());
                    intent.putExtra("orderId",records.get(0).getOrderId());
                    // paySrcType "103" and isBack true are passed the same way in the
                    // selected-record path below.
                    intent.putExtra("paySrcType","103");
                    intent.putExtra("isBack",true);
                    intent.putExtra("stay", DurationUtil.formatDuration(records.get(0).getParkDuration()));
                    intent.putExtra("orgId",records.get(0).getOrgId());
                    startActivity(intent);
                }else{
                    final Intent intent=new Intent(getActivity(), PayOrderBackActivity.class);
                    ArrayList<RecordInfo> recordArreaInfos=new ArrayList<>();
                    for(ParkingRecordResponse.DataEntity record:records){
                        recordArreaInfos.add(new RecordInfo(record.getOrderId(),record.getParkCode(),record.getUnPayFee()));
                    }
                    intent.putParcelableArrayListExtra("recordArreaInfos",recordArreaInfos);
                    startActivity(intent);
                }
                break;
            case R.id.ll_pay:
                // 跳转支付界面
                 ArrayList<RecordInfo> list=new ArrayList<>();
                 for(Map.Entry<Integer,Boolean> entry:adapter.getSelectedMap().entrySet()){
                     if(entry.getValue()){
                         list.add(new RecordInfo(records.get(entry.getKey()).getOrderId(),records.get(entry.getKey()).getParkCode(),records.get(entry.getKey()).getUnPayFee()));
                     }
                 }
                 // With nothing selected, a toast is shown and no screen opens.
                 if(list.size()<=0){
                     showToast("请选择补缴订单");
                     return;
                 }else{
                     if(list.size()==1){
                         // Finds the key of the one selected entry so its full record can be
                         // passed to the single-order screen.
                         int select=-1;
                         for(Map.Entry<Integer,Boolean> entry:adapter.getSelectedMap().entrySet()){
                             if(entry.getValue()){
                                 select=entry.getKey();
                                 break;
                             }
                         }
                         Intent intent=new Intent(getActivity(), PayOrderActivity.class);
                         intent.putExtra("from","order");
                         intent.putExtra("parkCode",records.get(select).getParkCode());
                         intent.putExtra("carNum",records.get(select).getCarNumber());
                         intent.putExtra("parkName",records.get(select).getParkName());
                         intent.putExtra("inTime",records.get(select).getParkInTime());
                         intent.putExtra("unPayFee",records.get(select).getUnPayFee());
                         intent.putExtra("orderId",records.get(select).getOrderId());
                         intent.putExtra("paySrcType","103");
                         intent.putExtra("isBack",true);
                         intent.putExtra("stay", DurationUtil.formatDuration(records.get(select).getParkDuration()));
                         intent.putExtra("orgId",records.get(select).getOrgId());
                         startActivity(intent);
                     }else{
                         final Intent intent=new Intent(getActivity(), PayOrderBackActivity.class);
                         intent.putParcelableArrayListExtra("recordArreaInfos",list);
                         startActivity(intent);
                     }
                 }
                break;
        }
    }


    @Override
    public void onDestroy() {
        // Undoes the presenter attach and EventBus registration made in initListeners.
        presenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode =  ThreadMode.MAIN)
    public void onEventMainThread(PayOkEvent event) {
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        // Both counters go back to 1 so that the response replaces records instead of appending.
        pageIndex=1;
        requestedPage=1;
        presenter.loadParkingRecords(pageIndex);
        presenter.loadArrearageStats();
    }

    @Override
    public void showArrearageRecords(List<ParkingRecordResponse.DataEntity> list, int totalPage) {
        hideRefreshing();
        // The page just received becomes the loaded page. This also happens when a later page
        // comes back empty, so the next loadNextPage asks for the page after that.
        pageIndex=requestedPage;
        if(pageIndex==1){
            // Page 1 takes over the received list itself, and later pages are added into that same
            // list.
            this.records=list;
        }else{
            this.records.addAll(list);
        }
        if(list.size()>0){
            ll_park_null.setVisibility(View.GONE);
            mNestedScrollView.setVisibility(View.VISIBLE);
            adapter.setData(records,pageIndex);
            // For example, pageIndex 3 with totalPage 3 shows the no-more text, while pageIndex 2
            // of 3 offers load more.
            if(pageIndex>=totalPage){
                tv_load_more.setText("没有更多了");
            }else{
                tv_load_more.setText("加载更多");
            }
        }else{
            // An empty first page shows the no-data layout. An empty later page keeps the rows
            // already shown and only warns.
            if(pageIndex==1){
                adapter.setData(records,pageIndex);
                ll_park_null.setVisibility(View.VISIBLE);
                mNestedScrollView.setVisibility(View.GONE);
                tv_load_more.setText("加载更多");
            }else{
                tv_load_more.setText("没有更多了");
                showWarning("无更多数据");
            }
        }
    }

    @Override
    public void showArrearageStatus(QueryArrearageStaBean.DataBean dataEntity) {
        // Shows the total arrearage from the status response, formatted the same way as the
        // selection totals.
        tv_money_all_top.setText("¥ " + MoneyUtil.formatMoney(dataEntity.getArrearageTotalFee()));
    }

    public void hideRefreshing() {
        try{
            // mSwipeLayout is checked for null because the binding clears it on unbind, and a
            // response may arrive after that.
            if(mSwipeLayout!=null&&mSwipeLayout.isRefreshing()){
                mSwipeLayout.setRefreshing(false);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
        // Finishes the host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onFinish() {
        dismissLoading();
    }

    @Override
    public void onEmpty() {
        // An empty result only stops the refresh spinner and leaves the list as it was.
        hideRefreshing();
    }

    @Override
    public void showWarning(String content) {
        // Also stops the spinner, which is why showArrearageRecords' no-more-data branch needs no
        // separate hideRefreshing.
        showToast(content);
        hideRefreshing();
    }

}
