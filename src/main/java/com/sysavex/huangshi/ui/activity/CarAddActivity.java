/*
 * Collects a vehicle plate one character at a time from an on-screen plate keyboard into a row of
 * single-character cells, then submits it as a new car for the user. Key presses come in through
 * onKeyInput, which feeds appendPlateChar and removeLastPlateChar; these fill the first empty cell
 * or clear the last filled one, in a fixed order. The checked radio button sets plateColor, and
 * only code "4" lets the sixth cell be used, so it also decides whether a plate needs 8 or 7
 * characters. The ActivityQueryView callback setRefreshEnabled hands the plate and a success flag
 * back to the calling screen and closes this one.
 */
package com.sysavex.huangshi.ui.activity;

import app.component.ActivityInjectorImpl;
import app.module.ActivityModule;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.CarQueryResponse;
import com.sysavex.huangshi.bean.QueryActivityByOrgIdRespnse;

import javax.inject.Inject;

import app.view.ActivityQueryView;

import app.presenter.CarListPresenter;

import keyboard.PlateInputPresenter;

import java.util.ArrayList;
import java.util.List;

public class CarAddActivity extends BaseActivity implements PlateInputPresenter.PlateInputView, ActivityQueryView {
    @BindView(R.id.tv_province)
    public TextView tv_province;
    @BindView(R.id.tv_province_type)
    public TextView tv_province_type;
    @BindView(R.id.tv_num1)
    public TextView tv_num1;
    @BindView(R.id.tv_num2)
    public TextView tv_num2;
    @BindView(R.id.tv_num3)
    public TextView tv_num3;
    @BindView(R.id.tv_num4)
    public TextView tv_num4;
    @BindView(R.id.tv_num5)
    public TextView tv_num5;
    @BindView(R.id.tv_num6)
    public TextView tv_num6;
    @BindView(R.id.line6)
    public View line6;
    @BindView(R.id.cb_new_energy)
    public CheckBox cb_new_energy;
    @BindView(R.id.gr_car_type)
    public RadioGroup gr_car_type;
    @BindView(R.id.rb_bule)
    public RadioButton rb_bule;
    @BindView(R.id.rb_yellow)
    public RadioButton rb_yellow;
    @BindView(R.id.rb_white)
    public RadioButton rb_white;
    @BindView(R.id.rb_black)
    public RadioButton rb_black;
    @BindView(R.id.rb_green)
    public RadioButton rb_green;
    @Inject
    public CarListPresenter presenter;

    /**
     * Created in initPlateHelper and registered there as the key listener; whether it is showing
     * decides if back hides the keyboard or closes the screen.
     */
    public PlateInputPresenter plateHelper;

    /**
     * Kept in step with the radio group by onPlateTypeChanged, "0" to "4" for the five buttons in
     * order; "4" is the only value that lets the sixth cell be filled, read and counted.
     */
    public String plateColor="0";//车牌颜色
    /**
     * Assembled by onClick from the cells and sent back by setRefreshEnabled; it stays empty until
     * the quick-add button is pressed.
     */
    public String plateNumber="";


    @Override
    public int getLayout() {
        return R.layout.activity_car_add;
    }

    @Override
    public void initUiAndListener() {
        // The on-screen back button follows the same rule as the hardware back key in onKeyDown.
        findViewById(R.id.rl_back).setOnClickListener(this::onBackClick);
        // The helper must exist before the delayed fill and any key input, because both call into
        // plateHelper.
        initPlateHelper();
        presenter.attachView(this);

        //显示隐藏车牌
        cb_new_energy.setOnCheckedChangeListener(this::onNewEnergyToggled);

        findViewById(R.id.btn_cancel).setOnClickListener(this::onCancelClick);
        findViewById(R.id.btn_next).setOnClickListener(this::onNextClick);

        // Runs 300 ms later on the looper of the thread running this method. If the user has
        // already filled cells, the two default characters go into the next empty ones.
        new Handler().postDelayed(this::fillDefaultPlate, 300);

        // The listener is set before the blue button is checked, so checking it runs
        // onPlateTypeChanged once and applies colour "0" with the sixth cell hidden.
        gr_car_type.setOnCheckedChangeListener(this::onPlateTypeChanged);
        rb_bule.setChecked(true);
    }

    private void onBackClick(View view) {
        if (plateHelper.isShowing()) {
            plateHelper.hide();
        } else {
            finish();
        }
    }

