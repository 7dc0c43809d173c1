/*
 * Injects a Navigator into navigatorBase and a ViewModelProvider.Factory into viewModelFactory of
 * an existing ConsultantSearchFragment. The constructor stores both providers, create() only calls
 * that constructor, and each injectMembers call asks each provider once.
 */
package biz.eltara.maquillador.features.Search_consultant.injectors;

import android.arch.lifecycle.ViewModelProvider;
import biz.eltara.maquillador.core.navigation.Navigator;
import dagger.MembersInjector;

public final class SearchConsultantInjector implements MembersInjector<ConsultantSearchFragment> {
    private final javax.inject.Provider<Navigator> navigatorProvider;

    private final javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public SearchConsultantInjector(
            javax.inject.Provider<Navigator> navigatorProvider,
            javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        // Null providers are caught here only when Java assertions are on; otherwise they surface
        // as a NullPointerException on the first injection.
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert viewModelFactoryProvider != null;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<ConsultantSearchFragment> create(
            javax.inject.Provider<Navigator> navigatorProvider,
            javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new SearchConsultantInjector(navigatorProvider, viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(ConsultantSearchFragment instance) {
        // This check runs before any provider is touched, so a null fragment causes no provider
        // lookups.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.navigatorBase = navigatorProvider.get();
        instance.viewModelFactory = viewModelFactoryProvider.get();
    }
}
