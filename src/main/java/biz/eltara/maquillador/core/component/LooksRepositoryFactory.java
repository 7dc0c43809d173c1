/*
 * Provides a LookRepository from a LookRepository.LookRepositoryImpl. Every get() fetches the
 * implementation from the provider and passes it through the module's provideRepository overload
 * for that type, with no caching here.
 */
package biz.eltara.maquillador.core.component;

import biz.eltara.maquillador.repository.looks.LookRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Module factory for AppModule.provideRepository(LookRepository.LookRepositoryImpl).
 */
public final class LooksRepositoryFactory implements Factory<LookRepository> {
  private final AppModule module;

  private final Provider<LookRepository.LookRepositoryImpl> dataSourceProvider;

  /**
   * With assertions disabled the checks vanish, and a null argument fails as NullPointerException
   * on the first get().
   */
  public LooksRepositoryFactory(AppModule module, Provider<LookRepository.LookRepositoryImpl> dataSourceProvider) {
    assert module != null;
    this.module = module;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public LookRepository get() {
    return Preconditions.checkNotNull(
        module.provideRepository(dataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LookRepository> create(AppModule module,
      Provider<LookRepository.LookRepositoryImpl> dataSourceProvider) {
    return new LooksRepositoryFactory(module, dataSourceProvider);
  }
}
