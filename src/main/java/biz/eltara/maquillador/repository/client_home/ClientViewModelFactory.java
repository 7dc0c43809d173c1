/*
 * Creates a ClientViewModel on each get() by wrapping a GetSessionCurrent taken from its provider,
 * then running the members injector on the result.
 */
package biz.eltara.maquillador.repository.client_home;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ClientViewModelFactory implements Factory<ClientViewModel> {
  private final MembersInjector<ClientViewModel> membersInjector;

  private final Provider<GetSessionCurrent> modelProvider;

  public ClientViewModelFactory(
      MembersInjector<ClientViewModel> membersInjector,
      Provider<GetSessionCurrent> modelProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public ClientViewModel get() {
    // Constructor work runs before injection, so anything the view model gets by member injection
    // is unavailable inside its constructor. Each call yields a distinct view model.
    return MembersInjectors.injectMembers(membersInjector, new ClientViewModel(modelProvider.get()));
  }

  public static Factory<ClientViewModel> create(
      MembersInjector<ClientViewModel> membersInjector,
      Provider<GetSessionCurrent> modelProvider) {
    return new ClientViewModelFactory(membersInjector, modelProvider);
  }
}
