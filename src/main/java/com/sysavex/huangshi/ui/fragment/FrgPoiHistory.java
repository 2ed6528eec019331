/*
 * Shows the stored search history through a PoiAdapter in history mode, and lets the user pick a
 * place or clear the history. The adapter and its listeners are built once, on the first
 * initListeners. The view is attached and the list reloaded on every call, so each new view asks
 * for the current history. The presenter answers through showPoiResults, which also toggles the
 * empty text, and it is detached in onDestroy.
 */
package com.sysavex.huangshi.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.PoiBean;
import com.sysavex.huangshi.ui.activity.PoiSearchActivity;

import app.adapter.PoiAdapter;
import app.base.BaseFragment;
import app.component.ActivityInjectorImpl;
import app.module.ActivityModule;
import app.presenter.PoiListPresenter;
import app.view.PoiListView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The places searched before, kept on the device. A row hands its place to PoiSearchActivity;
 * the footer row clears the history.
 */
public class FrgPoiHistory extends BaseFragment implements PoiListView {

    @Inject
    public PoiListPresenter presenter;

    public PoiAdapter adapter;
    public TextView emptyView;

    public static FrgPoiHistory newInstance() {
        return new FrgPoiHistory();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_poi_history;
    }

    @Override
    public void initViews() {
        ActivityInjectorImpl.builder()
                .activityModule(new ActivityModule((AppCompatActivity) getActivity()))
                .appComponent(getAppComponent())
                .build()
                .injectPoiHistory(this);
    }

    @Override
    public void initData(Bundle arguments) {
    }

    @Override
    public void initListeners(View view) {
        // A non-null adapter means the rows and listeners were already set up, so only the attach
        // and reload below run again.
        if (adapter == null) {
            emptyView = view.findViewById(R.id.tv_empty);
            RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The mode is set before the adapter builds any row.
            adapter = new PoiAdapter(presenter.poiDao);
            adapter.setHistoryMode(true);
            adapter.setClickListener(poiBean -> onPoiClick(poiBean));
            // Clearing is handed to the presenter's resetPois; this fragment never changes the
            // adapter's rows itself.
            adapter.setClearListener(() -> presenter.resetPois());
            recyclerView.setAdapter(adapter);
        }
        presenter.attachView(this);
        // Sits outside the guard, so a reload is requested on every call, not only the first.
        presenter.loadPoiList();
    }

    private void onPoiClick(PoiBean poiBean) {
        // Taps are ignored when the bean is null or the host is not PoiSearchActivity; unlike the
        // search results, a history pick is not saved again.
        if (poiBean != null && getActivity() instanceof PoiSearchActivity) {
            ((PoiSearchActivity) getActivity()).selectPoi(poiBean);
        }
    }

    @Override
    public void showPoiResults(List<PoiBean> locationInfo) {
        // The adapter empties the list it holds before taking a new one, so it gets a copy.
        List<PoiBean> history = new ArrayList<>(locationInfo);
        adapter.setItems(history);
        // Zero places show the empty text; one or more hide it.
        emptyView.setVisibility(history.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that comes before injection has set the presenter.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
