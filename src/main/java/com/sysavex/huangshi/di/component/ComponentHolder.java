/*
 * Hand-built dependency graph for four activities. A Builder collects an ActivityModule and the
 * AppDependencies; build checks both and calls the constructor, which keeps the dependencies and
 * wraps the module's activity provider. Each inject call creates a fresh BalancePresenter or
 * TicketPresenter from the location service and context the dependencies return, so two injections
 * never share a presenter.
 */
package com.sysavex.huangshi.di.component;

import androidx.appcompat.app.AppCompatActivity;

import com.sysavex.huangshi.ui.activity.BalanceListActivity;
import com.sysavex.huangshi.ui.activity.CardNewActivity;
import com.sysavex.huangshi.ui.activity.GetTicketActivity;
import com.sysavex.huangshi.ui.activity.GetTicketActivityNew;
import com.sysavex.huangshi.ui.activity.GetTicketActivityNew_MembersInjector;
import com.sysavex.huangshi.ui.activity.GetTicketActivity_MembersInjector;
import com.sysavex.huangshi.ui.presenter.BalancePresenter;
import com.sysavex.huangshi.ui.presenter.TicketPresenter;

import app.component.AppDependencies;
import app.module.ActivityModule;
import app.module.ActivityModuleProviders;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Graph of the wallet hub and the H5 card and invoice pages. Each injection builds a new presenter
 * from the app dependencies.
 */
public final class ComponentHolder {
    public Provider<AppCompatActivity> activityProvider;

    public final AppDependencies appComponent;

    public ComponentHolder(ActivityModule activityModuleParam, AppDependencies appComponentParam) {
        this.appComponent = appComponentParam;
        initialize(activityModuleParam, appComponentParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    public final void initialize(final ActivityModule activityModuleParam, final AppDependencies appComponentParam) {
        // DoubleCheck caches the first activity the provider returns, so every later get() gives
        // the same instance.
        this.activityProvider = DoubleCheck.provider(ActivityModuleProviders.create(activityModuleParam));
    }

    public final BalancePresenter createBalancePresenter() {
        // checkNotNullFromComponent throws NullPointerException if the dependencies return null
        // for either value, so a presenter is never built with a missing service or context.
        return new BalancePresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    public final TicketPresenter createTicketPresenter() {
        return new TicketPresenter(
                Preconditions.checkNotNullFromComponent(appComponent.getLocationService()),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    public void inject(BalanceListActivity instance) {
        // This activity's field is set directly; the two ticket activities go through their
        // members injectors instead.
        instance.presenter = createBalancePresenter();
    }

    /**
     * CardNewActivity declares no injected members.
     */
    public void inject(CardNewActivity instance) {
    }

    public void inject(GetTicketActivity instance) {
        // GetTicketActivity and GetTicketActivityNew each get their own TicketPresenter; nothing
        // is shared between them.
        GetTicketActivity_MembersInjector.injectPresenter(instance, createTicketPresenter());
    }

    public void inject(GetTicketActivityNew instance) {
        GetTicketActivityNew_MembersInjector.injectPresenter(instance, createTicketPresenter());
    }

    public static final class Builder {
        public ActivityModule activityModule;

        public AppDependencies appComponent;

        public Builder() {
        }

        public ComponentHolder build() {
            // build fails with IllegalStateException unless both setters have been called.
            Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppDependencies.class);
            return new ComponentHolder(activityModule, appComponent);
        }

        public Builder activityModule(ActivityModule activityModuleParam) {
            // A null module is rejected here with NullPointerException rather than later in build.
            this.activityModule = Preconditions.checkNotNull(activityModuleParam);
            return this;
        }

        public Builder applicationComponent(AppDependencies appComponentParam) {
            this.appComponent = Preconditions.checkNotNull(appComponentParam);
            return this;
        }
    }
}
