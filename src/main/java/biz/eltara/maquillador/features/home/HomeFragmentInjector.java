/*
 * Injects a ChooseCountryFragment that already exists with two Navigator fields and a
 * ViewModelProvider.Factory, using only two providers. Each injectMembers call consults
 * navigatorProvider twice, once for navigator and once for navigatorBase, and consults
 * viewModelFactoryProvider once.
 */
package biz.eltara.maquillador.features.home;

import android.arch.lifecycle.ViewModelProvider;
import biz.eltara.maquillador.core.navigation.Navigator;
import dagger.MembersInjector;

public final class HomeFragmentInjector implements MembersInjector<ChooseCountryFragment> {
    private final javax.inject.Provider<Navigator> navigatorProvider;

    private final javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public HomeFragmentInjector(
            javax.inject.Provider<Navigator> navigatorProvider,
            javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        // Both checks are assertions and act only with assertions enabled; otherwise a null
        // provider slips through and throws when injectMembers calls get().
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert viewModelFactoryProvider != null;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<ChooseCountryFragment> create(
            javax.inject.Provider<Navigator> navigatorProvider,
            javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new HomeFragmentInjector(navigatorProvider, viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(ChooseCountryFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // navigator and navigatorBase come from separate get() calls, so they hold the same
        // Navigator only if the provider returns one shared instance.
        instance.navigator = navigatorProvider.get();
        // viewModelFactory is assigned between the two navigator assignments, so if its provider
        // throws, navigator is set but navigatorBase is not.
        instance.viewModelFactory = viewModelFactoryProvider.get();
        instance.navigatorBase = navigatorProvider.get();
    }
}
