package app.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The application context. Each get() calls AppModule.provideContext again; the component's
 * DoubleCheck keeps the first result.
 */
public final class ContextModuleProviders implements Factory<Context> {
    public final AppModule module;

    public ContextModuleProviders(AppModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideContext(module);
    }

    public static ContextModuleProviders create(AppModule module) {
        return new ContextModuleProviders(module);
    }

    /**
     * If AppModule returns no context, this throws NullPointerException here instead of failing
     * later at a caller.
     */
    public static Context provideContext(AppModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideContext());
    }
}
