/*
 * Lets a user type or pick a vehicle plate with a colour code, then looks up its parking records
 * and routes to payment. Plate characters come from PlateInputPresenter's keyboard through
 * onPlateInput into a fixed row of slot TextViews. submitPlate, a history tile and a bound-car row
 * all lead into queryPlate, which stores plateNumber, carNumberColor and saveHistory before asking
 * ParkingRecordPresenter for records. The presenter answers through showRecords or showMessage,
 * which reset the slots and then open a list screen, a payment screen or a toast. Recent plates
 * are kept as JSON in SharedPreferences, capped at four, and reloaded on every resume along with
 * bound cars for logged-in users.
 */
package com.sysavex.huangshi.ui.activity;

import app.component.ActivityInjectorImpl;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.module.ActivityModule;

import com.google.gson.Gson;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.CarQueryResponse;
import com.sysavex.huangshi.bean.ParkingRecordResponse;
import com.sysavex.huangshi.bean.TempPayHistoryBean;

import app.adapter.CarManagerAdapter;
import app.adapter.ListBaseAdapter;
import app.adapter.TempPayHistoryAdapter;

import app.view.CarQueryView;

import app.presenter.ParkingRecordPresenter;

import app.util.DurationUtil;
import keyboard.PlateInputPresenter;
import util.SharedPreferencesUtil;
import app.util3.SpaceItemDecoration;

