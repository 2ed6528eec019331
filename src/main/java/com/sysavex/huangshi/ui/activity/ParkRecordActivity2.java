package com.sysavex.huangshi.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.ui.fragment.FrgParkRecordBack;
import com.sysavex.huangshi.ui.fragment.FrgParkRecordFinish;
import com.sysavex.huangshi.ui.fragment.FrgParkRecordParking;
import com.sysavex.huangshi.ui.widget.CustomScrollViewPager;

import app.adapter.TabPagerAdapter;
import app.component.ActivityInjectorImpl;
import app.module.ActivityModule;

import java.util.ArrayList;

/**
 * 停车记录: the user's parking records in three tabs, in this order: parked now
 * (FrgParkRecordParking), unpaid (FrgParkRecordBack) and finished (FrgParkRecordFinish). The
 * "index" extra picks the tab shown first (0 when missing). The title bar's manage button belongs
 * to the finished tab, which shows it only while it is the current page and has records, and reads
 * its text as the mode, so the text starts as exactly "管理".
 */
public class ParkRecordActivity2 extends BaseActivity {

    /**
     * These are positions in both tabTitles and pageFragments, so the order in which pages are
     * added must match them.
     */
    public static final int TAB_PARKING = 0;
    public static final int TAB_BACK = 1;
    public static final int TAB_FINISH = 2;

    public static final String MANAGE_TEXT = "管理";

    public TextView mTvTitle;
    public TextView mTvManage;
    public TabLayout mMainTab;
    public CustomScrollViewPager mMainViewpager;

    public FrgParkRecordParking parkingFragment;
    public FrgParkRecordBack backFragment;
    public FrgParkRecordFinish finishFragment;
    public TabPagerAdapter pagerAdapter;

    public ArrayList<String> tabTitles = new ArrayList<>();
    public ArrayList<Fragment> pageFragments = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_park_record_main;
    }

    @Override
    public void setupActivityComponent() {
        ActivityInjectorImpl.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(getApplicationComponent())
                .build()
                .injectParkRecordActivity2(this);
    }

    @Override
    public void initUiAndListener() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvManage = findViewById(R.id.tv_manage);
        mMainTab = findViewById(R.id.main_tab);
        mMainViewpager = findViewById(R.id.main_viewpager);
        mTvTitle.setOnClickListener(v -> onBackPressed());
        // Hidden at first; only the finished list decides when it shows.
        mTvManage.setText(MANAGE_TEXT);
        mTvManage.setVisibility(View.GONE);

        // add(index, …) on a list that starts empty works only in this ascending order. Adding
        // TAB_FINISH first would throw IndexOutOfBoundsException.
        tabTitles.add(TAB_PARKING, "停车中");
        tabTitles.add(TAB_BACK, "待缴费");
        tabTitles.add(TAB_FINISH, "已完成");

        parkingFragment = new FrgParkRecordParking();
        backFragment = new FrgParkRecordBack();
        // The finished list wires the manage button itself and checks the pager's current page.
        finishFragment = new FrgParkRecordFinish(mTvManage, mMainViewpager);
        pageFragments.add(parkingFragment);
        pageFragments.add(backFragment);
        pageFragments.add(finishFragment);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), pageFragments, tabTitles);
        // Called before setAdapter. TabLayout then picks up the adapter when it is set and builds
        // the tabs from its page titles.
        mMainTab.setupWithViewPager(mMainViewpager);
        // All three lists stay alive, so switching tabs does not reload them.
        mMainViewpager.setOffscreenPageLimit(2);
        mMainViewpager.setAdapter(pagerAdapter);
        mMainViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateManageButton(position);
            }
        });

        // An out-of-range value falls back to the first tab. For example, 5 or -1 opens "停车中".
        int index = getIntent().getIntExtra("index", TAB_PARKING);
        if (index < 0 || index >= pageFragments.size()) {
            index = TAB_PARKING;
        }
        mMainViewpager.setCurrentItem(index, false);
        // Moving to a page that is already current (for example index 0) fires no onPageSelected,
        // so the button is set here as well.
        updateManageButton(index);
    }

    /**
     * Only the finished tab has a manage mode; on the other tabs the button is hidden.
     */
    public void updateManageButton(int position) {
        if (position == TAB_FINISH) {
            // The finished list applies its own rule: shown only while it has records.
            finishFragment.updateManageVisibility();
        } else {
            mTvManage.setVisibility(View.GONE);
        }
    }
}
