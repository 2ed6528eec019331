/*
 * Injects presenters and adapters into the parking list, nearby and parking record fragments. Each
 * public inject method forwards to a matching Members helper, which calls a static injector for
 * each field and passes objects made by the create methods. Those create methods build a new
 * presenter or adapter on every call from objects the app component returns. The host activity
 * comes from a single cached provider set up in initialize, and the builder needs both an
 * ActivityModule and the app component.
 */
package app.component;

import androidx.appcompat.app.AppCompatActivity;

import com.sysavex.huangshi.ui.fragment.FrgNearByIndex;
import com.sysavex.huangshi.ui.fragment.FrgParkListOne;
import com.sysavex.huangshi.ui.fragment.FrgParkListTwo;
import com.sysavex.huangshi.ui.fragment.FrgParkRecordBack;
import com.sysavex.huangshi.ui.fragment.FrgParkRecordFinish;
import com.sysavex.huangshi.ui.fragment.FrgParkRecordParking;
import com.sysavex.huangshi.ui.fragment.Frg_ParkRecordBackForScan;
import com.sysavex.huangshi.ui.fragment.Frg_ParkRecordParkingForScan;

import app.adapter.FragmentListPagerAdapter;
import app.adapter.ParkInfoAdapter;

import app.presenter.CarParkingRecordPresenter;
import app.presenter.LocationPresenter2;
import app.presenter.ParkInfoPresenter;
import app.presenter.ParkPresenter;
import app.presenter.ParkingOrderPresenter;
import app.presenter.ParkingRecordListPresenter;
import app.presenter.ParkingRecordPresenter3;
import app.presenter.ParkingRecordStatPresenter;

import app.module.ActivityModule;
import app.module.ActivityModuleProviders;