import kotlin.text.StringsKt;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TempPayActivity extends BaseActivity
        implements PlateInputPresenter.PlateInputView, CarQueryView{

    /**
     * Shows bound cars. Picking one queries that plate without adding it to the recent-plate
     * history.
     */
    public CarManagerAdapter mCarManagerAdpter;
    /**
     * initPresenter replaces this with a new instance on each call. The listeners set up in
     * initUiAndListener read the field at click time, so they reach the current instance.
     */
    public PlateInputPresenter plateInputPresenter ;
    /**
     * queryPlate sets this and showRecords reads it later. Only submitted plates and history taps
     * pass true, so only those are written back to history.
     */
    public boolean saveHistory;
    /**
     * Plate and colour code of the latest query, which showRecords uses when results arrive. The
     * colour also follows the radio group, where code "4" adds an eighth plate character.
     */
    public String plateNumber="",carNumberColor="";
    /**
     * A new instance is made on each history read or write rather than kept.
     */
    public SharedPreferencesUtil sp;

    /**
     * This class never assigns it; setupActivityComponent runs the injector, and the field must be
     * set before initUiAndListener attaches this view.
     */
    public ParkingRecordPresenter presenter;

    /**
     * Wires the screen's views and listeners. The plate presenter is created partway through, and
     * the radio group is set up last so that its default selection fixes the starting colour code.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void initUiAndListener() {
        // The back arrow and hardware back follow one rule: an open plate keyboard is closed
        // first, and only a second press leaves. Here leaving goes through onBackPressed, while
        // onKeyDown calls finish.
        findViewById(R.id.activity_return).setOnClickListener(v -> {

            if(plateInputPresenter.isShowing()){
                plateInputPresenter.hideKeyboard();
            }else{
                onBackPressed();
            }
        });
        // Paired with detachView in onDestroy. showCarList, showRecords and showMessage are the
        // callbacks that arrive through this attachment.
        presenter.attachView(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        RecyclerView rv_car = findViewById(R.id.rv_car);
        rv_car.setLayoutManager(layoutManager);
        int space = getResources().getDimensionPixelSize(R.dimen.space_cycleview);
        rv_car.addItemDecoration(new SpaceItemDecoration(space));
        rv_car.setNestedScrollingEnabled(false);

        // Selecting a bound car queries with saveHistory false, so bound plates are never added to
        // the recent-plate list.
        mCarManagerAdpter = new CarManagerAdapter(this, new CarManagerAdapter.CarManagerCallback() {
            @Override
            public void onAddCarClick() {
                startActivity(new Intent(TempPayActivity.this,CarAddActivity.class));
            }

            @Override
            public void onCarSelected(String carNbr,String carNumberColor) {
                queryPlate(carNbr,false,carNumberColor);
            }
        });
        rv_car.setAdapter(mCarManagerAdpter);

        LinearLayout activity_car_add = findViewById(R.id.activity_car_add);
        LinearLayout ll_plate = findViewById(R.id.ll_plate);
        Button btn_pay = findViewById(R.id.btn_pay);
        // Tapping the car-list area hides the plate keyboard, and tapping the plate row opens it
        // again.
        activity_car_add.setOnClickListener(view -> plateInputPresenter.hideKeyboard());
        ll_plate.setOnClickListener(view -> plateInputPresenter.showKeyboard());
        btn_pay.setOnClickListener(view -> submitPlate());

        // onResume and showCarList turn this panel into either a login prompt or a bind-car
        // prompt. Where a tap leads depends on the login flag at the moment of the click.
        RelativeLayout img_ad = findViewById(R.id.img_ad);
        img_ad.setOnClickListener(view -> {
            if(isLoggedIn()){
                startActivity(new Intent(this,CarAddActivity.class));
            }else {
                startActivity(new Intent(this,LoginActivity.class));
            }
        });

        // Must run before the delayed prefill, because fillPlateChar sets provinceEntered on the
        // presenter.
        initPresenter();
        // After 300 ms the first two slots are filled through the same path as key presses, so the
        // province flag and keyboard switch happen as if the user typed them. Later clears by
        // clearPlateInput do not restore this prefill.
        getHandler().postDelayed(() -> {
            fillPlateChar("鄂");
            fillPlateChar("B");
        },300);

        RadioGroup gr_car_type = findViewById(R.id.gr_car_type);
        RadioButton rb_bule = findViewById(R.id.rb_bule);
        RadioButton rb_yellow = findViewById(R.id.rb_yellow);
        RadioButton rb_white = findViewById(R.id.rb_white);
        RadioButton rb_black = findViewById(R.id.rb_black);
        RadioButton rb_green = findViewById(R.id.rb_green);
        TextView tv_num6 = findViewById(R.id.tv_num6);
        View line_num6 = findViewById(R.id.line_num6);
        // Maps the checked button to a colour code: rb_bule 0, rb_yellow 1, rb_white 2, rb_black
        // 3, rb_green 4. Only rb_green shows the sixth number slot. Any other choice hides and
        // empties it, so switching back to green starts with that slot blank.
        gr_car_type.setOnCheckedChangeListener((radioGroup, i) -> {
            if(rb_bule.isChecked()){
                setCarNumberColor("0");
            }
            if(rb_yellow.isChecked()){
                setCarNumberColor("1");
            }
            if(rb_white.isChecked()){
                setCarNumberColor("2");
            }
            if(rb_black.isChecked()){
                setCarNumberColor("3");
            }
            if(rb_green.isChecked()){
                setCarNumberColor("4");
                tv_num6.setVisibility(View.VISIBLE);
                line_num6.setVisibility(View.VISIBLE);
            }else {
                tv_num6.setVisibility(View.GONE);
                line_num6.setVisibility(View.GONE);
                tv_num6.setText(null);
            }
        });
        // Checked after the listener is attached so that the resulting change event stores code
        // "0" as the default.
        rb_bule.setChecked(true);
    }

    /**
     * Reads the stored login flag on each call, so onResume and the panel tap both see the current
     * state.
     */
    public boolean isLoggedIn() {
        return SharedPreferencesUtil.getLoginFlag(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_temp_pay;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onPlateInput(boolean isDelete, String keyValue) {
        if(isDelete){//点击了删除
            deleteLastChar();
        }else if (!StringsKt.equals("I", keyValue, true) && !StringsKt.equals("O", keyValue, true)) {
            fillPlateChar(keyValue);
        }

    }

    /**
     * Result of presenter.loadCars from onResume. An empty list turns the panel into a bind-plate
     * prompt. Otherwise the list is shown and the adapter is attached again after setCars.
     */
    @Override
    public void showCarList(ArrayList<CarQueryResponse.DataBean> carList) {
        RelativeLayout img_ad = findViewById(R.id.img_ad);
        LinearLayout car_list = findViewById(R.id.car_list);
        if(carList.size() == 0){
            TextView tv_one = findViewById(R.id.tv_one);
            TextView tv_two = findViewById(R.id.tv_two);
            img_ad.setVisibility(View.VISIBLE);
            car_list.setVisibility(View.GONE);
            tv_one.setText("绑定车牌号享受更多优惠");
            tv_two.setText("去绑定车牌");
        }else{
            img_ad.setVisibility(View.GONE);
            car_list.setVisibility(View.VISIBLE);
            mCarManagerAdpter.setCars(carList);
            RecyclerView rv_car = findViewById(R.id.rv_car);
            rv_car.setAdapter(mCarManagerAdpter);
        }
    }

    /**
     * Result of loadParkingRecords from queryPlate. The slots are cleared first in every case, so
     * the user starts a fresh entry whatever happens next.
     */
    @Override
    public void showRecords(List<? extends ParkingRecordResponse.DataEntity> dataList) {
        clearPlateInput();
        // An empty result only shows a toast, and the plate is not saved to history.
        if (dataList.isEmpty()) {
            showToast("该车辆暂无需要缴费的订单");
        }else {
            // History is written only for non-empty results, using the plateNumber and
            // carNumberColor that queryPlate stored.
            if (saveHistory) {
                saveTempPayHistory(plateNumber);
            }
            // Several records open the list screen. index is 0 if any record has order state "2",
            // and 1 otherwise. For states ["5","2"] the loop stops at the second record and sends
            // 0.
            if(dataList.size()>1){
                boolean hasNoComplete = true;
                for (int i =0;i<dataList.size();i++){
                    if("2".equals(dataList.get(i).getOrderState())){
                        hasNoComplete = false;
                        break;
                    }
                }

                Intent intent = new Intent(this, ParkRecordForScanActivity.class);
                intent.putExtra("carNum",plateNumber);
                intent.putExtra("carNumberColor",carNumberColor);
                intent.putExtra("index",hasNoComplete?1:0);
                startActivity(intent);
            }else {
                // A single record whose source type equals "5" (case-insensitive) ends here with
                // no screen opened, although the slots were already cleared and history saved.
                ParkingRecordResponse.DataEntity item = dataList.get(0);
                if(StringsKt.equals("5", item.getOrderSourceType(), true)){
                    return;
                }
                // States "2" and "5" both open PayOrderActivity. The "5" branch also passes
                // unPayFee and isBack and uses paySrcType "103" instead of "101". Any other state
                // opens nothing.
                if ("2".equals(item.getOrderState())) {
                    // 跳转到支付界面
                    Intent intent = new Intent(this, PayOrderActivity.class);
                    intent.putExtra("from", "order");
                    intent.putExtra("isParkPay", "yes");
                    intent.putExtra("parkCode", item.getParkCode());
                    intent.putExtra("carNum",item.getCarNumber());
                    intent.putExtra("parkName",item.getParkName());
                    intent.putExtra("inTime",item.getParkInTime());
                    intent.putExtra("orderId",item.getOrderId());
                    intent.putExtra("paySrcType","101");
                    intent.putExtra("stay", DurationUtil.formatDuration(item.getParkDuration()));
                    intent.putExtra("orgId", item.getOrgId());
                    startActivity(intent);
                }else if("5".equals(item.getOrderState())){
                    // 跳转到订单缴费界面
                    Intent intent = new Intent(this, PayOrderActivity.class);
                    intent.putExtra("from", "order");
                    intent.putExtra("isParkPay", "yes");
                    intent.putExtra("parkCode", item.getParkCode());
                    intent.putExtra("carNum",item.getCarNumber());
                    intent.putExtra("parkName",item.getParkName());
                    intent.putExtra("inTime",item.getParkInTime());
                    intent.putExtra("unPayFee", item.getUnPayFee());
                    intent.putExtra("orderId",item.getOrderId());
                    intent.putExtra("paySrcType","103");
                    intent.putExtra("isBack",true);
                    intent.putExtra("stay", DurationUtil.formatDuration(item.getParkDuration()));
                    intent.putExtra("orgId", item.getOrgId());
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Presenter error path. The slots are cleared as in showRecords, then the message is shown,
     * and history is not saved.
     */
    @Override
    public void showMessage(String msg) {
        clearPlateInput();
        showToast(msg);
    }

    /**
     * Presenter callbacks: onClear opens the spot dialog, onFinish closes it, and onComplete below
     * does nothing.
     */
    @Override
    public void onClear() {
        showSpotDialog();
    }

    @Override
    public void onFinish() {
        dismissSpotDialog();
    }

    @Override
    public void onComplete() {

    }

    /**
     * Adds the plate with the current carNumberColor to the front of the stored JSON list, then
     * dedupes and caps it with dedupeHistory before writing it back. The new entry sits at index 0
     * and dedupe keeps first occurrences, so querying a known plate again moves it to the front
     * instead of adding a copy.
     */
    public void saveTempPayHistory(String carNum) {
        sp = new SharedPreferencesUtil(this);
        String temp = sp.getString("KEY_TEMP_PAY_HISTORY_COLOR");
        ArrayList<TempPayHistoryBean> historyArrayList = new ArrayList<>();
        // With no stored string the list starts empty, so the first save writes a one-entry array.
        if (!TextUtils.isEmpty(temp)) {
            Gson gson = new Gson();
            Type objectType = new SavedHistoryType().getType();
            historyArrayList = gson.fromJson(temp, objectType);
        }
        historyArrayList.add(0, new TempPayHistoryBean(carNum,carNumberColor));
        // Any exception during serialization or the write is caught and dropped, so a failed save
        // never reaches the caller.
        try {
            sp.putString("KEY_TEMP_PAY_HISTORY_COLOR", new Gson().toJson(dedupeHistory(historyArrayList)));
        } catch (Exception e) {
        }
    }

    /**
     * Puts one key value into the first empty slot. It scans province, province type, then number
     * slots 1 to 5, and slot 6 only while the colour code is "4". When every usable slot is full,
     * the value is dropped.
     */
    public void fillPlateChar(String plateStr) {
        TextView textView = findViewById(R.id.tv_province);
        // Filling the province slot sets provinceEntered and asks the presenter to change the
        // keyboard. deleteLastChar and clearPlateInput undo both.
        if (TextUtils.isEmpty(textView.getText().toString())) {
            textView.setText(plateStr);
            plateInputPresenter.provinceEntered = true;
            plateInputPresenter.changeKeyboard();
            return;
        }
        textView = findViewById(R.id.tv_province_type);
        if (TextUtils.isEmpty(textView.getText().toString())) {
            textView.setText(plateStr);
            return;
        }
        textView = findViewById(R.id.tv_num1);
        if (TextUtils.isEmpty(textView.getText().toString())) {
            textView.setText(plateStr);
            return;
        }

        textView = findViewById(R.id.tv_num2);
        if (TextUtils.isEmpty(textView.getText().toString())) {
            textView.setText(plateStr);
            return;
        }

        textView = findViewById(R.id.tv_num3);
        if (TextUtils.isEmpty(textView.getText().toString())) {
            textView.setText(plateStr);
            return;
        }

        textView = findViewById(R.id.tv_num4);
        if (TextUtils.isEmpty(textView.getText().toString())) {
            textView.setText(plateStr);
            return;
        }

        textView = findViewById(R.id.tv_num5);
        if (TextUtils.isEmpty(textView.getText().toString())) {
            textView.setText(plateStr);
            return;
        }

        // Slot 6 is used only for code "4", and the radio listener hides and empties it for any
        // other code.
        if(StringsKt.equals("4",carNumberColor,true))
        {
            textView = findViewById(R.id.tv_num6);
            if (TextUtils.isEmpty(textView.getText().toString())) {
                textView.setText(plateStr);
            }
        }
    }

    /**
     * Empties all eight slots, including slot 6 even when it is hidden. It also resets
     * provinceEntered, so the presenter's keyboard state matches an empty province slot.
     */
    public void clearPlateInput() {
        ((TextView) findViewById(R.id.tv_province)).setText("");
        ((TextView) findViewById(R.id.tv_province_type)).setText("");
        ((TextView) findViewById(R.id.tv_num1)).setText("");
        ((TextView) findViewById(R.id.tv_num2)).setText("");
        ((TextView) findViewById(R.id.tv_num3)).setText("");
        ((TextView) findViewById(R.id.tv_num4)).setText("");
        ((TextView) findViewById(R.id.tv_num5)).setText("");
        ((TextView) findViewById(R.id.tv_num6)).setText("");
        plateInputPresenter.provinceEntered = false;
        plateInputPresenter.changeKeyboard();
    }

    /**
     * Builds the injector and injects this activity. presenter must already be set when
     * initUiAndListener runs.
     */
    @Override
    public void setupActivityComponent() {
        ActivityInjectorImpl.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    /**
     * Joins the slot texts into plateNumber and queries only when the length fits the colour code.
     * With one character per slot, code "4" needs 8 (鄂 B 1 2 3 4 5 6) and any other code needs 7
     * (鄂 B 1 2 3 4 5). One empty slot gives 6, and the toast is shown instead.
     */
    public void submitPlate() {
        String carProvince = ((TextView) findViewById(R.id.tv_province)).getText().toString();
        String carProvinceType = ((TextView) findViewById(R.id.tv_province_type)).getText().toString();
        String carNum1 = ((TextView) findViewById(R.id.tv_num1)).getText().toString();
        String carNum2 = ((TextView) findViewById(R.id.tv_num2)).getText().toString();
        String carNum3 = ((TextView) findViewById(R.id.tv_num3)).getText().toString();
        String carNum4 = ((TextView) findViewById(R.id.tv_num4)).getText().toString();
        String carNum5 = ((TextView) findViewById(R.id.tv_num5)).getText().toString();

        // plateNumber is overwritten even when validation fails; on success queryPlate writes the
        // same value again.
        plateNumber = carProvince +
                carProvinceType +
                carNum1 +
                carNum2 +
                carNum3 +
                carNum4 +
                carNum5;
        if(StringsKt.equals("4",carNumberColor,true)) {
            plateNumber += ((TextView) findViewById(R.id.tv_num6)).getText().toString();
        }

        // Submitted plates query with saveHistory true, so a non-empty result adds them to
        // history.
        if(StringsKt.equals("4",carNumberColor,true) && plateNumber.length() ==8){
            queryPlate(plateNumber, true ,carNumberColor);
        }
        else if(!StringsKt.equals("4",carNumberColor,true) && plateNumber.length() ==7){
            queryPlate(plateNumber, true, carNumberColor);
        }else {
            showToast("请输入正确的车牌号码");
        }
    }

    /**
     * Hardware back is consumed in both branches: it hides an open keyboard or finishes the
     * activity. Other keys fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (plateInputPresenter.isShowing()) {
                plateInputPresenter.hideKeyboard();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clears the last filled slot, one slot per call, scanning from slot 6 (only for code "4")
     * back to the province slot. Emptying the province slot also resets provinceEntered and the
     * keyboard. When every slot is empty, nothing happens.
     */
    public void deleteLastChar(){
        TextView tv_num6 = findViewById(R.id.tv_num6);
        if(StringsKt.equals("4",carNumberColor,true) && !TextUtils.isEmpty(tv_num6.getText().toString())){
            tv_num6.setText(null);
            return;
        }

        TextView tv_num5 = findViewById(R.id.tv_num5);
        if(!TextUtils.isEmpty(tv_num5.getText().toString())){
            tv_num5.setText(null);
            return;
        }

        TextView tv_num4 = findViewById(R.id.tv_num4);
        if(!TextUtils.isEmpty(tv_num4.getText().toString())){
            tv_num4.setText(null);
            return;
        }

        TextView tv_num3 = findViewById(R.id.tv_num3);
        if(!TextUtils.isEmpty(tv_num3.getText().toString())){
            tv_num3.setText(null);
            return;
        }

        TextView tv_num2 = findViewById(R.id.tv_num2);
        if(!TextUtils.isEmpty(tv_num2.getText().toString())){
            tv_num2.setText(null);
            return;
        }

        TextView tv_num1 = findViewById(R.id.tv_num1);
        if(!TextUtils.isEmpty(tv_num1.getText().toString())){
            tv_num1.setText(null);
            return;
        }

        TextView tv_province_type = findViewById(R.id.tv_province_type);
        if(!TextUtils.isEmpty(tv_province_type.getText().toString())){
            tv_province_type.setText(null);
            return;
        }

        TextView tv_province = findViewById(R.id.tv_province);
        if(!TextUtils.isEmpty(tv_province.getText().toString())){
            tv_province.setText(null);
            plateInputPresenter.provinceEntered = false;
            plateInputPresenter.changeKeyboard();
        }
    }

    /**
     * Runs on every return to the screen. It refreshes the login-dependent panel, asks for bound
     * cars when the user is logged in, recreates the plate presenter and rebuilds the history
     * grid, so a plate saved by showRecords appears once the user comes back.
     */
    @Override
    public void onResume() {
        RelativeLayout img_ad = findViewById(R.id.img_ad);
        LinearLayout car_list = findViewById(R.id.car_list);
        // Logged-in users get the car list and a loadCars request whose answer reaches
        // showCarList. Others see the panel with login text, and its click handler sends them to
        // LoginActivity.
        if(isLoggedIn()){
            img_ad.setVisibility(View.GONE);
            presenter.loadCars();
            car_list.setVisibility(View.VISIBLE);
        }else {
            TextView tv_one = findViewById(R.id.tv_one);
            TextView tv_two = findViewById(R.id.tv_two);
            img_ad.setVisibility(View.VISIBLE);
            car_list.setVisibility(View.GONE);
            tv_one.setText("登录将享受更多优惠");
            tv_two.setText("去登录");
        }
        initPresenter();
        loadHistory();
        super.onResume();
    }


    /**
     * Keeps the first entry for each pair of plate and colour, preserving order, then truncates to
     * four. Example: [A, B, A(same colour), C, D, E] becomes [A, B, C, D, E], which has five
     * entries, so only [A, B, C, D] is returned. The same plate with a different colour code
     * counts as a separate entry.
     */
    public ArrayList<TempPayHistoryBean> dedupeHistory(ArrayList<TempPayHistoryBean> historyArrayList) {
        final ArrayList<TempPayHistoryBean> result = new ArrayList<>();
        Iterator<TempPayHistoryBean> iterator = historyArrayList.iterator();
        while (iterator.hasNext()) {
            boolean duplicate = false;
            TempPayHistoryBean next = iterator.next();
            for (TempPayHistoryBean r : result) {
                // The scan goes on after a match, since only the flag matters.
                if (r.getCarNbr().equals(next.getCarNbr())&&r.getCarNumberColor().equals(next.getCarNumberColor())) {
                    duplicate = true;
                }
            }
            if (!duplicate){
                result.add(next);
            }
        }

        if (result.size()>4){
            ArrayList<TempPayHistoryBean> subList = new ArrayList<>();
            for (int i = 0; i<=3;i++){
                subList.add(result.get(i));
            }
            return subList;
        }

        return result;

    }

    /**
     * Builds a fresh adapter for the grid on each call, and the history section stays hidden when
     * nothing is stored. Tapping an entry queries with saveHistory true, so a successful lookup
     * moves that entry to the front.
     */
    public void loadHistory() {
        ListBaseAdapter<TempPayHistoryBean> adapter = new TempPayHistoryAdapter(this, new TempPayHistoryAdapter.CarColorClickListener() {
            @Override
            public void onCarSelected(String carNum, String carNumColor) {
                queryPlate(carNum,true,carNumColor);
            }
        });
        GridView mRecycle = findViewById(R.id.mRecycle);
        mRecycle.setAdapter(adapter);
        sp = new SharedPreferencesUtil(this);
        String temp = sp.getString("KEY_TEMP_PAY_HISTORY_COLOR");
        LinearLayout ll_history = findViewById(R.id.ll_history);
        if(!TextUtils.isEmpty(temp)){
            ll_history.setVisibility(View.VISIBLE);
            Gson gson = new Gson();
            Type objectType = new LoadedHistoryType().getType();
            ArrayList<TempPayHistoryBean> historyArrayList = gson.fromJson(temp, objectType);
            adapter.setItems(historyArrayList);
        }else{
            ll_history.setVisibility(View.GONE);
        }
    }

    /**
     * Creates a new PlateInputPresenter, suppresses the system soft keyboard, shows the plate
     * keyboard and registers this activity for onPlateInput. If the keyboard still reports hidden,
     * the hide-and-show pair is repeated once.
     */
    public void initPresenter() {
        plateInputPresenter = new PlateInputPresenter(this);
        plateInputPresenter.hideSoftInputMethod();
        plateInputPresenter.showKeyboard();
        plateInputPresenter.setPlateInputView(this);
        if(!plateInputPresenter.isShowing()){
            plateInputPresenter.hideSoftInputMethod();
            plateInputPresenter.showKeyboard();
        }
    }

    /**
     * Every lookup passes through here. It stores the flag, plate and colour in fields for
     * showRecords to read when the presenter answers, then starts the request. A second call
     * before an answer arrives overwrites those fields.
     */
    public void queryPlate(String carNum, boolean isClickHistory, String carNumberColor){
        saveHistory = isClickHistory;
        plateNumber = carNum;
        this.carNumberColor = carNumberColor;
        presenter.loadParkingRecords(plateNumber,carNumberColor);
    }

    /**
     * Called by the radio listener. fillPlateChar, deleteLastChar, submitPlate and
     * saveTempPayHistory all read the stored code.
     */
    public void setCarNumberColor(String carNumberColor) {
        this.carNumberColor = carNumberColor;
    }
}
