/*
 * Lists the latest message of each type and opens the full list of a type on tap.
 * initUiAndListener wires the views and attaches the presenter. onResume asks the presenter for
 * the list every time the screen shows, and showMessages fills the adapter and switches between
 * the list and the empty view. A spot dialog covers each load.
 */
package com.sysavex.huangshi.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.MessageListResponse;

import app.adapter.MessageListAdapter;
import app.component.ActivityInjectorImpl;
import app.module.ActivityModule;
import app.presenter.MessageListPresenter;
import app.util3.SpaceItemDecoration;
import app.view.MessageListView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Message centre: the latest message of each type (payment, park in, park out, system, ...). A
 * row opens all messages of its type in MessagedetailActivity (extras "msgType" and "title").
 * The list is loaded again whenever the screen shows, so types deleted there disappear.
 */
public class MessageActivity extends BaseActivity implements MessageListView {

    @Inject
    public MessageListPresenter presenter;

    public MessageListAdapter adapter;
    public RecyclerView recyclerView;
    public View emptyView;

    @Override
    public int getLayout() {
        return R.layout.activity_message;
    }

    @Override
    public void setupActivityComponent() {
        ActivityInjectorImpl.builder()
                .activityModule(new ActivityModule(this))
                .appComponent(getApplicationComponent())
                .build()
                .injectMessageActivity(this);
    }

    @Override
    public void initUiAndListener() {
        findViewById(R.id.iv_back).setOnClickListener(view -> onBackPressed());
        emptyView = findViewById(R.id.ll_park_null);
        recyclerView = findViewById(R.id.recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The gap between rows, read from a dimension resource as pixels for this device's
        // density.
        int space = getResources().getDimensionPixelSize(R.dimen.space_cycleview);
        recyclerView.addItemDecoration(new SpaceItemDecoration(space));
        adapter = new MessageListAdapter(this);
        // Row taps go to openMessages, which passes the row's type and title on.
        adapter.setListener(new MessageListAdapter.MessageAdapterListener() {
            @Override
            public void onItemClick(MessageListResponse.DataBean bean) {
                openMessages(bean);
            }
        });
        recyclerView.setAdapter(adapter);
        // Attached here because onResume, which sends the first request, needs the presenter
        // attached.
        presenter.attachView(this);
    }

    /**
     * Loading on every resume rather than once means that coming back from MessagedetailActivity
     * shows the list as it is now.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.loadMessages();
    }

    public final void openMessages(MessageListResponse.DataBean bean) {
        // A null row opens nothing.
        if (bean == null) {
            return;
        }
        Intent intent = new Intent(this, MessagedetailActivity.class);
        intent.putExtra("msgType", bean.getMsgType());
        intent.putExtra("title", bean.getTitle());
        startActivity(intent);
    }

    @Override
    public void showMessages(List<MessageListResponse.DataBean> data) {
        // The adapter empties the list it holds before taking a new one, so it gets a copy.
        List<MessageListResponse.DataBean> messages = new ArrayList<>();
        // A null answer counts as no messages and shows the empty view.
        if (data != null) {
            messages.addAll(data);
        }
        adapter.setItems(messages);
        // The list and the empty view always take opposite visibilities, so exactly one of them
        // shows.
        emptyView.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(messages.isEmpty() ? View.GONE : View.VISIBLE);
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
        // Detached before super.onDestroy, the reverse of attachView in initUiAndListener.
        presenter.detachView();
        super.onDestroy();
    }
}
