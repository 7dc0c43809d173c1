/*
 * Supplies a CountryRepository. get() takes a CountryRepository.CountryRepositoryImpl from the
 * provider and returns the module's provideRepository result for it, calling both every time since
 * nothing is cached.
 */
package biz.eltara.maquillador.core.component;

import biz.eltara.maquillador.repository.country.CountryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Module factory for AppModule.provideRepository(CountryRepository.CountryRepositoryImpl).
 */
public final class CountryRepositoryFactory implements Factory<CountryRepository> {
  private final AppModule module;

  private final Provider<CountryRepository.CountryRepositoryImpl> dataSourceProvider;

  /**
   * Asserts are no-ops unless assertions are enabled, so a null argument only fails at get().
   */
  public CountryRepositoryFactory(AppModule module, Provider<CountryRepository.CountryRepositoryImpl> dataSourceProvider) {
    assert module != null;
    this.module = module;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public CountryRepository get() {
    // A null from the module throws NullPointerException with the quoted message.
    return Preconditions.checkNotNull(
        module.provideRepository(dataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CountryRepository> create(AppModule module,
      Provider<CountryRepository.CountryRepositoryImpl> dataSourceProvider) {
    return new CountryRepositoryFactory(module, dataSourceProvider);
  }
}
