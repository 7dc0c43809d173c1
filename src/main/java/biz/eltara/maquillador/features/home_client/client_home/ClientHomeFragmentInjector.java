/*
 * Fills navigatorBase and viewModelFactory on a PurchaseSelectionFragment that has already been
 * constructed, drawing each from its own provider. The injector holds only those two providers, so
 * it can be reused across fragments, and each call takes new values from both.
 */
package biz.eltara.maquillador.features.home_client.client_home;

import android.arch.lifecycle.ViewModelProvider;
import biz.eltara.maquillador.core.navigation.Navigator;
import dagger.MembersInjector;

public final class ClientHomeFragmentInjector implements MembersInjector<PurchaseSelectionFragment> {
    private final javax.inject.Provider<Navigator> navigatorProvider;

    private final javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public ClientHomeFragmentInjector(
            javax.inject.Provider<Navigator> navigatorProvider,
            javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        // These checks are assertions: with assertions off, a null provider is accepted and the
        // error appears later as a NullPointerException during injection.
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert viewModelFactoryProvider != null;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<PurchaseSelectionFragment> create(
            javax.inject.Provider<Navigator> navigatorProvider,
            javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new ClientHomeFragmentInjector(navigatorProvider, viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(PurchaseSelectionFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The navigator is assigned first, so a throw from the view-model provider leaves
        // navigatorBase already set.
        instance.navigatorBase = navigatorProvider.get();
        instance.viewModelFactory = viewModelFactoryProvider.get();
    }
}
