/*
 * Supplies a BrandRepository to the injector. get() takes a BrandRepository.NetworkBrandRepository
 * from the provider and hands it to the module's provideRepository, and the static type of that
 * argument picks which overload runs. Nothing is cached, so each get() repeats both calls.
 */
package biz.eltara.maquillador.core.component;

import biz.eltara.maquillador.repository.brand.BrandRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Module factory for AppModule.provideRepository(BrandRepository.NetworkBrandRepository).
 */
public final class BrandRepositoryFactory implements Factory<BrandRepository> {
  private final AppModule module;

  private final Provider<BrandRepository.NetworkBrandRepository> dataSourceProvider;

  /**
   * The asserts check only when assertions are enabled; otherwise a null argument is stored and
   * throws NullPointerException at the first get().
   */
  public BrandRepositoryFactory(AppModule module, Provider<BrandRepository.NetworkBrandRepository> dataSourceProvider) {
    assert module != null;
    this.module = module;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public BrandRepository get() {
    return Preconditions.checkNotNull(
        module.provideRepository(dataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BrandRepository> create(AppModule module,
      Provider<BrandRepository.NetworkBrandRepository> dataSourceProvider) {
    return new BrandRepositoryFactory(module, dataSourceProvider);
  }
}
