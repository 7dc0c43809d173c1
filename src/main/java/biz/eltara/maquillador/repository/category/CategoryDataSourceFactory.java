/*
 * Produces a new CategoriesRepository.CategoriesRepositoryImpl on each get(), wiring in a
 * NetworkChecker and a CategoryService taken from their providers. No member injection step is
 * applied.
 */
package biz.eltara.maquillador.repository.category;

import biz.eltara.maquillador.core.platform.NetworkChecker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CategoryDataSourceFactory
    implements Factory<CategoriesRepository.CategoriesRepositoryImpl> {
  private final Provider<NetworkChecker> platformProvider;

  private final Provider<CategoryService> configProvider;

  public CategoryDataSourceFactory(Provider<NetworkChecker> platformProvider,
      Provider<CategoryService> configProvider) {
    // Null providers are caught here only when assertions are enabled. With assertions off, the
    // failure moves to the first get() call.
    assert platformProvider != null;
    this.platformProvider = platformProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public CategoriesRepository.CategoriesRepositoryImpl get() {
    // Arguments must stay in the Impl constructor's order: the network checker first, then the
    // service. Each get() asks both providers again.
    return new CategoriesRepository.CategoriesRepositoryImpl(platformProvider.get(),
        configProvider.get());
  }

  public static Factory<CategoriesRepository.CategoriesRepositoryImpl> create(
      Provider<NetworkChecker> platformProvider, Provider<CategoryService> configProvider) {
    return new CategoryDataSourceFactory(platformProvider, configProvider);
  }
}
