/*
 * Extends BaseView with callbacks that fill a screen from several sources: counts, a list of
 * androidx Fragments, activities from ActivityListByJumpType, a coupon bean, a FreeParkingSpace
 * bean, banner sizes and notices.
 */
package app.view;

import androidx.fragment.app.Fragment;

import com.sysavex.huangshi.bean.ActivityListByJumpType;
import com.sysavex.huangshi.bean.FreeParkingSpace;
import com.sysavex.huangshi.bean.UserPersoGetCouponAndOpenBean;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseView;

public interface HomeView extends BaseView {

    void showLoading();

    void hideLoading();

    /**
     * All three counts arrive in one call, so the figures are updated together rather than one by
     * one.
     */
    void showNumbers(int lotParkCount, int freeSpaceCount, int activityCount);

    void showFragments(List<Fragment> list);

    void showActivities(ArrayList<ActivityListByJumpType.DataBean> activityList);

    void showCouponOpen(UserPersoGetCouponAndOpenBean.DataBean resultData);

    void showNotice(String error);

    void showBanner(int size, int size2, int size3);

    void locationMessage(FreeParkingSpace.DataBean data);
}
