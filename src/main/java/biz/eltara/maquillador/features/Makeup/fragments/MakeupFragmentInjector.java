/*
 * Sets the navigator and viewModelFactory fields of a MakeupFragment created elsewhere, taking
 * each value from its own Provider. create() and the public constructor build the same injector,
 * and injectMembers draws one value from each provider per call.
 */
package biz.eltara.maquillador.features.Makeup.fragments;

import android.arch.lifecycle.ViewModelProvider;
import biz.eltara.maquillador.core.navigation.Navigator;
import dagger.MembersInjector;

public final class MakeupFragmentInjector implements MembersInjector<MakeupFragment> {
    private final javax.inject.Provider<Navigator> navigatorProvider;

    private final javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public MakeupFragmentInjector(
            javax.inject.Provider<Navigator> navigatorProvider,
            javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        // These checks are Java assertions, so they run only when assertions are enabled;
        // otherwise a null provider is kept and fails with a NullPointerException in
        // injectMembers.
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert viewModelFactoryProvider != null;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<MakeupFragment> create(
            javax.inject.Provider<Navigator> navigatorProvider,
            javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new MakeupFragmentInjector(navigatorProvider, viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(MakeupFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.navigator = navigatorProvider.get();
        instance.viewModelFactory = viewModelFactoryProvider.get();
    }
}
