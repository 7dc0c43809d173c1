/*
 * Supplies a MakeUpRepository by handing a MakeUpRepository.LocalMakeUpRepository from the
 * provider to the module's provideRepository overload for that class. Both calls repeat on each
 * get(), because no instance is stored.
 */
package biz.eltara.maquillador.core.component;

import biz.eltara.maquillador.repository.makeup.MakeUpRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Module factory for AppModule.provideRepository(MakeUpRepository.LocalMakeUpRepository).
 */
public final class MakeupRepositoryFactory implements Factory<MakeUpRepository> {
  private final AppModule module;

  private final Provider<MakeUpRepository.LocalMakeUpRepository> dataSourceProvider;

  public MakeupRepositoryFactory(AppModule module, Provider<MakeUpRepository.LocalMakeUpRepository> dataSourceProvider) {
    assert module != null;
    this.module = module;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public MakeUpRepository get() {
    // The module must not return null; if it does, a NullPointerException with the quoted message
    // is thrown.
    return Preconditions.checkNotNull(
        module.provideRepository(dataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MakeUpRepository> create(AppModule module,
      Provider<MakeUpRepository.LocalMakeUpRepository> dataSourceProvider) {
    return new MakeupRepositoryFactory(module, dataSourceProvider);
  }
}
