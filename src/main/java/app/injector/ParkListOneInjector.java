package app.injector;

import com.sysavex.huangshi.ui.fragment.FrgParkListOne;

import app.adapter.ParkInfoAdapter;
import app.presenter.ParkInfoPresenter;

/**
 * Members injection of the park list tab FrgParkListOne: its presenter and its list adapter.
 */
public final class ParkListOneInjector {

    /**
     * Only static helpers; never instantiated.
     */
    private ParkListOneInjector() {
    }

    public static void injectParkInfoPresenter(FrgParkListOne instance, ParkInfoPresenter parkInfoPresenter) {
        // Assigned directly from another package, so the field must stay public.
        instance.presenter = parkInfoPresenter;
    }

    public static void injectParkInfoAdapter(FrgParkListOne instance, ParkInfoAdapter parkInfoAdapter) {
        instance.adapter = parkInfoAdapter;
    }
}
