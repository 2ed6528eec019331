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
 * (FrgPoiHistory); a search (the search key or button) shows the places and parks found for the
 * text (FrgPoi), and clearing the box goes back to the history. Each search keeps the place it
 * found in the history, so it runs on request rather than on every key. The chosen place goes
 * back to the map as the "poi" extra. Extra "city": the city to search in, empty when the map had
 * no location fix yet.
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
        // A missing city becomes "" and goes to showPoi as it is.
        city = cityExtra == null ? "" : cityExtra;

        findViewById(R.id.iv_back).setOnClickListener(view -> onBackPressed());
        searchEdit = findViewById(R.id.et_search);
        clearButton = findViewById(R.id.iv_search_clear);
        // Setting "" fires afterTextChanged, which brings the history back.
        clearButton.setOnClickListener(view -> searchEdit.setText(""));
        findViewById(R.id.tv_search).setOnClickListener(view -> search(searchEdit.getText().toString()));

        presenter.attachView(this);
        // Loaded here because the box starts empty and no text change has happened yet to show it.
        presenter.showPoiHistory();

        // Reacts only when the text becomes blank; typing alone never searches.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    presenter.showPoiHistory();
                }
            }
        });
        // Returning true consumes the search action; other actions keep their default handling.
        searchEdit.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(v.getText().toString());
                return true;
            }
            return false;
        });
    }

    /**
     * Blank text shows the history; any other text is searched.
     */
    public final void search(String text) {
        // Trimmed, so the query "  park " is searched as "park".
        String query = text.trim();
        if (TextUtils.isEmpty(query)) {
            presenter.showPoiHistory();
        } else {
            presenter.showPoi(city, query);
        }
    }

    /**
     * The clear button comes with the results: clearing the box leads back to the history.
     */
    @Override
    public void setEnabled(boolean enabled) {
        // The presenter switches the clear button through this call.
        clearButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Called by the result and history lists: hands the place back to the map.
     */
    public void selectPoi(PoiBean poiBean) {
        Intent data = new Intent();
        // The map reads the chosen place under "poi".
        data.putExtra("poi", poiBean);
        setResult(RESULT_OK, data);
        // Finishes right after setting the result, so the result is delivered on return.
        finish();
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
