package app.injector;

import com.sysavex.huangshi.ui.fragment.Frg_ParkRecordBackForScan;

import app.presenter.CarParkingRecordPresenter;

/**
 * Members injection of the unpaid records tab of a scanned plate (Frg_ParkRecordBackForScan): its
 * presenter.
 */
public final class ParkRecordBackScanInjector {

    private ParkRecordBackScanInjector() {
    }

    public static void injectCarParkingRecordPresenter(Frg_ParkRecordBackForScan instance, CarParkingRecordPresenter carParkingRecordPresenter) {
        // Assigned directly from another package, so the fragment's presenter field must stay
        // public.
        instance.presenter = carParkingRecordPresenter;
    }
}
