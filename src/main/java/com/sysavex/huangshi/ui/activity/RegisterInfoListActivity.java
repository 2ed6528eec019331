/*
 * Lists the user's certification applications page by page and starts new ones. onResume restarts
 * at page 1 every time the screen shows. loadNextPage advances page and marks a next-page request
 * as pending. The answer arrives in showBusinessList, or on failure in showMessage, which takes
 * page back only while that mark is set. records collects the rows across pages, and the adapter
 * gets a copy of it on every answer.
 */
package com.sysavex.huangshi.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.QueryTdCCustBusinessForPage;
import com.sysavex.huangshi.ui.dialog.DialogRegisterTypeSelect;

import app.adapter.RegisterRecordAdapter;
import app.component.ActivityInjectorImpl;
import app.module.ActivityModule;
import app.presenter.BusinessListPresenter;
import app.util3.SpaceItemDecoration;
import app.view.BusinessListView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The user's certification applications (owner, merchant, ...) with their review state, 20 to a
 * page. A new application starts with the choice of its type (DialogRegisterTypeSelect) and is
 * filled in by RegisterShopActivity (extra "type"). The list loads again whenever the screen
 * shows, so a new application appears at once.
 */
public class RegisterInfoListActivity extends BaseActivity implements BusinessListView {

    @Inject
    public BusinessListPresenter presenter;

    public RegisterRecordAdapter adapter;
    /**
     * Rows of all pages loaded so far; replaced by a fresh list when a page 1 answer arrives.
     */
    public List<QueryTdCCustBusinessForPage.DataBean.DataListBean> records = new ArrayList<>();
    public RecyclerView recyclerView;
    public View emptyView;
    public TextView tvMore;
    /**
     * The page last asked for (taken back when a next page fails) and the number of pages the
     * server has.
     */
    public int page = 1;
    public int pages = 1;
    /**
     * True only between a next-page request and its answer, so showMessage never lowers page after
     * a first-page load.
     */
    private boolean nextPagePending;

    @Override
    public int getLayout() {
        return R.layout.activity_register_info_list;
    }

    @Override
    public void setupActivityComponent() {
        ActivityInjectorImpl.builder()
                .activityModule(new ActivityModule(this))
                .appComponent(getApplicationComponent())
                .build()
                .injectRegisterInfoListActivity(this);
    }

    @Override
    public void initUiAndListener() {
        findViewById(R.id.iv_back).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.btn_apply).setOnClickListener(view -> chooseType());
        emptyView = findViewById(R.id.ll_park_null);
        tvMore = findViewById(R.id.tv_load_more_message);
        tvMore.setOnClickListener(view -> loadNextPage());
        recyclerView = findViewById(R.id.recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        int space = getResources().getDimensionPixelSize(R.dimen.space_cycleview);
        recyclerView.addItemDecoration(new SpaceItemDecoration(space));
        adapter = new RegisterRecordAdapter(this);
        recyclerView.setAdapter(adapter);
        // Attached here because onResume, which sends the first request, needs the presenter
        // attached.
        presenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset on every show, so a new application made in RegisterShopActivity appears and an
        // older pending next-page mark no longer applies.
        page = 1;
        nextPagePending = false;
        presenter.loadBusinessPage(page);
    }

    public final void chooseType() {
        // The dialog hands back the chosen type, passed on as the "type" extra, which
        // RegisterShopActivity reads as an int with 3 as its default.
        new DialogRegisterTypeSelect(this, type -> {
            Intent intent = new Intent(this, RegisterShopActivity.class);
            intent.putExtra("type", type);
            startActivity(intent);
        }).show();
    }

    public final void loadNextPage() {
        // Page 2 of 2 only toasts; page 1 of 2 asks for page 2.
        if (page >= pages) {
            showToast("没有更多了");
            return;
        }
        page++;
        nextPagePending = true;
        presenter.loadBusinessPage(page);
    }

    @Override
    public void showBusinessList(List<QueryTdCCustBusinessForPage.DataBean.DataListBean> list, int pages) {
        // The parameter shadows the field, so this.pages is needed to store the server's page
        // count.
        this.pages = pages;
        nextPagePending = false;
        // Page 1 starts a new list and later pages append: 20 rows, then 7, gives 27.
        if (page == 1) {
            records = new ArrayList<>();
        }
        if (list != null) {
            records.addAll(list);
        }
        // The adapter empties the list it holds before taking a new one, so it gets a copy.
        adapter.setRecords(new ArrayList<>(records));
        emptyView.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(records.isEmpty() ? View.GONE : View.VISIBLE);
        tvMore.setVisibility(records.isEmpty() ? View.GONE : View.VISIBLE);
        tvMore.setText(page >= pages ? "没有更多了" : "加载更多");
    }

    @Override
    public void onLoginInvalid() {
        // The login is no longer valid, so the user is sent to log in and this screen closes.
        showToast("登录已失效，请重新登录");
        tologin();
        finish();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
        // A failed page 3 request puts page back to 2. Errors from a page 1 load leave page at 1
        // because the mark is not set.
        if (nextPagePending) {
            nextPagePending = false;
            page--;
        }
    }

    @Override
    public void showLoading() {
        showSpotDialog();
    }

    @Override
    public void hideLoading() {
        dismissSpotDialog();
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
