package com.sysavex.huangshi.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.CityBean;

import app.adapter.CityAdapter;
import app.adapter.CityAdapter2;
import app.component.ActivityInjectorImpl;
import app.module.ActivityModule;
import app.presenter.CityViolationPresenter;
import app.view.CityView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Traffic-violation query: the user picks the province and city where to look, enters the plate
 * (and the engine number where the city asks for it) and queries. When the query succeeds the
 * violations are listed by ViolationsListActivity, which gets the same query as the "params"
 * extra. CityViolationPresenter answers on its io thread, so every callback moves to the main
 * thread first.
 */
public class ViolationsActivity extends BaseActivity implements CityView {

    @Inject
    public CityViolationPresenter presenter;

    public CityAdapter2 provinceAdapter;
    public CityAdapter cityAdapter;
    public List<CityBean> provinces = new ArrayList<>();
    public String provinceName;
    public String cityName;
    /**
     * The query last sent, handed to the list screen when it succeeds.
     */
    public HashMap<String, String> params;

    public TextView tvCity;
    public EditText etCarNumber;
    public EditText etEngine;

    @Override
    public int getLayout() {
        return R.layout.activity_violations;
    }

    @Override
    public void setupActivityComponent() {
        ActivityInjectorImpl.builder()
                .activityModule(new ActivityModule(this))
                .appComponent(getApplicationComponent())
                .build()
                .injectViolationsActivity(this);
    }

    @Override
    public void initUiAndListener() {
        findViewById(R.id.iv_back).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.btn_query).setOnClickListener(view -> query());
        tvCity = findViewById(R.id.tv_city);
        etCarNumber = findViewById(R.id.et_car_number);
        etEngine = findViewById(R.id.et_engine);

        RecyclerView provinceList = findViewById(R.id.rv_province);
        provinceList.setLayoutManager(new LinearLayoutManager(this));
        // Only the code is used. The province name is read back from provinces in selectProvince.
        provinceAdapter = new CityAdapter2(this, (code, name) -> selectProvince(code));
        provinceList.setAdapter(provinceAdapter);

        RecyclerView cityList = findViewById(R.id.rv_city);
        cityList.setLayoutManager(new LinearLayoutManager(this));
        cityAdapter = new CityAdapter(this, city -> selectCity(city));
        cityList.setAdapter(cityAdapter);

        // Attached before the first request is sent.
        presenter.attachView(this);
        presenter.loadCities();
    }

    /**
     * Shows the cities of the province with this code.
     */
    public final void selectProvince(String code) {
        // An unknown code changes nothing: provinceName and the city list stay as they were.
        for (CityBean province : provinces) {
            if (TextUtils.equals(province.getProvince_code(), code)) {
                provinceName = province.getProvince();
                // The adapter empties the list it holds before taking a new one, so it gets a copy.
                List<CityBean.CitysEntity> cities = new ArrayList<>();
                if (province.getCitys() != null) {
                    cities.addAll(province.getCitys());
                }
                cityAdapter.setData(cities);
                return;
            }
        }
    }

    /**
     * Only this method sets cityName. Picking another province keeps the city picked before, until
     * a new city is picked.
     */
    public final void selectCity(CityBean.CitysEntity city) {
        cityName = city.getCity_name();
        tvCity.setText(provinceName + " " + cityName);
    }

    public final void query() {
        // Plates are sent upper-case. Locale.ROOT keeps a letter like i from changing under locale
        // rules such as Turkish.
        String plate = etCarNumber.getText().toString().trim().toUpperCase(Locale.ROOT);
        // The city is checked first, so with both missing only the city prompt shows.
        if (TextUtils.isEmpty(cityName)) {
            showToast("请选择查询城市");
            return;
        }
        if (TextUtils.isEmpty(plate)) {
            showToast("请输入车牌号");
            return;
        }
        // Every query builds a new map, so params always holds the query sent last.
        params = new HashMap<>();
        params.put("province", provinceName);
        params.put("city", cityName);
        params.put("hphm", plate);
        // "02" is the plate type of small cars.
        params.put("hpzl", "02");
        // engineno is sent only when something is entered. Without it the key is absent, not
        // empty.
        String engine = etEngine.getText().toString().trim();
        if (!TextUtils.isEmpty(engine)) {
            params.put("engineno", engine);
        }
        // onFinish closes this dialog.
        showSpotDialog();
        presenter.queryViolation(params);
    }

    @Override
    public void clearData() {
    }

    @Override
    public void onFinish() {
        runOnUiThread(() -> dismissSpotDialog());
    }

    @Override
    public void showCities(final ArrayList<CityBean> cities) {
        // The presenter refills this same list on a later load, so the screen keeps a copy.
        final List<CityBean> copy = new ArrayList<>(cities);
        runOnUiThread(() -> {
            provinces = copy;
            provinceAdapter.setCities(new ArrayList<>(copy));
            // Until the user picks, the first province and its first city are chosen.
            if (!copy.isEmpty()) {
                CityBean first = copy.get(0);
                selectProvince(first.getProvince_code());
                // cityName is only filled while empty, so a reload does not replace a city already
                // picked. The city list still switches to the first province.
                if (cityName == null && first.getCitys() != null && !first.getCitys().isEmpty()) {
                    selectCity(first.getCitys().get(0));
                }
            }
        });
    }

    @Override
    public void showMessage(final String message) {
        runOnUiThread(() -> showToast(message));
    }

    @Override
    public void showViolationResult() {
        // Hands over params as it is when the answer arrives, which is the map of the query built
        // last.
        runOnUiThread(() -> {
            Intent intent = new Intent(ViolationsActivity.this, ViolationsListActivity.class);
            intent.putExtra("params", params);
            startActivity(intent);
        });
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
