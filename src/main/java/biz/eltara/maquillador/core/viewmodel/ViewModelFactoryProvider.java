/*
 * Builds ViewModelFactory objects for Dagger from a provider of a map that links each ViewModel
 * class to a Provider of that ViewModel; create wraps the map provider in a new factory.
 */
package biz.eltara.maquillador.core.viewmodel;

import android.arch.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ViewModelFactoryProvider
    implements Factory<ViewModelFactory> {

    private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapProvider;

    public ViewModelFactoryProvider(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapProvider) {
        assert mapProvider != null;
        this.mapProvider = mapProvider;
    }

    @Override public ViewModelFactory get() {
        return newInstance();
    }

    public ViewModelFactory newInstance() {
        // The map is fetched again for every ViewModelFactory built.
        return new ViewModelFactory(mapProvider.get());
    }

    public static Factory<ViewModelFactory> create(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapProvider) {
        return new ViewModelFactoryProvider(mapProvider);
    }
}
