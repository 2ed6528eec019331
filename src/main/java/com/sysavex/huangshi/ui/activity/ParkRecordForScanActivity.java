package com.sysavex.huangshi.ui.activity;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.ui.fragment.Frg_ParkRecordBackForScan;
import com.sysavex.huangshi.ui.fragment.Frg_ParkRecordParkingForScan;
import com.sysavex.huangshi.ui.widget.CustomScrollViewPager;

import app.adapter.TabPagerAdapter;

import java.util.ArrayList;

/**
 * The orders of one plate, opened from a park QR scan or the temporary payment when the plate has
 * several orders: parked now (tab 0) and to pay (tab 1). Extras: "carNum", "carNumberColor" and
 * "index", the tab shown first. No login is needed, and the two lists inject themselves.
 */
public class ParkRecordForScanActivity extends BaseActivity {

    public static final int TAB_PARKING = 0;
    public static final int TAB_BACK = 1;

    public TextView mTvTitle;
    public TabLayout mMainTab;
    public CustomScrollViewPager mMainViewpager;

    /**
     * Never null: textExtra turns a missing or empty extra into "".
     */
    public String carNum = "";
    public String carNumberColor = "";

    public Frg_ParkRecordParkingForScan parkingFragment;
    public Frg_ParkRecordBackForScan backFragment;
    public TabPagerAdapter pagerAdapter;
    public ArrayList<String> tabTitles = new ArrayList<>();
    public ArrayList<Fragment> pageFragments = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_park_record_for_scan;
    }

    /**
     * No injected members: each list builds its own presenter.
     */
    @Override
    public void setupActivityComponent() {
    }

    @Override
    public void initUiAndListener() {
        mTvTitle = findViewById(R.id.tv_title);
        mMainTab = findViewById(R.id.main_tab);
        mMainViewpager = findViewById(R.id.main_viewpager);
        carNum = textExtra("carNum");
        carNumberColor = textExtra("carNumberColor");
        // The title doubles as the back button. A missing plate shows just "< ".
        mTvTitle.setText("< " + carNum);
        mTvTitle.setOnClickListener(v -> onBackPressed());

        // Added in ascending index order; the reverse order would throw on the empty list.
        tabTitles.add(TAB_PARKING, "停车中");
        tabTitles.add(TAB_BACK, "待缴费");

        // Both lists take (plate, plate colour): their presenters query by plate and colour, the
        // parked list through (carNum, carNumberColor) and the unpaid list through
        // (carNum, orgId "" = the user's own, carNumberColor).
        parkingFragment = new Frg_ParkRecordParkingForScan(carNum, carNumberColor);
        backFragment = new Frg_ParkRecordBackForScan(carNum, carNumberColor);
        pageFragments.add(parkingFragment);
        pageFragments.add(backFragment);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), pageFragments, tabTitles);
        mMainTab.setupWithViewPager(mMainViewpager);
        // With two pages, a limit of 1 keeps both lists alive while switching tabs.
        mMainViewpager.setOffscreenPageLimit(1);
        mMainViewpager.setAdapter(pagerAdapter);

        int index = getIntent().getIntExtra("index", TAB_PARKING);
        // Anything but 1 opens the parked tab, including a missing extra or a value like 2.
        if (index != TAB_BACK) {
            index = TAB_PARKING;
        }
        mMainViewpager.setCurrentItem(index, false);
    }

    /**
     * Returns "" for a missing or empty extra, never null.
     */
    private String textExtra(String name) {
        String value = getIntent().getStringExtra(name);
        return TextUtils.isEmpty(value) ? "" : value;
    }
}
