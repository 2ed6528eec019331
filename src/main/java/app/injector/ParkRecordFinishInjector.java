package app.injector;

import com.sysavex.huangshi.ui.fragment.FrgParkRecordFinish;

import app.presenter.ParkingOrderPresenter;

/**
 * Members injection of the finished parking records tab (FrgParkRecordFinish): its presenter.
 */
public final class ParkRecordFinishInjector {

    private ParkRecordFinishInjector() {
    }

    public static void injectParkingOrderPresenter(FrgParkRecordFinish instance, ParkingOrderPresenter parkingOrderPresenter) {
        // Assigned directly from another package, so the fragment's presenter field must stay
        // public.
        instance.presenter = parkingOrderPresenter;
    }
}
