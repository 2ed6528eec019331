/*
 * Lists the user's bound cars, deletes one after a confirm dialog, and opens CarAddActivity to add
 * one. The list is requested through the presenter on every resume and after each update, and
 * results are shown by showCarQuery, which rebuilds the adapter and hides the add row once five or
 * more cars are bound. When the add screen reports success, loadActivities is called, and
 * showActivities shows only the first activity it is given, in a dialog.
 */
package com.sysavex.huangshi.ui.activity;

import app.component.ActivityInjectorImpl;
import app.module.ActivityModule;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.CarQueryResponse;
import com.sysavex.huangshi.bean.QueryActivityByOrgIdRespnse;
import com.sysavex.huangshi.ui.dialog.DialogActivityForIndex;

import javax.inject.Inject;

import app.adapter.CarManagerAdapter2;

import app.view.ActivityQueryView;

import app.presenter.CarListPresenter;

import java.util.ArrayList;
import java.util.List;

public class CarManagerActivity extends BaseActivity implements ActivityQueryView {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.ll_add)
    public LinearLayout ll_add;
    @Inject
    public CarListPresenter presenter;

    public CarManagerAdapter2 carAdapter;
    /**
     * Holds the single car to delete; it is cleared on every reload and again before each delete
     * so only one car is sent.
     */
    public List<CarQueryResponse.DataBean> selectedCars = new ArrayList<>();
    /**
     * The list last passed to showCarQuery; delete positions from the adapter index into it.
     */
    public List<CarQueryResponse.DataBean> cars;

    @Override
    public int getLayout() {
        return R.layout.activity_car_plate_manager;
    }

    @Override
    public void initUiAndListener() {
        presenter.attachView(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        findViewById(R.id.rl_back).setOnClickListener(this::onBackClick);

        //规则页
        findViewById(R.id.ll_rule).setOnClickListener(this::openRuleWebPage);
        ll_add.setOnClickListener(this::openAddCarPage);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void openRuleWebPage(View view) {
        Intent ruleIntent = new Intent(this, WebViewActivityWithTitle.class);
        ruleIntent.putExtra("path","http://docs.example/appdoc/bind-plate-rules.html");
        startActivity(ruleIntent);
    }

    private void openAddCarPage(View view) {
        Intent intent = new Intent(this, CarAddActivity.class);
        // 0x123 is matched in onActivityResult, and other request codes are ignored there.
        startActivityForResult(intent,0x123);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or a missing or false presentSuccess extra, skips the activity
        // lookup; the car list is still reloaded by onResume when this screen returns.
        if (requestCode == 0x123 && resultCode == RESULT_OK){
            if (data!=null){

                if (data.getBooleanExtra("presentSuccess",false)){
                    presenter.loadActivities("5");
                }
            }
        }
    }

    @Override
    public void showActivities(ArrayList<QueryActivityByOrgIdRespnse.DataBean> activities) {
        // An empty list shows nothing.
        if (activities.size()>0){
            new DialogActivityForIndex(this,R.style.MyDialog,activities.get(0)).show();
        }
    }

    @Override
    public void showCarQuery(List<CarQueryResponse.DataBean> cars) {
        selectedCars.clear();
        this.cars = cars;
        // Fewer than five cars keeps the add row visible; at five or more it is hidden.
        if (cars.size()<5){
            ll_add.setVisibility(View.VISIBLE);
        }else{
            ll_add.setVisibility(View.GONE);
        }
        // A new adapter is built on each load, so its delete callback indexes the cars list that
        // was just stored.
        carAdapter = new CarManagerAdapter2(this, new CarManagerAdapter2.OnCarActionListener() {
            @Override
            public void onCarDelete(int position) {
                showDeleteConfirmDialog(position);
            }
        });
        carAdapter.setCars(cars);
        recyclerView.setAdapter(carAdapter);
    }

    /**
     * position is read from cars twice, once for the message and again on confirm. The delete
     * sends a one-car list with code "01", and the reload follows in onCarsUpdated.
     */
    public final void showDeleteConfirmDialog(int position) {
        new AlertDialog.Builder(CarManagerActivity.this)
                .setTitle("提示")
                .setMessage("您确认要删除已绑定\n车牌" + cars.get(position).getCarNumber() + "吗？")
                .setPositiveButton("确定", (dialog, which) -> {
                    selectedCars.clear();
                    selectedCars.add(cars.get(position));
                    presenter.updateUserCars(selectedCars,"01");
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onClear() {
        showSpotDialog();
    }

    @Override
    public void onFinish() {
        dismissSpotDialog();
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {

    }

    @Override
    public void onCarsUpdated() {
        // Reloading keeps the add row and the adapter in line with the cars after an add or
        // delete.
        presenter.loadUserCars();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadUserCars();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void setupActivityComponent() {
        ActivityInjectorImpl.builder().activityModule(new ActivityModule(this)).applicationComponent(getApplicationComponent()).build()
                .injectCarManagerActivity(this);
    }

}
