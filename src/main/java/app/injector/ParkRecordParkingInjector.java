package app.injector;

import com.sysavex.huangshi.ui.fragment.FrgParkRecordParking;

import app.presenter.ParkingRecordListPresenter;

/**
 * Members injection of the parking-in-progress records tab (FrgParkRecordParking): its presenter.
 */
public final class ParkRecordParkingInjector {

    private ParkRecordParkingInjector() {
    }

    public static void injectParkingRecordListPresenter(FrgParkRecordParking instance, ParkingRecordListPresenter parkingRecordListPresenter) {
        // Assigned directly from another package, so the fragment's presenter field must stay
        // public.
        instance.presenter = parkingRecordListPresenter;
    }
}
