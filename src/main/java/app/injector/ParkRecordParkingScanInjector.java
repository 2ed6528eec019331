package app.injector;

import com.sysavex.huangshi.ui.fragment.Frg_ParkRecordParkingForScan;

import app.presenter.ParkingRecordPresenter3;

/**
 * Members injection of the parking-in-progress tab of a scanned plate
 * (Frg_ParkRecordParkingForScan): its presenter.
 */
public final class ParkRecordParkingScanInjector {

    private ParkRecordParkingScanInjector() {
    }

    public static void injectParkingRecordPresenter3(Frg_ParkRecordParkingForScan instance, ParkingRecordPresenter3 parkingRecordPresenter3) {
        // Assigned directly from another package, so the fragment's presenter field must stay
        // public.
        instance.presenter = parkingRecordPresenter3;
    }
}
