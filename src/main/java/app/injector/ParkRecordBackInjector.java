package app.injector;

import com.sysavex.huangshi.ui.fragment.FrgParkRecordBack;

import app.presenter.ParkingRecordStatPresenter;

/**
 * Members injection of the unpaid parking records tab (FrgParkRecordBack): its presenter.
 */
public final class ParkRecordBackInjector {

    private ParkRecordBackInjector() {
    }

    public static void injectParkingRecordStatPresenter(FrgParkRecordBack instance, ParkingRecordStatPresenter parkingRecordStatPresenter) {
        // Assigned directly from another package, so the fragment's presenter field must stay
        // public.
        instance.presenter = parkingRecordStatPresenter;
    }
}
