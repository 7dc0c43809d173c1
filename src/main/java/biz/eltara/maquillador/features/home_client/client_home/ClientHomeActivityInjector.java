/*
 * Sets the single navigator field of an existing ClientHomeActivity from one Navigator provider,
 * which is asked once per injectMembers call.
 */
package biz.eltara.maquillador.features.home_client.client_home;

import biz.eltara.maquillador.core.navigation.Navigator;
import dagger.MembersInjector;

public final class ClientHomeActivityInjector implements MembersInjector<ClientHomeActivity> {
    private final javax.inject.Provider<Navigator> navigatorProvider;

    public ClientHomeActivityInjector(
            javax.inject.Provider<Navigator> navigatorProvider) {
        // A null provider is rejected here only when assertions are enabled; otherwise
        // injectMembers throws a NullPointerException on get().
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
    }

    public static MembersInjector<ClientHomeActivity> create(
            javax.inject.Provider<Navigator> navigatorProvider) {
        return new ClientHomeActivityInjector(navigatorProvider);
    }

    @Override
    public void injectMembers(ClientHomeActivity instance) {
        // Null is rejected before the provider is consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.navigator = navigatorProvider.get();
    }
}
