/*
 * Shows a three-page swipeable instruction screen with dot indicators, and on Android 6.0 and
 * later asks for location, phone-state and audio permissions. initUiAndListener connects the pager
 * to an adapter backed by the fragments list, then init fills that list with three FrgInstruction
 * pages built from the "show" extra. onPageSelected keeps currentPage and previousPage in step so
 * updateDots can move the highlight from the old dot to the new one. Tapping the go text closes
 * the activity.
 */
package com.sysavex.huangshi.ui.activity;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions3.RxPermissions;
import com.sysavex.huangshi.R;
import com.sysavex.huangshi.base.BaseActivity;
import com.sysavex.huangshi.ui.fragment.FrgInstruction;

import java.util.ArrayList;
import java.util.List;

public class Aty_Instruction extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.dot_1)
    public View dot_1;
    @BindView(R.id.dot_2)
    public View dot_2;
    @BindView(R.id.dot_3)
    public View dot_3;
    @BindView(R.id.tv_go)
    public TextView tv_go;
    @BindView(R.id.id_page_vp)
    public ViewPager viewPager;

    public List<Fragment> fragments = new ArrayList<>();
    public List<View> dotViews = new ArrayList<>();
    /**
     * Both indexes point into dotViews, so they must stay within 0..2 for updateDots to work.
     */
    public int currentPage = 0;
    public int previousPage = 0;
    public FrgInstruction currentFragment;
    public Boolean showFlag;
    public String[] permissions = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.READ_PHONE_STATE", "android.permission.RECORD_AUDIO"};

    public InstructionPagerAdapter pagerAdapter;

    @Override
    public void initUiAndListener() {
        viewPager.addOnPageChangeListener(this);
        // The adapter has to exist before init runs, because init calls notifyDataSetChanged on
        // it.
        pagerAdapter = new InstructionPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Defaults to false when the starting intent carries no "show" extra.
        showFlag = getIntent().getBooleanExtra("show",false);
        init();

        // Runtime permissions exist only from API 23. The request result is not observed here.
        if (Build.VERSION.SDK_INT > 22) {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(permissions).subscribe();
        }
    }

    public final void init() {
        // Dot order matches page order, so pager position i lights dotViews index i.
        dotViews.add(dot_1);
        dotViews.add(dot_2);
        dotViews.add(dot_3);
            if(showFlag){
            // Pages are numbered 1 to 3 while pager positions run 0 to 2. currentFragment is left
            // holding the third page.
            for (int i = 1; i <= 3; i++) {
                currentFragment = FrgInstruction.newInstance(i,showFlag);
                fragments.add(currentFragment);
            }
        } else {
            for (int i = 1; i <= 3; i++) {
                currentFragment = FrgInstruction.newInstance(i,showFlag);
                fragments.add(currentFragment);
            }

        }

        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(currentPage);
        updateDots();
    }

    public class InstructionPagerAdapter extends FragmentPagerAdapter {
        public InstructionPagerAdapter() {
            super(Aty_Instruction.this.getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // For example, swiping from page 0 to 1 sets previousPage 0 and currentPage 1, so dot 0
        // goes back to normal and dot 1 gets focus.
        previousPage = currentPage;
        currentPage = position;
        updateDots();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void updateDots() {
        // The order of these two calls matters. On the first call both indexes are 0, and the
        // focus drawable wins because it is applied last.
        dotViews.get(previousPage).setBackgroundResource(R.drawable.dot_instruction_normal);
        dotViews.get(currentPage).setBackgroundResource(R.drawable.dot_instruction_focus);
    }

    @OnClick(R.id.tv_go)
    public void onGoonClick(View view) {
        finish();
    }


    @Override
    public void setupActivityComponent() {
    }

    @Override
    public int getLayout() {
        return R.layout.aty_instruction;
    }
}
