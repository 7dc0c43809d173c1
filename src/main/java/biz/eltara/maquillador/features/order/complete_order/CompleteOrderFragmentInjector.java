/*
 * Sets navigatorBase and viewModelFactory on a CompleteOrderFragment that already exists, one
 * provider per field, both captured by the constructor that create() delegates to. One injector
 * can serve many fragments, and each call draws a fresh value from each provider.
 */
package biz.eltara.maquillador.features.order.complete_order;

import android.arch.lifecycle.ViewModelProvider;
import biz.eltara.maquillador.core.navigation.Navigator;
import dagger.MembersInjector;

public final class CompleteOrderFragmentInjector implements MembersInjector<CompleteOrderFragment> {
    private final javax.inject.Provider<Navigator> navigatorProvider;

    private final javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public CompleteOrderFragmentInjector(
            javax.inject.Provider<Navigator> navigatorProvider,
            javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        // Null providers are stopped here only when assertions are enabled; otherwise the
        // NullPointerException comes from injectMembers.
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert viewModelFactoryProvider != null;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<CompleteOrderFragment> create(
            javax.inject.Provider<Navigator> navigatorProvider,
            javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new CompleteOrderFragmentInjector(navigatorProvider, viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(CompleteOrderFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Order matters on failure: if the view-model provider throws, navigatorBase is already
        // assigned.
        instance.navigatorBase = navigatorProvider.get();
        instance.viewModelFactory = viewModelFactoryProvider.get();
    }
}
