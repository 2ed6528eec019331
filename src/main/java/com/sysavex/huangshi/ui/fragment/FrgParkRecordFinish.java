/*
 * Shows finished parking records as a paged, swipe-to-delete list, and has a manage mode for
 * deleting many records at once. Loads go through the injected ParkingOrderPresenter, which
 * answers through the ParkingOrderView methods here: showRecordPage merges a page into records,
 * onEmpty undoes a next-page request, and showCount drops a deleted row. The fields page,
 * nextPagePending and records are shared by every loading path. Positions from the swipe menu and
 * from the adapter's checked-state map index records directly, so its order must match the rows
 * shown.
 */
package com.sysavex.huangshi.ui.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.ParkingRecordResponse;
import com.sysavex.huangshi.ui.widget.CustomScrollViewPager;

import app.adapter.ParkRecordAdapter2;

import app.base.BaseFragment;

import app.component.ParkFragmentComponent;

import app.presenter.ParkingOrderPresenter;

import app.util3.BitmapUtils;
import app.util3.SpaceItemDecoration;

import app.view.ParkingOrderView;

import app.module.ActivityModule;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

public class FrgParkRecordFinish extends BaseFragment implements
        ParkingOrderView,
        SwipeRefreshLayout.OnRefreshListener {

    public ParkingOrderPresenter presenter;

    @BindView(R.id.rl_card_info)
    public RelativeLayout mRlCardInfo;

    @BindView(R.id.tv_load_more)
    public TextView tv_load_more;

    @BindView(R.id.id_recycler_view)
    public SwipeRecyclerView mRecycle;

    @BindView(R.id.id_swipe_ly2)
    public NestedScrollView mNestedScrollView;

    @BindView(R.id.id_swipe_ly)
    public SwipeRefreshLayout mSwipeLayout;

    @BindView(R.id.ll_park_null)
    public LinearLayout ll_park_null;

    @BindView(R.id.ll_delete)
    public LinearLayout ll_delete;

    @BindView(R.id.cb_select_all)
    public CheckBox cb_select_all;

    @BindView(R.id.tv_pay)
    public TextView tv_pay;

    public ParkRecordAdapter2 adapter;
    public int page = 1;
    /**
     * Set only while a tapped next-page request is in flight, so onEmpty knows whether to undo the
     * page increment; every full reload clears it.
     */
    private boolean nextPagePending;
    /**
     * Rows in display order; swipe-menu positions and checked-state keys index into this list. On
     * page 1 it is replaced by the presenter's list rather than filled.
     */
    public List<ParkingRecordResponse.DataEntity> records = new ArrayList<>();
    /**
     * Kept as a single instance so updateSelectAll can detach it and attach it again around
     * programmatic checkbox changes.
     */
    public SelectAllListener selectAllListener = new SelectAllListener();

    /**
     * Manage button and pager owned by the host activity; when the no-argument constructor leaves
     * them null, initListeners looks them up by id.
     */
    public TextView manageButton;
    public CustomScrollViewPager viewPager;
    public SwipeMenuCreator menuCreator;
    public OnItemMenuClickListener menuItemClickListener;

    /**
     * Used when Android recreates the fragment; initListeners then takes the host's manage button
     * and pager.
     */
    public FrgParkRecordFinish() {
        this(null, null);
    }

    public FrgParkRecordFinish(TextView manageButton, CustomScrollViewPager viewPager) {
        // 创建菜单：删除时。
        menuCreator = (leftMenu, rightMenu, viewType) -> {
            // Runs when the swipe list builds a row's menus, so getActivity() is read at that
            // time, not at construction. Each row gets one right-side delete item, 140 wide and as
            // tall as the row.
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackground(R.drawable.back_delete_right)// 背景。
                    .setText("删除") // 标题。
                    .setTextColor(Color.WHITE) // 文字颜色。
                    .setTextSize(14) // 文字大小。
                    .setWidth(140) // 宽度。
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT); // 高。
            rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧。
        };

        // 菜单点击：确认后删除该条记录。
        menuItemClickListener = (menuBridge, position) -> {
            menuBridge.closeMenu(); // 关闭被点击的菜单。

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int menuPosition = menuBridge.getPosition();
            // Position 0 of the right menu is the only item added, the delete button.
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION && menuPosition == 0) {
                // The row is deleted only after confirmation, and the adapter position is passed
                // on unchanged as an index into records.
                new AlertDialog.Builder(getActivity())
                        .setTitle("提示")
                        .setMessage("是否删除该停车记录?")
                        .setPositiveButton("确定", (dialog, which) -> {
                            deleteRecord(position, dialog, which);
                        })
                        .setNegativeButton("取消", (dialog, which) -> {
                            onDialogCancel(dialog, which);
                        })
                        .create().show();
            }
        };

        this.manageButton = manageButton;
        this.viewPager = viewPager;
    }

    public static void onDialogCancel(DialogInterface dialog, int which) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_park_record_finish;
    }

    @Override
    public void initViews() {
        ParkFragmentComponent.builder()
                .appComponent(getAppComponent())
                .activityModule(new ActivityModule((AppCompatActivity) getActivity()))
                .build()
                .injectParkRecordFinish(this);
    }

    @Override
    public void initListeners(View view) {
        // presenter is assigned by the component injection in initViews and is dereferenced here,
        // so initViews has to run before this method.
        presenter.attachView(this);

        // The list never scrolls vertically itself; with nested scrolling also off below,
        // scrolling is left to the enclosing NestedScrollView.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecycle.setLayoutManager(manager);
        int space = getResources().getDimensionPixelSize(R.dimen.space_cycleview);
        mRecycle.addItemDecoration(new SpaceItemDecoration(space));
        mRecycle.setNestedScrollingEnabled(false);

        mSwipeLayout.setOnRefreshListener(this);//为组件设置滑动监听
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        mRlCardInfo.setOnClickListener(v -> {
            loadNextPage(v);
        });

        // Whenever the adapter reports its checked-state map, updateSelectedCount counts the true
        // entries to update the delete button and the select-all box.
        adapter = new ParkRecordAdapter2(getActivity(), new ParkRecordAdapter2.CheckedStatesCallback() {
            @Override
            public void onCheckedStatesChanged(Map<Integer, Boolean> checkedStates) {
                updateSelectedCount(checkedStates);
            }
        });

        mRecycle.setSwipeMenuCreator(menuCreator);
        mRecycle.setOnItemMenuClickListener(menuItemClickListener);
        mRecycle.setAdapter(adapter);

        // A fragment recreated through the no-argument constructor has no manage button or pager
        // yet, so both are found in the host activity by id.
        if (manageButton == null) {
            manageButton = getActivity().findViewById(R.id.tv_manage);
            viewPager = getActivity().findViewById(R.id.main_viewpager);
        }
        manageButton.setOnClickListener(v -> onManageClick(v));

        cb_select_all.setOnCheckedChangeListener(selectAllListener);

        tv_pay.setOnClickListener(v -> confirmDeleteSelected(v));

        loadData();
    }

    private void deleteRecord(int position, DialogInterface dialog, int which) {
        String result = "1";
        // position must be a current index into records; the presenter also receives it, and
        // showCount later removes records at the position it is given.
        presenter.deleteOrder(position, records.get(position).getOrderId(), result);
    }

    private void onManageClick(View v) {
        // A click that BitmapUtils.isFastClick reports as too fast is ignored, so quick repeated
        // taps cannot toggle the mode twice.
        if (BitmapUtils.isFastClick()) return;
        if (records != null && records.size() > 0) {
            // A cancelable progress dialog is shown and a background thread dismisses it after one
            // second; the mode switch below happens at once, not after that delay.
            ProgressDialog progressDialog = ProgressDialog.show(
                    getActivity(),
                    "",
                    "请稍等",
                    true,
                    true);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    progressDialog.dismiss();
                }
            }).start();

            // The button's text serves as the mode flag: "管理" means not managing, so the tap
            // switches it to "完成" and enters manage mode; any other text leaves manage mode.
            if ("管理".equals(manageButton.getText())) {
                manageButton.setText("完成");
                enterManageMode();
            } else {
                manageButton.setText("管理");
                exitManageMode();
            }
        } else {
            showToast("暂无记录");
        }
    }

    private void confirmDeleteSelected(View v) {
        new AlertDialog.Builder(getActivity())
                .setMessage("您确定要删除已选中的所有停车记录吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteSelected();
                    }
                })
                .setNegativeButton("取消", null)
                .create().show();
    }

    // 删除。
    public final void deleteSelected() {
        // Collects the order id of each checked row, e.g. checked positions 0 and 2 give the ids
        // of records 0 and 2; the map's iteration order sets the list order.
        List<String> selectPositionList = new ArrayList<>();

        if (adapter != null && adapter.getCheckedStates() != null) {
            for (Map.Entry<Integer, Boolean> entry : adapter.getCheckedStates().entrySet()) {
                if (entry.getValue()) {
                    int position = entry.getKey();
                    selectPositionList.add(records.get(position).getOrderId());
                }
            }

            if (selectPositionList.size() > 0) {
                // Gson turns the id list into a JSON array string, which the presenter receives as
                // a single argument.
                String orders = new Gson().toJson(selectPositionList);
                presenter.cancelOrders(orders);
            } else {
                showToast("删除出错，请重新选择！");
                // With nothing checked, or no adapter or map, no request is sent and the list
                // reloads from page 1.
                loadData();
            }
        } else {
            showToast("删除出错，请重新选择！");
            loadData();
        }
    }

    // 加载下一页数据。
    private void loadNextPage(View v) {
        // page advances before the request, e.g. 2 becomes 3; if onEmpty is called while this
        // request is pending, page goes back to 2.
        page++;
        nextPagePending = true;
        presenter.loadParkingRecords(page);
    }

    //下拉刷新接口。
    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from page 1 and cancels any pending next-page rollback.
        page = 1;
        nextPagePending = false;
        presenter.loadParkingRecords(page);
    }


    // 更新页面。
    @Override
    public void showRecordPage(List<ParkingRecordResponse.DataEntity> list, int totalPage) {

        stopRefreshing();
        // A page has arrived, so onEmpty will no longer roll page back.
        nextPagePending = false;

        // Page 1 replaces records with the presenter's list; later pages append, e.g. 10 rows plus
        // a page of 5 gives 15.
        if (page == 1) {
            records = list;
        } else {
            records.addAll(list);
        }

        if (list.size() > 0) {
            ll_park_null.setVisibility(View.GONE);
            mNestedScrollView.setVisibility(View.VISIBLE);
            adapter.setRecords(records, page);
            // On the last page, e.g. page 3 with totalPage 3, the label reads "没有更多了"; before
            // that, it reads "加载更多".
            if (page >= totalPage)
                tv_load_more.setText("没有更多了");
            else
                tv_load_more.setText("加载更多");
        } else {
            // An empty page 1 hides the manage bar and the list and shows the empty view; an empty
            // later page only reports that no more rows exist.
            if (page == 1) {
                // 停车记录为空。
                ll_delete.setVisibility(View.GONE);
                ll_park_null.setVisibility(View.VISIBLE);
                mNestedScrollView.setVisibility(View.GONE);
                tv_load_more.setText("加载更多");
            } else {
                showWarning("没有更多了");
                tv_load_more.setText("没有更多了");
            }
        }

        updateManageVisibility();
    }

    @Override
    public void showCount(int position) {
        // the deleted row leaves the list, as on the in-progress tab
        records.remove(position);
        // The adapter gets the whole shortened list again, passed as page 1.
        adapter.setRecords(records, 1);
    }

    public void updateManageVisibility() {
        // The manage button is shown only while the pager is on item 2 and there is at least one
        // record.
        if (records.size() > 0 && viewPager.getCurrentItem() == 2) {
            manageButton.setVisibility(View.VISIBLE);
        } else {
            manageButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestStart() {
        showLoading2();
    }

    @Override
    public void onEmpty() {
        stopRefreshing();
        // Only a tapped next-page request is undone, e.g. page 3 goes back to 2 so the next tap
        // asks for 3 again; after a full reload page stays at 1.
        if (nextPagePending) {
            nextPagePending = false;
            page--;
        }
    }

    // 刷新完毕。
    @Override
    public void onFinish() {
        dismissLoading();
    }

    @Override
    public void onComplete() {
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void showWarning(String msg) {
        showToast(msg);
        stopRefreshing();
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    //停止刷新清除刷新图标
    public void stopRefreshing() {
        try {
            // mSwipeLayout is null after the binding's unbind, so the check lets late callbacks
            // run; any exception is printed rather than thrown.
            if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadData() {
        // Clearing the flag here keeps a stale rollback in onEmpty from taking page below 1.
        page = 1;
        nextPagePending = false;
        presenter.loadParkingRecords(page);
    }

    // 进入管理模式。
    public void enterManageMode() {
        ll_delete.setVisibility(View.VISIBLE);
        // Selections are cleared both on entering and on leaving manage mode, and the delete
        // button stays disabled until updateSelectAll sees a checked row.
        adapter.setAllChecked(false);
        adapter.setSelectionMode(true);
        tv_pay.setEnabled(false);
    }

    // 退出管理模式。
    public void exitManageMode() {
        ll_delete.setVisibility(View.GONE);
        adapter.setAllChecked(false);
        adapter.setSelectionMode(false);
        tv_pay.setEnabled(false);
    }

    public final void updateSelectedCount(Map<Integer, Boolean> mapCheckedStats) {
        // Only true entries count; a false entry is a row that has been unchecked.
        int checkedCount = 0;
        for (Map.Entry<Integer, Boolean> entry : mapCheckedStats.entrySet()) {
            boolean value = entry.getValue();
            if (value) {
                checkedCount++;
            }
        }
        int finalCheckedCount = checkedCount;
        // The count is applied 150 ms later through a Handler bound to the calling thread's
        // looper.
        new Handler().postDelayed(() -> updateSelectAll(finalCheckedCount), 150);
    }

    private void updateSelectAll(int checkedCount) {
        if (checkedCount > 0) {
            tv_pay.setEnabled(true);
        } else {
            tv_pay.setEnabled(false);
        }
        // The select-all box is checked only when every row is checked, e.g. 3 of 3; with no
        // records, 0 checked also matches.
        if (checkedCount == records.size()) {
            // 全选。
            cb_select_all.setOnCheckedChangeListener(null);
            cb_select_all.setChecked(true);
            cb_select_all.setText("全不选");
            cb_select_all.setOnCheckedChangeListener(selectAllListener);
        } else {
            // 全不选。
            cb_select_all.setOnCheckedChangeListener(null);
            cb_select_all.setChecked(false);
            cb_select_all.setText("全选");
            cb_select_all.setOnCheckedChangeListener(selectAllListener);
        }
    }

    // 选择全部监听。
    public class SelectAllListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Pushes the box's state to every row in the adapter; the text then switches between
            // "全不选" and "全选".
            adapter.setAllChecked(isChecked);
            if (isChecked) {
                cb_select_all.setText("全不选");
            } else {
                cb_select_all.setText("全选");
            }
        }
    }
}