    /**
     * Hiding also clears the sixth cell so no leftover character is read later. plateColor is not
     * changed here, so whether the sixth cell is filled and counted still depends on the radio
     * group.
     */
    private void onNewEnergyToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked){
            cb_new_energy.setText("切换普通车牌");
            tv_num6.setVisibility(View.VISIBLE);
            line6.setVisibility(View.VISIBLE);
        }else {
            cb_new_energy.setText("切换新能源车牌");
            tv_num6.setVisibility(View.GONE);
            line6.setVisibility(View.GONE);
            tv_num6.setText(null);
        }
    }

    private void onCancelClick(View view) {
        plateHelper.hide();
    }

    private void onNextClick(View view) {
        plateHelper.show();
    }

    /**
     * Each character goes through appendPlateChar, so the first one also sets provinceFilled on
     * the helper when the province cell was empty.
     */
    private void fillDefaultPlate() {
        appendPlateChar("鄂");
        appendPlateChar("B");
    }

    /**
     * The checks run one after another, and a RadioGroup has only one button checked. Any colour
     * other than green hides and clears the sixth cell, so a 7-character plate cannot carry an
     * eighth character.
     */
    private void onPlateTypeChanged(RadioGroup group, int checkedId) {
        if (rb_bule.isChecked()){
            plateColor = "0";
        }
        if (rb_yellow.isChecked()){
            plateColor = "1";
        }
        if (rb_white.isChecked()){
            plateColor = "2";
        }
        if (rb_black.isChecked()){
            plateColor = "3";
        }
        if (rb_green.isChecked()){
            plateColor = "4";
            tv_num6.setVisibility(View.VISIBLE);
            line6.setVisibility(View.VISIBLE);
        }else {
            tv_num6.setVisibility(View.GONE);
            line6.setVisibility(View.GONE);
            tv_num6.setText(null);
        }
    }

    /**
     * The result is RESULT_OK even when enabled is false; the caller reads the presentSuccess
     * extra to tell success from failure.
     */
    @Override
    public void setRefreshEnabled(boolean enabled) {
        Intent intent = new Intent();
        intent.putExtra("plate", plateNumber);
        intent.putExtra("presentSuccess", enabled);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onKeyInput(boolean delete, String key) {
        if (delete) {
            this.removeLastPlateChar();
        } else if (!"I".equalsIgnoreCase(key) && !"O".equalsIgnoreCase(key)) {
            this.appendPlateChar(key);
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void onComplete() {
        tologin();
    }

    @Override
    public void onClear() {
        showSpotDialog();
    }

    @Override
    public void onFinish() {
        dismissSpotDialog();
    }

    /**
     * Joins the cells in display order, and empty cells add nothing. For example, with blue
     * checked and cells 鄂, B, 1, 2, 3, 4, 5, the plate is 7 characters long and is submitted; with
     * green, the sixth cell must also be filled to reach 8.
     */
    @OnClick(R.id.btn_quick_add)
    public void onClick() {
        plateNumber=tv_province.getText().toString()+tv_province_type.getText().toString();
        plateNumber=plateNumber+tv_num1.getText().toString()+tv_num2.getText().toString()+tv_num3.getText().toString()+tv_num4.getText().toString()+tv_num5.getText().toString();
        if ("4".equalsIgnoreCase(plateColor)){
            plateNumber=plateNumber+tv_num6.getText().toString();
        }


        // Each cell holds one key, so length counts filled cells: green needs eight and every
        // other colour seven.
        if ("4".equalsIgnoreCase(plateColor) && plateNumber.length()==8){
            submitPlate(plateNumber);
        }else if (!"4".equalsIgnoreCase(plateColor) && plateNumber.length()==7){
            submitPlate(plateNumber);
        }else {
            showToast("请输入正确的车牌号码");
        }
    }

    /**
     * The substring drops the first and last characters, so only the inner ones are checked
     * against the three rejected characters; this needs a plate of at least 2 characters, which
     * onClick's length checks ensure. Otherwise a one-car list with this plate and the current
     * colour goes to the presenter with code "00".
     */
    public final void submitPlate(String plate){
        if (plate.substring(1,plate.length()-1).contains("学") || plate.substring(1,plate.length()-1).contains("警") || plate.substring(1,plate.length()-1).contains("挂")){
            showToast("请输入正确车牌");
        }else {
            List<CarQueryResponse.DataBean> newCars = new ArrayList<>();
            CarQueryResponse.DataBean newCar = new CarQueryResponse.DataBean();
            newCar.setCarNumber(plate);
            newCar.setCarNumberColor(plateColor);
            newCars.add(newCar);
            presenter.updateUserCars(newCars,"00");
        }
    }

    @Override
    public void showActivities(ArrayList<QueryActivityByOrgIdRespnse.DataBean> activities) {

    }

    @Override
    public void showCarQuery(List<CarQueryResponse.DataBean> cars) {

    }

    /**
     * Pairs with attachView in initUiAndListener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press closes the plate keyboard if it is
        // open, and only a later press finishes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (plateHelper.isShowing()) {
                plateHelper.hide();
            } else {
                finish();
            }

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void setupActivityComponent() {
        // Fills the @Inject presenter field through the generated injector.
        ActivityInjectorImpl.builder().applicationComponent(getApplicationComponent()).activityModule(new ActivityModule(this)).build().injectCarAddActivity(this);
    }

    /**
     * Writes s into the first empty cell in the order province, province type, num1 to num5, then
     * num6 only when plateColor is "4"; once every usable cell is full, the key is ignored.
     * Filling the province cell sets provinceFilled on the helper and refreshes it.
     */
    public final void appendPlateChar(String s) {
        if (TextUtils.isEmpty(this.tv_province.getText().toString())) {
            this.tv_province.setText(s);
            this.plateHelper.provinceFilled = true;
            this.plateHelper.refresh();
        } else if (TextUtils.isEmpty(this.tv_province_type.getText().toString())) {
            this.tv_province_type.setText(s);
        } else if (TextUtils.isEmpty(this.tv_num1.getText().toString())) {
            this.tv_num1.setText(s);
        } else if (TextUtils.isEmpty(this.tv_num2.getText().toString())) {
            this.tv_num2.setText(s);
        } else if (TextUtils.isEmpty(this.tv_num3.getText().toString())) {
            this.tv_num3.setText(s);
        } else if (TextUtils.isEmpty(this.tv_num4.getText().toString())) {
            this.tv_num4.setText(s);
        } else if (TextUtils.isEmpty(this.tv_num5.getText().toString())) {
            this.tv_num5.setText(s);
        } else if ("4".equalsIgnoreCase(plateColor) && TextUtils.isEmpty(this.tv_num6.getText().toString())){
            this.tv_num6.setText(s);
        }

    }

    /**
     * Mirrors appendPlateChar by clearing the last filled cell, with num6 checked first only for
     * colour "4". Clearing the province cell resets provinceFilled and refreshes the helper, and
     * nothing happens when every cell is empty.
     */
    public final void removeLastPlateChar()   {
        if ("4".equalsIgnoreCase(plateColor) && !TextUtils.isEmpty(this.tv_num6.getText().toString())) {
            this.tv_num6.setText(null);
        }else if (!TextUtils.isEmpty(this.tv_num5.getText().toString())) {
            this.tv_num5.setText(null);
        } else if (!TextUtils.isEmpty(this.tv_num4.getText().toString())) {
            this.tv_num4.setText(null);
        } else if (!TextUtils.isEmpty(this.tv_num3.getText().toString())) {
            this.tv_num3.setText(null);
        } else if (!TextUtils.isEmpty(this.tv_num2.getText().toString())) {
            this.tv_num2.setText(null);
        } else if (!TextUtils.isEmpty(this.tv_num1.getText().toString())) {
            this.tv_num1.setText(null);
        } else if (!TextUtils.isEmpty(this.tv_province_type.getText().toString())) {
            this.tv_province_type.setText(null);
        } else if (!TextUtils.isEmpty(this.tv_province.getText().toString())) {
            this.tv_province.setText(null);
            this.plateHelper.provinceFilled = false;
            this.plateHelper.refresh();
        }
    }

    /**
     * Shows the keyboard at once; if it still reports not showing after the listener is set, it is
     * prepared and shown a second time.
     */
    public final void initPlateHelper() {
        this.plateHelper = new PlateInputPresenter(this);
        this.plateHelper.prepare();
        this.plateHelper.show();
        this.plateHelper.setOnKeyInputListener(this);
        if (!this.plateHelper.isShowing()) {
            this.plateHelper.prepare();
            this.plateHelper.show();
        }

    }

    @Override
    public void onCarsUpdated() {

    }
}
