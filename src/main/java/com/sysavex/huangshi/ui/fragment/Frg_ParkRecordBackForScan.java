/*
 * Lists a car's parking records that still carry unpaid fees, lets the user tick some or all of
 * them, and opens a payment screen for the chosen ones. Dagger fills the presenter in initViews;
 * initListeners then attaches it, registers for EventBus, builds the list and adapter, and starts
 * the first load through onRefresh. The presenter replies through showRecordPage, which replaces
 * or extends the records field and hands it to the adapter. The adapter's selection map, keyed by
 * position in records, drives the count and total in updateSelection and the intents built in
 * onClick. A PayOkEvent reloads from page 1.
 */
package com.sysavex.huangshi.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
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
import com.sysavex.huangshi.bean.RecordInfo;
import com.sysavex.huangshi.ui.activity.PayOrderActivity;
import com.sysavex.huangshi.ui.activity.PayOrderBackActivity;

import app.adapter.ParkRecordListAdapter;

import app.base.BaseFragment;

import app.component.ParkFragmentComponent;

import app.module.ActivityModule;

import app.presenter.CarParkingRecordPresenter;

import app.util.DurationUtil;
import app.util3.MoneyUtil;
import app.util3.SpaceItemDecoration;

import app.view.ParkingRecordPageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Frg_ParkRecordBackForScan extends BaseFragment implements ParkingRecordPageView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Query values sent with every load in onRefresh; parkCode and orderId are set by the
     * two-argument constructor and by initData.
     */
    public String parkCode = "";
    public String carNumber = "";
    public String orderId = "";

    public Frg_ParkRecordBackForScan() {
    }

    /**
     * Stores the values both in the fields and in the argument bundle under "parkCode" and
     * "orderId", so the fields are usable at once and the same keys are available when the
     * fragment is re-created.
     */
    public Frg_ParkRecordBackForScan(String parkCode, String orderId) {
        this.parkCode = parkCode;
        this.orderId = orderId;
        Bundle arguments = new Bundle();
        arguments.putString("parkCode", parkCode);
        arguments.putString("orderId", orderId);
        setArguments(arguments);
    }

    /**
     * Kept in a field so refreshSummary can detach and reattach this same instance while it sets
     * the checkbox from code.
     */
    public SelectAllListener selectAllListener = new SelectAllListener();
    public class SelectAllListener implements CompoundButton.OnCheckedChangeListener{

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Runs only while the listener is attached, so the changes refreshSummary makes with
            // the listener removed never reach the adapter.
            adapter.selectAll(isChecked);
        }
    }

    public ParkRecordListAdapter adapter;
    @Inject
    public CarParkingRecordPresenter presenter;

    @BindView(R.id.cb_select_all)
    public CheckBox cb_select_all;
    @BindView(R.id.tv_money_all_top)
    public TextView tv_money_all_top;
    @BindView(R.id.tv_order_count)
    public TextView tv_order_count;
    @BindView(R.id.tv_money_all)
    public TextView tv_money_all;
    @BindView(R.id.tv_money_all2)
    public TextView tv_money_all2;
    @BindView(R.id.id_swipe_ly2)
    public LinearLayout mNestedScrollView;
    @BindView(R.id.tv_pay_all)
    public TextView tv_pay_all;
    @BindView(R.id.tv_load_more)
    public TextView tv_load_more;
    @BindView(R.id.ll_park_null)
    public LinearLayout ll_park_null;

    @OnClick({R.id.ll_pay, R.id.tv_pay_all})
    public void onClick(View view) {
        // Both buttons lead to a payment screen: tv_pay_all works from the whole list, while
        // ll_pay works from the adapter's ticked rows.
        switch (view.getId()) {
            case R.id.tv_pay_all:
                //补缴全部
                if (records.size() == 1) {
                    Intent i = new Intent(getActivity(), PayOrderActivity.class);
                    i.putExtra("from", "order");
                    i.putExtra("parkCode", records.get(0).getParkCode());
                    i.putExtra("carNum", records.get(0).getCarNumber());
                    i.putExtra("parkName", records.get(0).getParkName());
                    i.putExtra("inTime", records.get(0).getParkInTime());
                    i.putExtra("unPayFee", records.get(0).getUnPayFee());
                    i.putExtra("orderId", records.get(0).getOrderId());
                    i.putExtra("paySrcType", "103");
                    i.putExtra("isBack", true);
                    // The stay text is built from the record's duration by
                    // DurationUtil.formatDuration.
                    i.putExtra("stay", DurationUtil.formatDuration(records.get(0).getParkDuration()));
                    i.putExtra("orgId", records.get(0).getOrgId());
                    i.putExtra("isParkPay", "yes");
                    startActivity(i);
                } else {
                    Intent i = new Intent(getActivity(), PayOrderBackActivity.class);
                    ArrayList<RecordInfo> recordInfos = new ArrayList<>();
                    i.putParcelableArrayListExtra("recordArreaInfos", recordInfos);
                    startActivity(i);
                }
                break;
            case R.id.ll_pay:
                //补缴根据选择
                ArrayList<RecordInfo> recordArreaInfos = new ArrayList<>();
                // Each map entry pairs a position in records with its tick state, and only true
                // entries become RecordInfo items. Example: {0:true, 1:false, 2:true} yields two
                // items, for records 0 and 2, which leads to the batch screen.
                Iterator it = adapter.getSelectedMap().entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    Integer key = (Integer) entry.getKey();
                    Boolean val = (Boolean) entry.getValue();
                    if (val) {
                        RecordInfo recordInfo = new RecordInfo(records.get(key).getOrderId(),
                                records.get(key).getParkCode(),
                                records.get(key).getUnPayFee());
                        recordArreaInfos.add(recordInfo);
                    }
                }
                // No ticked rows shows a toast; one ticked row opens the single-order screen; two
                // or more pass the list to the batch screen as a parcelable extra.
                if (recordArreaInfos.size() <= 0) {
                    showToast("请选择补缴订单");
                } else if (recordArreaInfos.size() == 1) {
                    // A second pass finds the position of the single true entry; index can only
                    // stay -1 if no entry is true, which the size check above has already ruled
                    // out.
                    int index = -1;
                    Iterator iterator = adapter.getSelectedMap().entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        Integer key = (Integer) entry.getKey();
                        Boolean val = (Boolean) entry.getValue();
                        if (val) {
                            index = key;
                            break;
                        }
                    }
                    Intent i = new Intent(getActivity(), PayOrderActivity.class);
                    i.putExtra("from", "order");
                    i.putExtra("parkCode", records.get(index).getParkCode());
                    i.putExtra("carNum", records.get(index).getCarNumber());
                    i.putExtra("parkName", records.get(index).getParkName());
                    i.putExtra("inTime", records.get(index).getParkInTime());
                    i.putExtra("unPayFee", records.get(index).getUnPayFee());
                    i.putExtra("orderId", records.get(index).getOrderId());
                    i.putExtra("paySrcType", "103");
                    i.putExtra("isBack", true);
                    i.putExtra("stay", DurationUtil.formatDuration(records.get(index).getParkDuration()));
                    i.putExtra("orgId", records.get(index).getOrgId());
                    i.putExtra("isParkPay", "yes");
                    startActivity(i);
                } else {
                    Intent i = new Intent(getActivity(), PayOrderBackActivity.class);
                    i.putParcelableArrayListExtra("recordArreaInfos", recordArreaInfos);
                    startActivity(i);
                }
                break;
        }
    }

    /**
     * The list on screen. Selection-map keys index into it, and on page 1 it becomes the
     * presenter's list object itself rather than a copy.
     */
    public List<ParkingRecordResponse.DataEntity> records = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_park_record_back_for_scan;
    }

    @BindView(R.id.recyle)
    public RecyclerView mRecycle;
    @BindView(R.id.id_swipe_ref)
    public SwipeRefreshLayout mSwipeLayout;
    /**
     * Page 1 means replace and any other value means append in showRecordPage; onRefresh resets it
     * to 1.
     */
    public int page = 1;

    @Override
    public void onDestroy() {
        // Undoes the attach and register calls made in initListeners.
        presenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so the reload can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayOkEvent event) {
        onRefresh();
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onRefresh() {
        // The reset must happen before the request, so that the reply replaces the list instead of
        // appending to it.
        page = 1;
        presenter.loadCarParkingRecords(1, parkCode, carNumber,orderId);
    }


    @Override
    public void initViews() {
        // Fills the @Inject presenter; initListeners dereferences it, so injection has to come
        // first.
        ParkFragmentComponent
                .builder()
                .appComponent(getAppComponent())
                .activityModule(new ActivityModule((AppCompatActivity) getActivity()))
                .build().injectParkRecordBackForScan(this);
    }

    @Override
    public void initListeners(View root) {
        // The presenter is attached before the onRefresh call at the end of this method, because
        // it reports results back through this view.
        presenter.attachView(this);
        EventBus.getDefault().register(this);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecycle.setLayoutManager(mLinearLayoutManager);

        int space = getResources().getDimensionPixelSize(R.dimen.space_cycleview);
        mRecycle.addItemDecoration(new SpaceItemDecoration(space));
        mRecycle.setNestedScrollingEnabled(false);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // The adapter reports the whole check-state map on each change, which reaches
        // updateSelection through the static notifySelectionChanged.
        adapter = new ParkRecordListAdapter(getActivity(), new ParkRecordListAdapter.ParkRecordSelectListener() {
            @Override
            public void onSelectionChanged(Map<Integer, Boolean> checkStates) {
                notifySelectionChanged(Frg_ParkRecordBackForScan.this, checkStates);
            }
        });
        cb_select_all.setOnCheckedChangeListener(selectAllListener);
        mRecycle.setAdapter(adapter);
        // Starts the first load of page 1.
        onRefresh();
    }

    @Override
    public void showRecordPage(List<ParkingRecordResponse.DataEntity> records, int totalPage) {
        stopRefreshing();
        // On page 1 the field takes the received list object; on later pages the received items
        // are appended to it.
        if (page == 1) {
            this.records = records;
        } else {
            this.records.addAll(records);
        }

        // This branch tests the page just received, not the merged list.
        if (records.size() > 0) {
            ll_park_null.setVisibility(View.GONE);
            mNestedScrollView.setVisibility(View.VISIBLE);
            adapter.setData(this.records, page);
            // The footer reads "没有更多了" (no more) once page reaches totalPage, and "加载更多" (load
            // more) otherwise.
            if (page >= totalPage) {
                tv_load_more.setText("没有更多了");
            } else {
                tv_load_more.setText("加载更多");
            }
            // Adds up the unpaid fees of the list passed in, parsed as floats. Example: fees "3.5"
            // and "2" give 5.5 for the top label.
            float money = 0.0f;
            for (int i = 0; i < records.size(); i++) {
                money += Float.parseFloat(records.get(i).getUnPayFee());
            }
            showTopMoney(money);
        } else {
            // An empty page on page 1 shows the empty placeholder; on a later page the list stays,
            // the footer says there is no more, and a warning toast appears.
            showTopMoney(0);
            if (page == 1) {
                ll_park_null.setVisibility(View.VISIBLE);
                mNestedScrollView.setVisibility(View.GONE);
                tv_load_more.setText("加载更多");
            } else {
                tv_load_more.setText("没有更多了");
                showWarning("无更多数据");
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The arguments: a fragment the system re-creates gets its query from them.
        parkCode = savedInstanceState.getString("parkCode");
        orderId = savedInstanceState.getString("orderId");
    }

    public void showTopMoney(float totalMoney) {
        // String.valueOf turns the float into text before MoneyUtil.formatFeeText formats it, so
        // 5.5f arrives as "5.5".
        tv_money_all_top.setText("¥ " + MoneyUtil.formatFeeText(String.valueOf(totalMoney)));
    }

    //更新用户的选择
    public static void notifySelectionChanged(Frg_ParkRecordBackForScan fragment, Map<Integer, Boolean> checkStates) {
        fragment.updateSelection(checkStates);
    }


    /**
     * Counts the true entries and adds their fees, parsed as integers, looking up each key as a
     * position in records. Example: {0:true, 1:true} with fees "300" and "200" gives count 2 and
     * total 500.
     */
    public final void updateSelection(Map<Integer, Boolean> checkStates) {
        int selectedCount = 0;
        int selectedTotalPrice = 0;
        for (Map.Entry<Integer, Boolean> entry : checkStates.entrySet()) {
            boolean isSelected = entry.getValue();
            if (isSelected) {
                selectedCount++;
                selectedTotalPrice += Integer.parseInt(records.get(entry.getKey()).getUnPayFee());
            }
        }
        // Final copies are needed for capture by the anonymous Runnable.
        final int finalCount = selectedCount;
        final int finalPrice = selectedTotalPrice;

        // refresh the summary after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshSummary(finalCount, finalPrice);
            }
        }, 150);
    }

    private void refreshSummary(int finalCount, int finalPrice) {
        // The count and total are written to three labels, and the select-all box is then brought
        // into line with the selection.
        tv_order_count.setText(String.valueOf(finalCount));   //已选订单数
        tv_money_all.setText("¥ " + MoneyUtil.formatFee(finalPrice));//已选订单总金额
        tv_money_all2.setText("¥ "+MoneyUtil.formatFee(finalPrice));//已选订单总金额
        //已选订单数 == 所有订单
        if (finalCount == records.size()){
            // The listener is removed around setChecked so this change does not call
            // adapter.selectAll and loop back into updateSelection.
            cb_select_all.setOnCheckedChangeListener(null);
            cb_select_all.setChecked(true);
            cb_select_all.setOnCheckedChangeListener(selectAllListener);
        //已选订单数 != 所有订单
        }else {
            cb_select_all.setOnCheckedChangeListener(null);
            cb_select_all.setChecked(false);
            cb_select_all.setOnCheckedChangeListener(selectAllListener);
        }
    }


    public void stopRefreshing() {
        try {
            // The null check covers calls made after the binding has cleared the field.
            if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onComplete() {
        // The presenter's completion signal closes the host activity.
        getActivity().finish();
    }

    @Override
    public void onFinish() {
        dismissLoading();
    }

    @Override
    public void onEmpty() {
        stopRefreshing();
    }

    @Override
    public void showWarning(String s) {
        // Any warning also stops the refresh spinner, so a failed or empty load does not leave it
        // spinning.
        showToast(s);
        stopRefreshing();
    }
}
