package app.module;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The activity of an ActivityModule. Each get() calls ActivityModule.provideActivity again; the
 * component's DoubleCheck keeps the first result.
 */
public final class ActivityModuleProviders implements Factory<AppCompatActivity> {
    public final ActivityModule module;

    public ActivityModuleProviders(ActivityModule module) {
        this.module = module;
    }

    @Override
    public AppCompatActivity get() {
        return provideActivity(module);
    }

    /**
     * Returns a new factory on every call, all reading the same module.
     */
    public static ActivityModuleProviders create(ActivityModule module) {
        return new ActivityModuleProviders(module);
    }

    public static AppCompatActivity provideActivity(ActivityModule instance) {
        // checkNotNullFromProvides throws NullPointerException when the module holds a null
        // activity, so nobody is handed null.
        return Preconditions.checkNotNullFromProvides(instance.provideActivity());
    }
}
