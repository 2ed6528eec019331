/*
 * Lets the user pick a VIP park, either from a pinyin-sorted index with a hot list or from keyword
 * search results, and returns the choice to the caller. initUiAndListener attaches the presenter,
 * wires the views and then asks for all parks. showVipParkDetail builds the index from a full
 * list, while each non-empty keystroke triggers a presenter search whose results showVipPark puts
 * in the results list. Picking from either list puts the City into the result intent under
 * "picked_city" with RESULT_OK and finishes.
 */
package com.sysavex.huangshi.ui.activity;

import app.component.ActivityInjectorImpl;
import app.module.ActivityModule;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.City;
import com.sysavex.huangshi.bean.ParkListForVipCardBean;
import com.sysavex.huangshi.ui.view.SideLetterBar;

import app.adapter.CityListAdapter;

import picker.CityIndexAdapter;

import app.view.ParkListView;

import app.presenter.VipParkPresenter;

import util.PinyinUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ParkPickerActivity extends BaseActivity implements View.OnClickListener, ParkListView {
    public TextView backButton;

    public CityIndexAdapter allCitiesAdapter;

    public ListView allCitiesView;
    public SideLetterBar sideLetterBar;
    public EditText searchEdit;
    public ImageView clearButton;
    public ViewGroup emptyView;
    public ListView searchResultView;

    public CityListAdapter searchAdapter;

    /**
     * showCityLists appends to this list and nothing here clears it, so a second call adds the
     * parks again.
     */
    public List<City> allCityList = new ArrayList<>();

    /**
     * Hot parks, kept in the order received, passed to the index adapter.
     */
    public List<City> hotCityList = new ArrayList<>();

    /**
     * Current search results; replaced on every showVipPark and on clear.
     */
    public List<City> searchResultList = new ArrayList<>();
    public VipParkPresenter presenter;

    @Override
    public void setupActivityComponent() {
        ActivityInjectorImpl.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(getApplicationComponent())
                .build()
                .injectParkPickerActivity(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_park_pick_list;
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void initUiAndListener() {
        presenter.attachView(this);
        initViews();

        // Requested after initViews so the list views exist when results are shown.
        presenter.loadVipParks();
    }

    @Override
    public void showVipPark(ParkListForVipCardBean.DataBean data) {
        // Each call replaces searchResultList, so only the latest search results are shown.
        searchResultList = new ArrayList<>();
        for (int i=0;i<data.getParkList().size();i++){
            searchResultList.add(new City(data.getParkList().get(i).getPlName(),"",data.getParkList().get(i).getPlNo(),data.getParkList().get(i).getOrgId()));
        }
        // With no results the empty view appears, and the empty adapter set in afterTextChanged
        // stays in place.
        if (searchResultList == null || searchResultList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            searchAdapter = new CityListAdapter(this, searchResultList);
            searchResultView.setAdapter(searchAdapter);
        }

    }

    @Override
    public void showVipParkDetail(ParkListForVipCardBean.DataBean data) {
        showCityLists(data);
    }

    /**
     * Builds the index. Each park name is converted to pinyin, the pinyin array is sorted with a
     * Chinese Collator, and parks are collected again in that order by matching pinyin. A pinyin
     * shared by k parks matches k sorted entries, and each entry adds all k parks, so those parks
     * appear k×k times.
     */
    public final void showCityLists(ParkListForVipCardBean.DataBean data) {
        int cityCount = data.getParkList().size();
        String[] cityNames = new String[cityCount];
        for (int i = 0; i < data.getParkList().size(); i++) {
            cityNames[i] = PinyinUtils.toPinyin(data.getParkList().get(i).getPlName());
            allCityList.add(new City(data.getParkList().get(i).getPlName(),cityNames[i],data.getParkList().get(i).getPlNo(),data.getParkList().get(i).getOrgId()));
        }
        for (int i = 0; i < data.getHotParkList().size(); i++) {
            hotCityList.add(new City(data.getHotParkList().get(i).getPlName(),"",data.getHotParkList().get(i).getPlNo(),data.getHotParkList().get(i).getOrgId()));
        }
        List<City> list = new ArrayList<>();
        // Only the strings are sorted, not the City objects, so the nested loop below has to look
        // each park up again.
        Arrays.sort(cityNames, Collator.getInstance(Locale.CHINA));
        // 排序之后的值
        for (int i = 0; i < cityCount; i++) {
            String cityName = cityNames[i];
            for (int j = 0; j < allCityList.size(); j++) {
                City city = allCityList.get(j);
                if (city.getPinyin().equals(cityName)) {
                    list.add(allCityList.get(j));
                }
            }
        }
        allCitiesAdapter = new CityIndexAdapter(this, list, hotCityList);
        allCitiesAdapter.setOnCityClickListener(city -> onCityPicked(city));

        allCitiesView.setAdapter(allCitiesAdapter);
    }

    private void onCityPicked(City city) {
        returnPickedCity(city);
    }

    /**
     * The text watcher refers to clearButton, emptyView and searchResultView, which are assigned
     * further down; this works because the watcher only fires on later text changes.
     */
    public final void initViews() {
        backButton = findViewById(R.id.tv_back);
        backButton.setOnClickListener(view -> onBackClick(view));

        allCitiesView = findViewById(R.id.listview_all_city);

        TextView overlayTextView = findViewById(R.id.tv_letter_overlay);
        sideLetterBar = findViewById(R.id.side_letter_bar);
        sideLetterBar.setOverlay(overlayTextView);
        // Letter changes on the side bar scroll the full list through scrollToLetter.
        sideLetterBar.setOnLetterChangedListener(letter -> scrollToLetter(letter));

        searchEdit = findViewById(R.id.et_search);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // Empty text hides the clear button, the empty view and the results list.
                if (TextUtils.isEmpty(keyword)) {
                    clearButton.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    searchResultView.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                    searchResultView.setVisibility(View.VISIBLE);

                    // An empty adapter is set at once so earlier results are not shown while the
                    // new search runs.
                    searchAdapter = new CityListAdapter(ParkPickerActivity.this, new ArrayList<>());
                    searchResultView.setAdapter(searchAdapter);

                    presenter.searchVipParks(keyword);
                }
            }
        });

        emptyView = findViewById(R.id.empty_view);

        searchResultView = findViewById(R.id.listview_search_result);
        searchResultView.setOnItemClickListener((parent, view, position, id) -> onSearchItemClick(parent, view, position, id));

        clearButton = findViewById(R.id.iv_search_clear);
        clearButton.setOnClickListener(this);
    }



    /**
     * The position is looked up in searchAdapter, which is set on searchResultView each time it is
     * replaced, so the two stay in step.
     */
    private void onSearchItemClick(AdapterView<?> parent, View view, int position, long id) {
        City city = searchAdapter.getItem(position);
        returnPickedCity(city);
    }

    public final void returnPickedCity(City city) {
        Intent intent = new Intent();
        intent.putExtra("picked_city", city);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Errors from getLetterPosition or setSelection, including a null allCitiesAdapter before the
     * index is built, are printed and ignored.
     */
    private void scrollToLetter(String letter) {
        try {
            int position = allCitiesAdapter.getLetterPosition(letter);
            allCitiesView.setSelection(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search_clear:
                // setText("") also fires afterTextChanged's empty branch, which hides the same
                // views.
                searchEdit.setText("");
                clearButton.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                searchResultView.setVisibility(View.GONE);
                searchResultList = new ArrayList<>();

                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
