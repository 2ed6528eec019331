/*
 * Pages through a park's berths. initUiAndListener asks the presenter for page 1, showBerthList
 * appends each answered page to berths and redraws the grid, and the load-more text asks for the
 * next page until a short page ends the list. page and lastPage hold the paging state and are
 * changed only on the main thread inside showBerthList. The view is attached to the presenter on
 * start and detached in onDestroy.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.QueryBerthByBerthForPageBean;

import app.adapter.BerthListAdapter;
import app.component.ActivityInjectorImpl;
import app.module.ActivityModule;
import app.presenter.BerthQueryPresenter;
import app.view.BerthListView;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The berths of one park (extra "plNo"), 21 to a page, with the park's total, free and occupied
 * counts; occupied berths are marked. A page shorter than 21 is the last one. BerthQueryPresenter
 * answers on its io thread, so every callback moves to the main thread first.
 */
public class BerthInfoActivity extends BaseActivity implements BerthListView {

    public static final int PAGE_SIZE = 21;

    @Inject
    public BerthQueryPresenter presenter;

    public BerthListAdapter adapter;
    /**
     * All pages shown so far, in order; the adapter is given this same list after every page.
     */
    public ArrayList<QueryBerthByBerthForPageBean.DataBean.BerthListBean> berths = new ArrayList<>();
    public String plNo;
    /**
     * Pages shown so far.
     */
    public int page = 0;
    /**
     * Stays false until showBerthList sees a short page; from then on loadNextPage makes no
     * request.
     */
    public boolean lastPage;

    public GridView gridView;
    public TextView tvAll;
    public TextView tvFree;
    public TextView tvOccupy;
    public TextView tvMore;
    public View emptyView;

    @Override
    public int getLayout() {
        return R.layout.activity_berth_info;
    }

    @Override
    public void setupActivityComponent() {
        ActivityInjectorImpl.builder()
                .activityModule(new ActivityModule(this))
                .appComponent(getApplicationComponent())
                .build()
                .injectBerthInfoActivity(this);
    }

    @Override
    public void initUiAndListener() {
        plNo = getIntent().getStringExtra("plNo");
        findViewById(R.id.iv_back).setOnClickListener(view -> onBackPressed());
        gridView = findViewById(R.id.gv_berth);
        tvAll = findViewById(R.id.tv_all);
        tvFree = findViewById(R.id.tv_free);
        tvOccupy = findViewById(R.id.tv_occupy);
        tvMore = findViewById(R.id.tv_load_more_message);
        emptyView = findViewById(R.id.ll_park_null);
        tvMore.setOnClickListener(view -> loadNextPage());

        adapter = new BerthListAdapter(this);
        adapter.setItems(berths);
        gridView.setAdapter(adapter);

        presenter.attachView(this);
        presenter.queryBerths(1, plNo);
    }

    public final void loadNextPage() {
        if (lastPage) {
            showToast("没有更多了");
            return;
        }
        // After the first page, page is 1, so this asks for page 2; the counter moves only when
        // that answer is shown.
        presenter.queryBerths(page + 1, plNo);
    }

    @Override
    public void showBerthList(final ArrayList<QueryBerthByBerthForPageBean.DataBean.BerthListBean> list,
                              final int allBerthNum, final int freeBerthNum, final int occupyBerthNum) {
        runOnUiThread(() -> {
            // A null list counts as an empty page, which also ends paging since 0 is below 21.
            ArrayList<QueryBerthByBerthForPageBean.DataBean.BerthListBean> pageList =
                    list == null ? new ArrayList<QueryBerthByBerthForPageBean.DataBean.BerthListBean>() : list;
            // Pages are asked for one after the other, the next only once this one is shown.
            page++;
            berths.addAll(pageList);
            // Example: 21 rows keep paging open and 13 rows end it; a total that is an exact
            // multiple of 21 needs one more, empty, page to end.
            lastPage = pageList.size() < PAGE_SIZE;
            adapter.setItems(berths);
            tvAll.setText(String.valueOf(allBerthNum));
            tvFree.setText(String.valueOf(freeBerthNum));
            tvOccupy.setText(String.valueOf(occupyBerthNum));
            // The empty view is judged on all rows so far, not just this page.
            emptyView.setVisibility(berths.isEmpty() ? View.VISIBLE : View.GONE);
            tvMore.setText(lastPage ? "没有更多了" : "加载更多");
        });
    }

    @Override
    public void onComplete() {
        runOnUiThread(() -> {
            // This callback is handled as an expired login: a toast, then the login screen.
            showToast("登录已失效，请重新登录");
            tologin();
        });
    }

    @Override
    public void showMessage(final String message) {
        runOnUiThread(() -> showToast(message));
    }

    @Override
    public void showLoading() {
        runOnUiThread(() -> showSpotDialog());
    }

    @Override
    public void hideLoading() {
        runOnUiThread(() -> dismissSpotDialog());
    }

    @Override
    public void onDestroy() {
        // The view is detached before super.onDestroy, the reverse of attaching it in
        // initUiAndListener.
        presenter.detachView();
        super.onDestroy();
    }
}
