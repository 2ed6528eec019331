/*
 * Shows the violations of one car from a query map passed in the intent. On start it sets up the
 * list, shows the plate, attaches itself to the injected presenter and asks it to run the query.
 * The presenter then answers through the ViolationView methods: showProgress and hideProgress wrap
 * the request, and showViolations or showMessage carry the outcome. showViolations replaces the
 * adapter's rows and switches between the list and the empty view. The presenter must be injected
 * before initUiAndListener uses it, and it is detached in onDestroy.
 */
package com.sysavex.huangshi.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.ViolatactionBean;

import app.adapter.ViolationAdapter;
import app.component.ActivityInjectorImpl;
import app.module.ActivityModule;
import app.presenter.ViolationPresenter;
import app.util3.SpaceItemDecoration;
import app.view.ViolationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * The violations of one car, from the query ViolationsActivity built (extra "params": province,
 * city, hphm = plate, hpzl, engineno).
 */
public class ViolationsListActivity extends BaseActivity implements ViolationView {

    /**
     * Filled by the component built in setupActivityComponent and stays null until then.
     */
    @Inject
    public ViolationPresenter presenter;

    public ViolationAdapter adapter;
    public RecyclerView recyclerView;
    public View emptyView;

    @Override
    public int getLayout() {
        return R.layout.activity_violations_list;
    }

    @Override
    public void setupActivityComponent() {
        // Injects this activity's @Inject fields from its own module plus the application
        // component. Without this call, presenter is null and initUiAndListener throws a
        // NullPointerException.
        ActivityInjectorImpl.builder()
                .activityModule(new ActivityModule(this))
                .appComponent(getApplicationComponent())
                .build()
                .injectViolationsListActivity(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initUiAndListener() {
        findViewById(R.id.iv_back).setOnClickListener(view -> onBackPressed());
        TextView tvCar = findViewById(R.id.tv_car_number);
        emptyView = findViewById(R.id.ll_park_null);
        recyclerView = findViewById(R.id.recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        int space = getResources().getDimensionPixelSize(R.dimen.space_cycleview);
        recyclerView.addItemDecoration(new SpaceItemDecoration(space));
        adapter = new ViolationAdapter(this);
        recyclerView.setAdapter(adapter);

        // The extra is read as a Serializable and cast without a check. A missing extra gives
        // null, which is replaced by an empty map, so the plate shows blank and the presenter
        // still gets an (empty) map.
        Map<String, String> params = (Map<String, String>) getIntent().getSerializableExtra("params");
        if (params == null) {
            params = new HashMap<>();
        }
        tvCar.setText(params.get("hphm"));
        // Attached before the query starts, and paired with the detachView call in onDestroy.
        presenter.attachView(this);
        presenter.queryViolations(params);
    }

    @Override
    public void showViolations(ViolatactionBean.ResultEntity result) {
        // A fresh list means a null result or a null lists field both become an empty list rather
        // than null. For example, a reply without lists shows the empty view and hides the
        // recycler.
        List<ViolatactionBean.ResultEntity.ListsEntity> list = new ArrayList<>();
        if (result != null && result.getLists() != null) {
            list.addAll(result.getLists());
        }
        adapter.setItems(list);
        emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showProgress() {
        showSpotDialog();
    }

    @Override
    public void hideProgress() {
        dismissSpotDialog();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onDestroy() {
        // Detaches before the activity is torn down, undoing the attachView call made in
        // initUiAndListener.
        presenter.detachView();
        super.onDestroy();
    }
}
