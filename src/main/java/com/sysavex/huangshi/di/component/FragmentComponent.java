/*
 * Dependency graph for the two parking-record fragments, built the same way as ComponentHolder.
 * The Builder takes an ActivityModule and the AppDependencies, build checks both, and the
 * constructor keeps the dependencies and wraps the module's activity provider. FrgParkRecordOne
 * receives a ParkRecordPresenter and FrgParkRecordTwo a ParkRecordTwoPresenter, each created anew
 * on every inject call from the location service and context.
 */
package com.sysavex.huangshi.di.component;

import androidx.appcompat.app.AppCompatActivity;

import com.sysavex.huangshi.ui.fragment.FrgParkRecordOne;
import com.sysavex.huangshi.ui.fragment.FrgParkRecordOne_MembersInjector;
import com.sysavex.huangshi.ui.fragment.FrgParkRecordTwo;
import com.sysavex.huangshi.ui.fragment.FrgParkRecordTwo_MembersInjector;
import com.sysavex.huangshi.ui.presenter.ParkRecordPresenter;
import com.sysavex.huangshi.ui.presenter.ParkRecordTwoPresenter;

import app.component.AppDependencies;
import app.module.ActivityModule;
import app.module.ActivityModuleProviders;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Graph of the two parking-record list fragments. Each injection builds a new presenter from the
 * app dependencies.
 */
public final class FragmentComponent {
    public Provider<AppCompatActivity> activityProvider;

    public final AppDependencies appComponent;

    public FragmentComponent(ActivityModule activityModuleParam, AppDependencies appComponentParam) {
        this.appComponent = appComponentParam;
        initialize(activityModuleParam, appComponentParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    public final void initialize(final ActivityModule activityModuleParam, final AppDependencies appComponentParam) {
        // DoubleCheck makes the provider hand out one cached activity for the component's
        // lifetime.
        this.activityProvider = DoubleCheck.provider(ActivityModuleProviders.create(activityModuleParam));
    }

    public final ParkRecordPresenter createParkRecordPresenter() {
        // Throws NullPointerException if the dependencies give null for the location service or
        // the context.
        return new ParkRecordPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    public final ParkRecordTwoPresenter createParkRecordTwoPresenter() {
        return new ParkRecordTwoPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    public void inject(FrgParkRecordOne instance) {
        // Injecting the same fragment twice replaces its presenter with a newly built one.
        FrgParkRecordOne_MembersInjector.injectPresenter(instance, createParkRecordPresenter());
    }

    public void inject(FrgParkRecordTwo instance) {
        FrgParkRecordTwo_MembersInjector.injectPresenter(instance, createParkRecordTwoPresenter());
    }

    public static final class Builder {
        public ActivityModule activityModule;

        public AppDependencies appComponent;

        public Builder() {
        }

        public FragmentComponent build() {
            // Both requirements must be set before build, or it throws IllegalStateException.
            Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppDependencies.class);
            return new FragmentComponent(activityModule, appComponent);
        }

        public Builder activityModule(ActivityModule activityModuleParam) {
            this.activityModule = Preconditions.checkNotNull(activityModuleParam);
            return this;
        }

        public Builder applicationComponent(AppDependencies appComponentParam) {
            // Null is rejected at once with NullPointerException.
            this.appComponent = Preconditions.checkNotNull(appComponentParam);
            return this;
        }
    }
}
