/*
 * Supplies a TipsRepository. Every get() pulls a TipsRepository.TipsRepositoryImpl from the
 * provider and hands it to the module's provideRepository overload for that type, with no caching
 * in this class.
 */
package biz.eltara.maquillador.core.component;

import biz.eltara.maquillador.repository.tips.TipsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Module factory for AppModule.provideRepository(TipsRepository.TipsRepositoryImpl).
 */
public final class TipsRepositoryFactory implements Factory<TipsRepository> {
  private final AppModule module;

  private final Provider<TipsRepository.TipsRepositoryImpl> dataSourceProvider;

  public TipsRepositoryFactory(AppModule module, Provider<TipsRepository.TipsRepositoryImpl> dataSourceProvider) {
    assert module != null;
    this.module = module;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public TipsRepository get() {
    // If the module returns null, a NullPointerException with the quoted message is thrown
    // instead.
    return Preconditions.checkNotNull(
        module.provideRepository(dataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TipsRepository> create(AppModule module,
      Provider<TipsRepository.TipsRepositoryImpl> dataSourceProvider) {
    return new TipsRepositoryFactory(module, dataSourceProvider);
  }
}
