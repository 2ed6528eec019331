/*
 * Swaps search fragments in the activity's R.id.content container and tells a SwitchView whether
 * it is enabled. showPoi shows results for a city and query and enables the view. showPoiHistory
 * shows the search history and disables it. attachView must run before either call, because both
 * call view.setEnabled after committing.
 */
package app.presenter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.R;
import com.sysavex.huangshi.ui.fragment.FrgPoi;
import com.sysavex.huangshi.ui.fragment.FrgPoiHistory;

import app.view.SwitchView;

import app.base.BaseView;

/**
 * 搜索
 */

public class PoiPresenter {

    public  SwitchView view;
    public FragmentManager fragmentManager;

    public PoiPresenter(AppCompatActivity activity) {
        // The fragment manager is read once from the activity, at construction.
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    public void attachView(BaseView baseView) {
        view = (SwitchView) baseView;
    }

    public void detachView() {

    }

    public void showPoi(String city, String query) {
        FrgPoi frgPoi = FrgPoi.newInstance(city, query, true);
        FragmentTransaction ft = this.fragmentManager.beginTransaction();
        ft.replace(R.id.content, frgPoi);
        // commit only schedules the replacement. The fragment appears when the manager runs
        // pending transactions, after setEnabled below has already run.
        ft.commit();
        view.setEnabled(true);
    }

    public void showPoiHistory() {
        FrgPoiHistory frgPoiHistory = FrgPoiHistory.newInstance();
        FragmentTransaction ft = this.fragmentManager.beginTransaction();
        // replace removes whatever fragment currently sits in the container, so only one of the
        // two is shown at a time.
        ft.replace(R.id.content, frgPoiHistory);
        ft.commit();
        view.setEnabled(false);
    }
}
