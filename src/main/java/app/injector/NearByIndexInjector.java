/*
 * Static helpers that hand FrgNearByIndex its map-tab dependencies; each writes one member and
 * neither builds nor checks the value, so a null is stored as is.
 */
package app.injector;

import com.sysavex.huangshi.ui.fragment.FrgNearByIndex;

import app.adapter.FragmentListPagerAdapter;
import app.presenter.LocationPresenter2;
import app.presenter.ParkPresenter;

/**
 * Members injection of the nearby-map tab: the location presenter, the park presenter and the
 * card pager adapter.
 */
public final class NearByIndexInjector {

    private NearByIndexInjector() {
    }

    public static void injectLocationPresenter2(FrgNearByIndex instance, LocationPresenter2 locationPresenter2) {
        instance.mapPresenter = locationPresenter2;
    }

    public static void injectParkPresenter(FrgNearByIndex instance, ParkPresenter parkPresenter) {
        instance.lookPotPresenter = parkPresenter;
    }

    public static void injectFragmentListPagerAdapter(FrgNearByIndex instance, FragmentListPagerAdapter fragmentListPagerAdapter) {
        // Unlike the two presenters, the adapter goes through the fragment's setter instead of a
        // direct field write.
        instance.setCardPresenter(fragmentListPagerAdapter);
    }
}