import app.injector.NearByIndexInjector;
import app.injector.ParkListOneInjector;
import app.injector.ParkListTwoInjector;
import app.injector.ParkRecordBackInjector;
import app.injector.ParkRecordBackScanInjector;
import app.injector.ParkRecordFinishInjector;
import app.injector.ParkRecordParkingInjector;
import app.injector.ParkRecordParkingScanInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ParkFragmentComponent implements ParkFragmentInjector {
    /**
     * Cached by DoubleCheck, so every FragmentListPagerAdapter this component makes gets the same
     * activity.
     */
    public Provider<AppCompatActivity> activityProvider;

    /**
     * Read on each create call; the context, ApiClient and AppDataStore all come from here.
     */
    public final AppDependencies appComponent;

    public ParkFragmentComponent(ActivityModule activityModuleParam, AppDependencies appComponentParam) {
        this.appComponent = appComponentParam;
        initialize(activityModuleParam, appComponentParam);

    }

    public static ParkFragmentComponentBuilder builder() {
        return new ParkFragmentComponentBuilder();
    }

    /**
     * Uses the ApiClient returned by getLocationService together with the context; a null from
     * either throws a NullPointerException.
     */
    public final ParkingOrderPresenter createParkingOrderPresenter() {
        return new ParkingOrderPresenter(Preconditions.checkNotNullFromComponent(appComponent.getLocationService()), Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    public final ParkInfoAdapter createParkInfoAdapter() {
        return new ParkInfoAdapter(Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Relies on initialize having set activityProvider, which the constructor guarantees.
     */
    public final FragmentListPagerAdapter createFragmentListPagerAdapter() {
        return new FragmentListPagerAdapter(this.activityProvider.get());
    }

    public final void initialize(final ActivityModule activityModuleParam, final AppDependencies appComponentParam) {
        this.activityProvider = DoubleCheck.provider(ActivityModuleProviders.create(activityModuleParam));

    }

    /**
     * Each inject method forwards to its Members helper and discards the returned instance.
     */
    @Override
    public void injectParkRecordBack(FrgParkRecordBack frgParkRecordBack) {
        injectParkRecordBackMembers(frgParkRecordBack);
    }

    @Override
    public void injectParkListOne(FrgParkListOne frgParkListOne) {
        injectParkListOneMembers(frgParkListOne);
    }

    @Override
    public void injectParkRecordBackForScan(Frg_ParkRecordBackForScan frgParkRecordBack) {
        injectParkRecordBackForScanMembers(frgParkRecordBack);
    }

    @Override
    public void injectParkRecordParking(FrgParkRecordParking frgParkRecordParking) {
        injectParkRecordParkingMembers(frgParkRecordParking);
    }

    @Override
    public void injectParkListTwo(FrgParkListTwo frgParkListTwo) {
        injectParkListTwoMembers(frgParkListTwo);
    }

    @Override
    public void injectNearByIndex(FrgNearByIndex frgNearByIndex) {
        injectNearByIndexMembers(frgNearByIndex);
    }

    /**
     * Sets three fields, each with a new object, so injecting the same fragment twice replaces its
     * presenters and its pager adapter.
     */
    public final FrgNearByIndex injectNearByIndexMembers(FrgNearByIndex instance) {
        NearByIndexInjector.injectLocationPresenter2(instance, createLocationPresenter2());
        NearByIndexInjector.injectParkPresenter(instance, createParkPresenter());
        NearByIndexInjector.injectFragmentListPagerAdapter(instance, createFragmentListPagerAdapter());
        return instance;
    }

    /**
     * FrgParkListOne and FrgParkListTwo receive the same kinds of objects but as separate
     * instances, so they share no presenter or adapter.
     */
    public final FrgParkListOne injectParkListOneMembers(FrgParkListOne instance) {
        ParkListOneInjector.injectParkInfoPresenter(instance, createParkInfoPresenter());
        ParkListOneInjector.injectParkInfoAdapter(instance, createParkInfoAdapter());
        return instance;
    }

    public final FrgParkListTwo injectParkListTwoMembers(FrgParkListTwo instance) {
        ParkListTwoInjector.injectParkInfoPresenter(instance, createParkInfoPresenter());
        ParkListTwoInjector.injectParkInfoAdapter(instance, createParkInfoAdapter());
        return instance;
    }

    /**
     * Only one field is injected for the back record fragment.
     */
    public final FrgParkRecordBack injectParkRecordBackMembers(FrgParkRecordBack instance) {
        ParkRecordBackInjector.injectParkingRecordStatPresenter(instance, createParkingRecordStatPresenter());
        return instance;
    }

    /**
     * The finish fragment gets a ParkingOrderPresenter, while the parking fragment below gets a
     * ParkingRecordListPresenter.
     */
    public final FrgParkRecordFinish injectParkRecordFinishMembers(
            FrgParkRecordFinish instance) {
        ParkRecordFinishInjector.injectParkingOrderPresenter(instance, createParkingOrderPresenter());
        return instance;
    }

    @Override
    public void injectParkRecordFinish(FrgParkRecordFinish frgParkRecordParking) {
        injectParkRecordFinishMembers(frgParkRecordParking);
    }

    public final FrgParkRecordParking injectParkRecordParkingMembers(FrgParkRecordParking instance) {
        ParkRecordParkingInjector.injectParkingRecordListPresenter(instance, createParkingRecordListPresenter());
        return instance;
    }

    /**
     * The scan variants take different presenters from their non-scan counterparts. Here it is
     * CarParkingRecordPresenter instead of the ParkingRecordStatPresenter used for
     * FrgParkRecordBack, and below it is ParkingRecordPresenter3 instead of the
     * ParkingRecordListPresenter used for FrgParkRecordParking.
     */
    public final Frg_ParkRecordBackForScan injectParkRecordBackForScanMembers(
            Frg_ParkRecordBackForScan instance) {
        ParkRecordBackScanInjector.injectCarParkingRecordPresenter(instance, createCarParkingRecordPresenter());
        return instance;
    }

    public final Frg_ParkRecordParkingForScan injectParkRecordParkingForScanMembers(Frg_ParkRecordParkingForScan instance) {
        ParkRecordParkingScanInjector.injectParkingRecordPresenter3(instance, createParkingRecordPresenter3());
        return instance;
    }

    @Override
    public void injectParkRecordParkingForScan(Frg_ParkRecordParkingForScan frgParkRecordParking) {
        injectParkRecordParkingForScanMembers(frgParkRecordParking);
    }

    /**
     * Needs only the context.
     */
    public final LocationPresenter2 createLocationPresenter2() {
        return new LocationPresenter2(Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Constructor argument order is the context, then the ApiClient from getLocationService, then
     * the AppDataStore from getApiService.
     */
    public final ParkPresenter createParkPresenter() {
        return new ParkPresenter(Preconditions.checkNotNullFromComponent(appComponent.getContext()), Preconditions.checkNotNullFromComponent(appComponent.getLocationService()), Preconditions.checkNotNullFromComponent(appComponent.getApiService()));
    }

    /**
     * This and the record presenter factories below follow one pattern: the ApiClient first, then
     * the context.
     */
    public final ParkInfoPresenter createParkInfoPresenter() {
        return new ParkInfoPresenter(Preconditions.checkNotNullFromComponent(appComponent.getLocationService()), Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    public final ParkingRecordStatPresenter createParkingRecordStatPresenter() {
        return new ParkingRecordStatPresenter(Preconditions.checkNotNullFromComponent(appComponent.getLocationService()), Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    public final CarParkingRecordPresenter createCarParkingRecordPresenter() {
        return new CarParkingRecordPresenter(Preconditions.checkNotNullFromComponent(appComponent.getLocationService()), Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    public final ParkingRecordListPresenter createParkingRecordListPresenter() {
        return new ParkingRecordListPresenter(Preconditions.checkNotNullFromComponent(appComponent.getLocationService()), Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    public final ParkingRecordPresenter3 createParkingRecordPresenter3() {
        return new ParkingRecordPresenter3(Preconditions.checkNotNullFromComponent(appComponent.getLocationService()), Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    public static final class ParkFragmentComponentBuilder {
        public ActivityModule activityModule;

        public AppDependencies appComponent;

        public ParkFragmentComponentBuilder() {
        }

        /**
         * Throws IllegalStateException if either the activity module or the app component was not
         * supplied.
         */
        public ParkFragmentInjector build() {
            Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppDependencies.class);
            return new ParkFragmentComponent(activityModule, appComponent);
        }

        /**
         * Unlike the other builders, these setters have no set prefix; null is rejected
         * immediately with a NullPointerException.
         */
        public ParkFragmentComponentBuilder activityModule(ActivityModule activityModuleParam) {
            this.activityModule = Preconditions.checkNotNull(activityModuleParam);
            return this;
        }

        public ParkFragmentComponentBuilder appComponent(AppDependencies appComponentParam) {
            this.appComponent = Preconditions.checkNotNull(appComponentParam);
            return this;
        }
    }
}
