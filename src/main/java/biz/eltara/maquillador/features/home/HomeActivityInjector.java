/*
 * Supplies navigatorBase and viewModelFactory to a SplashFragment that already exists, one
 * Provider per field. The injector is built once through create() or the constructor and may be
 * reused, and every injectMembers call fetches fresh values from both providers.
 */
package biz.eltara.maquillador.features.home;

import android.arch.lifecycle.ViewModelProvider;
import biz.eltara.maquillador.core.navigation.Navigator;
import dagger.MembersInjector;

public final class HomeActivityInjector implements MembersInjector<SplashFragment> {
    private final javax.inject.Provider<Navigator> navigatorProvider;

    private final javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public HomeActivityInjector(
            javax.inject.Provider<Navigator> navigatorProvider,
            javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        // These assertions reject null providers only when assertions are enabled; without them
        // the null is stored and injectMembers later throws a NullPointerException.
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert viewModelFactoryProvider != null;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<SplashFragment> create(
            javax.inject.Provider<Navigator> navigatorProvider,
            javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new HomeActivityInjector(navigatorProvider, viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(SplashFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The fields are written in this order, so a failure in the second provider leaves
        // navigatorBase set.
        instance.navigatorBase = navigatorProvider.get();
        instance.viewModelFactory = viewModelFactoryProvider.get();
    }
}
