/*
 * Supplies a ClientRepository. get() obtains a ClientRepository.DefaultClientRepository from the
 * provider and returns what the module's provideRepository overload for that class makes of it,
 * repeating both calls each time.
 */
package biz.eltara.maquillador.core.component;

import biz.eltara.maquillador.core.user.di.ClientRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Module factory for AppModule.provideRepository(ClientRepository.DefaultClientRepository).
 */
public final class UserRepositoryFactory implements Factory<ClientRepository> {
  private final AppModule module;

  private final Provider<ClientRepository.DefaultClientRepository> dataSourceProvider;

  /**
   * Without assertions enabled, null arguments are stored unchecked and throw NullPointerException
   * on the first get().
   */
  public UserRepositoryFactory(AppModule module, Provider<ClientRepository.DefaultClientRepository> dataSourceProvider) {
    assert module != null;
    this.module = module;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public ClientRepository get() {
    return Preconditions.checkNotNull(
        module.provideRepository(dataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClientRepository> create(AppModule module,
      Provider<ClientRepository.DefaultClientRepository> dataSourceProvider) {
    return new UserRepositoryFactory(module, dataSourceProvider);
  }
}
