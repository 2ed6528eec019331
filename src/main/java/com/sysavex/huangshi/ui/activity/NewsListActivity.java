/*
 * Shows a paged news list: the first page loads on start, pull-to-refresh reloads page 1, and
 * tapping the card-info row requests the next page. page and nextPagePending track the request in
 * flight, so a failed next-page request can be rolled back. showNewsPage replaces or extends
 * newsList, sets a fresh adapter and switches between the list, the empty placeholder and the
 * footer text.
 */
package com.sysavex.huangshi.ui.activity;

import app.adapter.NewsAdapter;
import app.component.ActivityInjectorImpl;
import app.module.ActivityModule;
import app.presenter.NewsPresenter;
import app.util3.SpaceItemDecoration;
import app.view.AppNewsView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.AppNewsForPageResponse;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NewsListActivity extends BaseActivity implements AppNewsView, SwipeRefreshLayout.OnRefreshListener
{
  @BindView(R.id.recycle)
  public RecyclerView mRecycle;

  @BindView(R.id.id_swipe_ly2)
  public NestedScrollView mNestedScrollView;
  @BindView(R.id.ll_park_null)
  public LinearLayout ll_park_null;
  @BindView(R.id.id_swipe_ly)
  public SwipeRefreshLayout mSwipeLayout;
  @BindView(R.id.rl_card_info)
  public RelativeLayout mRlCardInfo;

  @BindView(R.id.tv_load_more_message)
  public TextView tv_load_more_message;

  @Inject
  public NewsPresenter presenter;
  public NewsAdapter adapter;

  /**
   * Number of the page most recently requested; it starts at 1.
   */
  public int page = 1;

  /**
   * True only while a request started by loadNextPage is outstanding; showMessage uses it to undo
   * the page increment.
   */
  private boolean nextPagePending = false;

  public List<AppNewsForPageResponse.DataBean.DataListBean> newsList = new ArrayList<>();

  @Override
  public int getLayout() {
    return R.layout.activity_news_list;
  }

  private void onBackClick(View view) {
    onBackPressed();
  }

  /**
   * Advances page before asking for it, for example from 2 to 3; if the request fails, showMessage
   * sets it back to 2.
   */
  private void loadNextPage(View view) {
    page++;
    nextPagePending = true;
    presenter.loadNewsPage(page);
  }

  @Override
  public void showMessage(String error) {
    showToast(error);
    // Only a failed next-page request rolls back; a failed refresh or first load leaves page at 1.
    if (nextPagePending) {
      nextPagePending = false;
      page--;
    }
    stopRefreshing();
  }

  /**
   * Shows the toast and stops refreshing but leaves page as it is; showNewsPage uses it when a
   * later page comes back empty.
   */
  public void showMessage3(String error) {
    showToast(error);
    stopRefreshing();
  }

  @Override
  public void hideLoading() {
  }

  @Override
  public void showLoading() {
  }

  public void stopRefreshing() {
    try {
      // mSwipeLayout is null after the binding's unbind has run, hence the check.
      if (mSwipeLayout != null) {
        if (mSwipeLayout.isRefreshing()) {
          mSwipeLayout.setRefreshing(false);
        }
      }
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void setupActivityComponent() {
    ActivityInjectorImpl.builder()
            .activityModule(new ActivityModule(this))
            .appComponent(getApplicationComponent()).build()
            .injectNewsListActivity(this);
  }

  @Override
  public void initUiAndListener() {

    findViewById(R.id.back).setOnClickListener(view -> this.onBackClick(view));

    presenter.attachView(this);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    mRecycle.setLayoutManager(linearLayoutManager);
    int space = getResources().getDimensionPixelSize(R.dimen.space_cycleview);
    mRecycle.addItemDecoration(new SpaceItemDecoration(space));
    mRecycle.setNestedScrollingEnabled(false);
    mSwipeLayout.setOnRefreshListener(this);

    /* 设置进度条的颜色变化 */
    mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
            android.R.color.holo_orange_light, android.R.color.holo_red_light);

    mRlCardInfo.setOnClickListener(view -> this.loadNextPage(view));
    presenter.loadNewsPage(page);

  }

  @Override public void onDestroy() {
    presenter.detachView();
    super.onDestroy();

  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override public void onRefresh() {
    // Clears any pending next-page state as well, so an error on this reload cannot decrement page
    // below 1.
    page = 1;
    nextPagePending = false;
    presenter.loadNewsPage(page);
  }

  @Override
  public void showNewsPage(ArrayList<AppNewsForPageResponse.DataBean.DataListBean> lists, int totalPage) {
    stopRefreshing();
    nextPagePending = false;

    // Page 1 replaces the list, and later pages append to it.
    if(page == 1) {
      newsList = lists;
    } else {
      newsList.addAll(lists);
    }

    if(lists.size() > 0) {
      ll_park_null.setVisibility(View.GONE);
      mNestedScrollView.setVisibility(View.VISIBLE);

      // A new adapter is set on each non-empty page and given the whole accumulated newsList.
      adapter = new NewsAdapter(this);
      mRecycle.setAdapter(adapter);

      adapter.setItems(newsList);

      // With totalPage 3, pages 1 and 2 show the load-more text and page 3 shows the no-more text.
      if(page >= totalPage){
        tv_load_more_message.setText("没有更多了");
      } else {
        tv_load_more_message.setText("加载更多");
      }
    } else if(page == 1){
      ll_park_null.setVisibility(View.VISIBLE);
      mNestedScrollView.setVisibility(View.GONE);
      tv_load_more_message.setText("加载更多");
    } else {
      tv_load_more_message.setText("没有更多了");
      showMessage3("没有更多了");
    }

  }
}
