package app.view;

import com.sysavex.huangshi.bean.FreeParkingSpace;
import com.sysavex.huangshi.bean.PotInfo;

import app.base.BaseView;

/**
 * Callbacks for the park details screen: the park's details and a free-space notice near it.
 * ParkSearchPresenter reports the details through showPotDetail, which hands them to
 * onPotInfoLoaded.
 */
public interface ParkSearchView extends BaseView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    /**
     * A free parking space near the park, shown to the user as a notice.
     */
    void locationMessage(FreeParkingSpace.DataBean data);

    void onPotInfoLoaded(PotInfo potInfo);

    /**
     * ParkSearchPresenter calls this name; screens implement onPotInfoLoaded.
     */
    default void showPotDetail(PotInfo potInfo) {
        onPotInfoLoaded(potInfo);
    }
}
