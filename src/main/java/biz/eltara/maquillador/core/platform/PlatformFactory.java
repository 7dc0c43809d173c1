/*
 * Builds NetworkChecker objects for Dagger from a Context provider; create wraps the provider in a
 * new factory, and each get asks it for a Context and constructs a new NetworkChecker around it.
 */
package biz.eltara.maquillador.core.platform;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PlatformFactory
    implements Factory<NetworkChecker> {

    private final Provider<Context> contextProvider;

    public PlatformFactory(Provider<Context> contextProvider) {
        // This check runs only when assertions are enabled.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override public NetworkChecker get() {
        return newInstance();
    }

    public NetworkChecker newInstance() {
        return new NetworkChecker(contextProvider.get());
    }

    public static Factory<NetworkChecker> create(Provider<Context> contextProvider) {
        return new PlatformFactory(contextProvider);
    }
}
