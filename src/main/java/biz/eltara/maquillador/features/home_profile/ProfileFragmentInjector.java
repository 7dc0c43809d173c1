/*
 * Completes a HomeProfileFragment built elsewhere by assigning navigatorBase and viewModelFactory
 * from two providers kept since construction. No other state is held, and every injectMembers call
 * performs one get() on each provider.
 */
package biz.eltara.maquillador.features.home_profile;

import android.arch.lifecycle.ViewModelProvider;
import biz.eltara.maquillador.core.navigation.Navigator;
import dagger.MembersInjector;

public final class ProfileFragmentInjector implements MembersInjector<HomeProfileFragment> {
    private final javax.inject.Provider<Navigator> navigatorProvider;

    private final javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public ProfileFragmentInjector(
            javax.inject.Provider<Navigator> navigatorProvider,
            javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        // These are Java assertions, active only when enabled; with them off a null provider is
        // stored and injectMembers throws a NullPointerException later.
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert viewModelFactoryProvider != null;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<HomeProfileFragment> create(
            javax.inject.Provider<Navigator> navigatorProvider,
            javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new ProfileFragmentInjector(navigatorProvider, viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(HomeProfileFragment instance) {
        // A null fragment is refused before either provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.navigatorBase = navigatorProvider.get();
        instance.viewModelFactory = viewModelFactoryProvider.get();
    }
}
