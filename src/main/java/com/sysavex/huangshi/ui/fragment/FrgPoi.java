package com.sysavex.huangshi.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.poisearch.PoiSearch;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.bean.PoiBean;
import com.sysavex.huangshi.ui.activity.PoiSearchActivity;

import app.adapter.PoiAdapter;
import app.base.BaseFragment;
import app.component.ActivityInjectorImpl;
import app.module.ActivityModule;
import app.presenter.PoiSearchPresenter;
import app.view.PoiView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Search results for one text: the first place AMap finds for it in the city (the presenter also
 * keeps it in the search history) and, when searchParks is set, the parks whose name matches.
 * The place comes first, then the parks. A chosen result is kept in the history and handed to
 * PoiSearchActivity.
 */
public class FrgPoi extends BaseFragment implements PoiView {

    public static final String ARG_CITY = "city";
    public static final String ARG_QUERY = "query";
    public static final String ARG_SEARCH_PARKS = "searchParks";

    @Inject
    public PoiSearchPresenter presenter;

    public PoiAdapter adapter;
    public TextView emptyView;
    /**
     * Empty by default, so searchPlace can still build a query without arguments.
     */
    public String city = "";
    public String query = "";
    public boolean searchParks;

    /**
     * Found by the place search; null until it answers with a hit.
     */
    public PoiBean place;
    /**
     * Starts empty, not null, so showResults can add it before any park answer arrives.
     */
    public List<PoiBean> parks = new ArrayList<>();

    public static FrgPoi newInstance(String city, String query, boolean searchParks) {
        FrgPoi fragment = new FrgPoi();
        Bundle args = new Bundle();
        args.putString(ARG_CITY, city);
        args.putString(ARG_QUERY, query);
        args.putBoolean(ARG_SEARCH_PARKS, searchParks);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_poi;
    }

    @Override
    public void initViews() {
        ActivityInjectorImpl.builder()
                .activityModule(new ActivityModule((AppCompatActivity) getActivity()))
                .appComponent(getAppComponent())
                .build()
                .injectPoi(this);
    }

    @Override
    public void initData(Bundle arguments) {
        if (arguments != null) {
            city = arguments.getString(ARG_CITY, "");
            query = arguments.getString(ARG_QUERY, "");
            searchParks = arguments.getBoolean(ARG_SEARCH_PARKS, false);
        }
    }

    @Override
    public void initListeners(View view) {
        // initListeners runs on every onViewCreated, but the search only once per fragment.
        if (adapter != null) {
            return;
        }
        emptyView = view.findViewById(R.id.tv_empty);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Uses the presenter's dao, so injection in initViews must have happened already.
        adapter = new PoiAdapter(presenter.poiDao);
        // false puts the adapter in results mode, without the history footer.
        adapter.setHistoryMode(false);
        adapter.setClickListener(poiBean -> onPoiClick(poiBean));
        recyclerView.setAdapter(adapter);

        // The view is attached before either search starts, so early answers have somewhere to go.
        presenter.attachView(this);
        searchPlace();
        if (searchParks) {
            presenter.searchParkingLots(query);
        }
    }

    /**
     * The presenter only accepts the answer to the query it holds, so the query is given to it
     * before the search starts.
     */
    public final void searchPlace() {
        PoiSearch.Query poiQuery = new PoiSearch.Query(query, "", city);
        // Only the first page of ten results is requested.
        poiQuery.setPageSize(10);
        poiQuery.setPageNum(0);
        presenter.query = poiQuery;
        PoiSearch poiSearch = new PoiSearch(getActivity(), poiQuery);
        poiSearch.setOnPoiSearchListener(presenter);
        poiSearch.searchPOIAsyn();
    }

    private void onPoiClick(PoiBean poiBean) {
        if (poiBean == null) {
            return;
        }
        // The place is saved to the history before it is handed on, so it is kept even if the host
        // is not PoiSearchActivity.
        presenter.saveSearchPoi(poiBean);
        if (getActivity() instanceof PoiSearchActivity) {
            ((PoiSearchActivity) getActivity()).selectPoi(poiBean);
        }
    }

    /**
     * The list is rebuilt on every answer, so place and parks can arrive in either order and the
     * place still comes first. For example, a place and 3 parks give 4 rows with the place at 0.
     */
    public final void showResults() {
        List<PoiBean> results = new ArrayList<>();
        if (place != null) {
            results.add(place);
        }
        results.addAll(parks);
        adapter.setItems(results);
        emptyView.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showPoi(PoiBean bean) {
        place = bean;
        showResults();
    }

    @Override
    public void showPoiList(List<PoiBean> locationInfo) {
        // A null answer clears the parks instead of failing.
        parks = locationInfo == null ? new ArrayList<PoiBean>() : locationInfo;
        showResults();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is null if injection never ran.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
