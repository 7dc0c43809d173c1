/*
 * Builds ClientRepository.DefaultClientRepository instances for Dagger from three providers, one
 * each for a NetworkChecker, a ConsultantBox and a ClientBox. create stores the providers in a new
 * factory. Each get then takes one value from every provider and passes them to the repository
 * constructor, so no repository is kept here.
 */
package biz.eltara.maquillador.core.user.di;

import biz.eltara.maquillador.core.platform.NetworkChecker;
import biz.eltara.maquillador.core.user.models.factory.ClientBox;
import biz.eltara.maquillador.core.user.models.factory.ConsultantBox;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UserFactory
    implements Factory<ClientRepository.DefaultClientRepository> {

    private final Provider<NetworkChecker> platformProvider;

    private final Provider<ConsultantBox> sessionStoreProvider;

    private final Provider<ClientBox> preferencesProvider;

    public UserFactory(Provider<NetworkChecker> platformProvider,
                       Provider<ConsultantBox> sessionStoreProvider,
                       Provider<ClientBox> preferencesProvider) {
        // These asserts run only with assertions enabled; without them a null provider is stored
        // and fails at the first get call.
        assert platformProvider != null;
        this.platformProvider = platformProvider;
        assert sessionStoreProvider != null;
        this.sessionStoreProvider = sessionStoreProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override public ClientRepository.DefaultClientRepository get() {
        return newInstance();
    }

    public ClientRepository.DefaultClientRepository newInstance() {
        // The argument order NetworkChecker, ConsultantBox, ClientBox must match the repository
        // constructor, and every provider is called again for each new instance.
        return new ClientRepository.DefaultClientRepository(platformProvider.get(), sessionStoreProvider.get(), preferencesProvider.get());
    }

    public static Factory<ClientRepository.DefaultClientRepository> create(Provider<NetworkChecker> platformProvider,
                                                                           Provider<ConsultantBox> sessionStoreProvider,
                                                                           Provider<ClientBox> preferencesProvider) {
        return new UserFactory(platformProvider, sessionStoreProvider, preferencesProvider);
    }
}
