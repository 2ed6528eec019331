package app.injector;

import com.sysavex.huangshi.ui.fragment.FrgParkListTwo;

import app.adapter.ParkInfoAdapter;
import app.presenter.ParkInfoPresenter;

/**
 * Members injection of the park list tab FrgParkListTwo: its presenter and its list adapter.
 */
public final class ParkListTwoInjector {

    /**
     * Only static helpers; never instantiated.
     */
    private ParkListTwoInjector() {
    }

    public static void injectParkInfoPresenter(FrgParkListTwo instance, ParkInfoPresenter parkInfoPresenter) {
        // Assigned directly from another package, so the field must stay public.
        instance.presenter = parkInfoPresenter;
    }

    public static void injectParkInfoAdapter(FrgParkListTwo instance, ParkInfoAdapter parkInfoAdapter) {
        instance.adapter = parkInfoAdapter;
    }
}
