/*
 * Pages through the messages of one type and can delete them all. loadNextPage advances page
 * before it asks, and onEmpty takes the page back if that request fails. onRequestStart resets to
 * page 1 for the first load and after a delete. showMessageDetails replaces the adapter's rows for
 * page 1 and appends them for later pages. It then sets the empty view and the load-more label
 * from the adapter's row count and the page count.
 */
package com.sysavex.huangshi.ui.activity;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.MessageDetialsListResponse;

import app.adapter.MessageDetailAdapter;
import app.component.ActivityInjectorImpl;
import app.module.ActivityModule;
import app.presenter.MessageDetailPresenter;
import app.util3.SpaceItemDecoration;
import app.view.MessageDetailView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * All messages of one type (extra "msgType"; extra "title" names it), 20 to a page, newest as the
 * server sends them. The user can delete every message of the type; the list then loads again.
 */
public class MessagedetailActivity extends BaseActivity implements MessageDetailView {

    @Inject
    public MessageDetailPresenter presenter;

    public MessageDetailAdapter adapter;
    public RecyclerView recyclerView;
    public View emptyView;
    public TextView tvMore;
    public String msgType;
    /**
     * The page last loaded and the number of pages the server has.
     */
    public int page = 1;
    public int pages = 1;

    @Override
    public int getLayout() {
        return R.layout.activity_message_detail;
    }

    @Override
    public void setupActivityComponent() {
        ActivityInjectorImpl.builder()
                .activityModule(new ActivityModule(this))
                .appComponent(getApplicationComponent())
                .build()
                .injectMessagedetailActivity(this);
    }

    @Override
    public void initUiAndListener() {
        // A missing extra leaves msgType null, and it is passed unchanged to every load and to the
        // delete.
        msgType = getIntent().getStringExtra("msgType");
        String title = getIntent().getStringExtra("title");
        TextView tvTitle = findViewById(R.id.tv_title);
        // Without a title extra, the layout's own title text stays.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        findViewById(R.id.iv_back).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.tv_delete).setOnClickListener(view -> confirmDelete());
        emptyView = findViewById(R.id.ll_park_null);
        tvMore = findViewById(R.id.tv_load_more_message);
        tvMore.setOnClickListener(view -> loadNextPage());
        recyclerView = findViewById(R.id.recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        int space = getResources().getDimensionPixelSize(R.dimen.space_cycleview);
        recyclerView.addItemDecoration(new SpaceItemDecoration(space));
        adapter = new MessageDetailAdapter(this);
        adapter.setListener(new MessageDetailAdapter.MessagedetailAdapterListener() {
            @Override
            public void onItemClick(MessageDetialsListResponse.DataEntity.DataListEntity entity) {
                // A row already shows the whole message; there is nothing further to open.
            }
        });
        recyclerView.setAdapter(adapter);

        // The presenter must be attached before onRequestStart sends the first request.
        presenter.attachView(this);
        onRequestStart();
    }

    public final void loadNextPage() {
        // With page 3 of 3, this only toasts. With page 1 of 3, it asks for page 2.
        if (page >= pages) {
            showToast("没有更多了");
            return;
        }
        // Advanced before the answer, so showMessageDetails sees page > 1 and appends; onEmpty
        // undoes the step on failure.
        page++;
        presenter.loadMessageDetails(msgType, page);
    }

    public final void confirmDelete() {
        new AlertDialog.Builder(this)
                .setMessage("确定清空该类消息吗？")
                .setPositiveButton("确定", (dialog, which) -> presenter.deleteMessage(msgType))
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Starts over at page 1: on opening and after a delete.
     */
    @Override
    public void onRequestStart() {
        page = 1;
        presenter.loadMessageDetails(msgType, page);
    }

    @Override
    public void showMessageDetails(List<MessageDetialsListResponse.DataEntity.DataListEntity> data, int pageSize) {
        // pageSize holds the page count, not a row count. It becomes pages, which loadNextPage and
        // the label compare against.
        pages = pageSize;
        List<MessageDetialsListResponse.DataEntity.DataListEntity> list = new ArrayList<>();
        if (data != null) {
            list.addAll(data);
        }
        if (page == 1) {
            // The adapter empties the list it holds before taking a new one, so it gets a copy.
            adapter.setItems(list);
        } else {
            adapter.addItems(list);
        }
        // Counts the adapter's rows rather than this answer's, so an empty later page keeps the
        // rows already shown and does not show the empty view.
        boolean empty = adapter.getItemCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        tvMore.setVisibility(empty ? View.GONE : View.VISIBLE);
        // Page 2 of 2 reads "没有更多了"; page 1 of 2 reads "加载更多".
        tvMore.setText(page >= pages ? "没有更多了" : "加载更多");
    }

    /**
     * The page could not be loaded: a first page shows as empty, a later one is given up.
     */
    @Override
    public void onEmpty() {
        // A failed page 3 puts page back to 2, so the next tap asks for page 3 again; the rows
        // already shown stay.
        if (page > 1) {
            page--;
            showToast("网络繁忙，请稍后再试");
            return;
        }
        // A failed first page clears any rows still shown from before, so the list and the empty
        // view stay consistent.
        adapter.setItems(new ArrayList<MessageDetialsListResponse.DataEntity.DataListEntity>());
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        tvMore.setVisibility(View.GONE);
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
