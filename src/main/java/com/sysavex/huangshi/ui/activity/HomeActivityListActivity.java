/*
 * Shows a list of items returned by the presenter in a vertical RecyclerView, or a placeholder
 * layout when there are none. setupActivityComponent builds an injector that fills
 * activityPresenter. initUiAndListener then attaches this view to the presenter, sets up the list
 * and adapter, and starts the query. Results come back through showActivities or showMessage, and
 * onDestroy detaches the view. Views are found through a lazily created id-to-View map, so
 * repeated lookups of the same id reuse the stored View.
 */
package com.sysavex.huangshi.ui.activity;

import app.component.ActivityInjectorImpl;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ActivityAdapter;
import app.util3.SpaceItemDecoration;
import app.module.ActivityModule;
import app.presenter.ActivityPresenter;
import app.view.ActivityView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.QueryActivityByOrgIdRespnse;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

public final class HomeActivityListActivity extends BaseActivity implements ActivityView {

    @Override
    public void setupActivityComponent() {

        // This must run before initUiAndListener, because that method uses activityPresenter,
        // which is set only here.
        ActivityInjectorImpl.builder()
                .activityModule(new ActivityModule(HomeActivityListActivity.this))
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_list_home;
    }

    @Override
    public void showActivities(ArrayList<QueryActivityByOrgIdRespnse.DataBean> data) {
        // An empty list hides the RecyclerView and shows the placeholder, and the adapter keeps
        // whatever items it had before.
        if (data.size()<=0){
            _$_findCachedViewById(R.id.ll_park_null).setVisibility(View.VISIBLE);
            _$_findCachedViewById(R.id.rv_detials).setVisibility(View.GONE);
        }else {
            _$_findCachedViewById(R.id.ll_park_null).setVisibility(View.GONE);
            _$_findCachedViewById(R.id.rv_detials).setVisibility(View.VISIBLE);
            adapter.setActivities(data);
        }
    }

    @Override
    public void showMessage(@NonNull String msg) {
        showToast(msg);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void initUiAndListener() {
        findViewById(R.id.iv_back).setOnClickListener(view -> onBackPressed());
        // The view is attached before queryActivities so the presenter has a view to deliver
        // results to.
        activityPresenter.attachView(HomeActivityListActivity.this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerView rv_detials = (RecyclerView) _$_findCachedViewById(R.id.rv_detials);
        rv_detials.setLayoutManager(layoutManager);

        // The adapter is created before the query starts, so showActivities always has an adapter
        // to pass data to.
        adapter = new ActivityAdapter(this);
        int space = getResources().getDimensionPixelSize(R.dimen.space_cycleview);
        ((RecyclerView) _$_findCachedViewById(R.id.rv_detials)).addItemDecoration(new SpaceItemDecoration(space));
        ((RecyclerView) _$_findCachedViewById(R.id.rv_detials)).setAdapter(adapter);
        ((RecyclerView) _$_findCachedViewById(R.id.rv_detials)).setNestedScrollingEnabled(false);

        activityPresenter.queryActivities();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the attachView call in initUiAndListener.
        activityPresenter.detachView();
    }

    @Inject
    public ActivityPresenter activityPresenter;

    public ActivityAdapter adapter;

    // 视图缓存：id -> View
    public HashMap<Integer, View> viewCache;

    /**
     * Clearing makes the next lookups search the view hierarchy again, and the map object itself
     * is kept.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap<Integer, View> cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * On a miss this calls findViewById and stores the result. For example, a second lookup of
     * R.id.rv_detials returns the same View without a search. A null result is stored too, but get
     * returns null for it, so the next lookup searches again.
     */
    public View _$_findCachedViewById(int i) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }
}
