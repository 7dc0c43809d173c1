/*
 * Provides a CatalogRepository backed by CatalogRepository.OnlineCatalogRepository. Each get()
 * asks the provider for an instance and passes it through the module's matching provideRepository
 * overload, with no caching in between. CatalogSourceFactory yields the same interface from the
 * local class instead.
 */
package biz.eltara.maquillador.core.component;

import biz.eltara.maquillador.repository.catalog.CatalogRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Module factory for AppModule.provideRepository(CatalogRepository.OnlineCatalogRepository).
 */
public final class CatalogNetworkSourceFactory implements Factory<CatalogRepository> {
  private final AppModule module;

  private final Provider<CatalogRepository.OnlineCatalogRepository> dataSourceProvider;

  public CatalogNetworkSourceFactory(AppModule module, Provider<CatalogRepository.OnlineCatalogRepository> dataSourceProvider) {
    assert module != null;
    this.module = module;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public CatalogRepository get() {
    // A null from the module throws NullPointerException with the quoted message rather than
    // reaching the injection site.
    return Preconditions.checkNotNull(
        module.provideRepository(dataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CatalogRepository> create(AppModule module,
      Provider<CatalogRepository.OnlineCatalogRepository> dataSourceProvider) {
    return new CatalogNetworkSourceFactory(module, dataSourceProvider);
  }
}
