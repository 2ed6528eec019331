package com.sysavex.huangshi.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.bean.PoiBean;

import app.component.ActivityInjectorImpl;
import app.module.ActivityModule;
import app.presenter.PoiPresenter;
import app.view.SwitchView;

import javax.inject.Inject;

/**
 * Destination search of the map tab. With an empty search box it shows the search history
 * (FrgPoiHistory); as the user types it shows the places and parks found for the text
 * (FrgPoi). The chosen place goes back to the map as the "poi" extra. Extra "city": the city to
 * search in, empty when the map had no location fix yet.
 */
public class PoiSearchActivity extends BaseActivity implements SwitchView {

    @Inject
    public PoiPresenter presenter;

    public EditText searchEdit;
    public ImageView clearButton;
    public String city = "";

    @Override
    public int getLayout() {
        return R.layout.activity_poi_search;
    }

    @Override
    public void setupActivityComponent() {
        ActivityInjectorImpl.builder()
                .activityModule(new ActivityModule(this))
                .appComponent(getApplicationComponent())
                .build()
                .injectPoiSearchActivity(this);
    }

    @Override
    public void initUiAndListener() {
        String cityExtra = getIntent().getStringExtra("city");
        city = cityExtra == null ? "" : cityExtra;

        findViewById(R.id.iv_back).setOnClickListener(view -> onBackPressed());
        searchEdit = findViewById(R.id.et_search);
        clearButton = findViewById(R.id.iv_search_clear);
        clearButton.setOnClickListener(view -> searchEdit.setText(""));

        presenter.attachView(this);
        presenter.showPoiHistory();

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString());
            }
        });
        searchEdit.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(v.getText().toString());
                return true;
            }
            return false;
        });
    }

    /**
     * Blank text goes back to the history; any other text is searched.
     */
    public final void search(String text) {
        String query = text.trim();
        if (TextUtils.isEmpty(query)) {
            presenter.showPoiHistory();
        } else {
            presenter.showPoi(city, query);
        }
    }

    /**
     * The results are shown while the search box has text, which is when it can be cleared.
     */
    @Override
    public void setEnabled(boolean enabled) {
        clearButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Called by the result and history lists: hands the place back to the map.
     */
    public void selectPoi(PoiBean poiBean) {
        Intent data = new Intent();
        data.putExtra("poi", poiBean);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
