/*
 * Builds a GetSessionCurrent on each get() from the ClientRepository its provider supplies. It
 * runs the members injector on it and returns that same object.
 */
package biz.eltara.maquillador.repository.client_home;

import biz.eltara.maquillador.core.user.di.ClientRepository;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ClientHomeFactory implements Factory<GetSessionCurrent> {
  private final MembersInjector<GetSessionCurrent> membersInjector;

  private final Provider<ClientRepository> userProvider;

  public ClientHomeFactory(
      MembersInjector<GetSessionCurrent> membersInjector,
      Provider<ClientRepository> userProvider) {
    // A null injector or provider trips these asserts only when assertions are on. Otherwise get()
    // throws the NullPointerException later.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  @Override
  public GetSessionCurrent get() {
    // The provider is asked once per get(), so whether callers share a repository depends on how
    // that provider is bound.
    return MembersInjectors.injectMembers(membersInjector, new GetSessionCurrent(userProvider.get()));
  }

  public static Factory<GetSessionCurrent> create(
      MembersInjector<GetSessionCurrent> membersInjector,
      Provider<ClientRepository> userProvider) {
    return new ClientHomeFactory(membersInjector, userProvider);
  }
}
