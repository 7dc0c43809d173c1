/*
 * Provides a UbigeoDataSource by passing a UbigeoDataSource.UbigeoDataSourceImpl from the provider
 * through the module's provideRepository overload for that type. This is done afresh on every
 * get(), and the factory stores no instance.
 */
package biz.eltara.maquillador.core.component;

import biz.eltara.maquillador.repository.ubigeo.UbigeoDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Module factory for AppModule.provideRepository(UbigeoDataSource.UbigeoDataSourceImpl).
 */
public final class UbigeoRepositoryFactory implements Factory<UbigeoDataSource> {
  private final AppModule module;

  private final Provider<UbigeoDataSource.UbigeoDataSourceImpl> dataSourceProvider;

  /**
   * Assertions must be enabled for these checks to run; otherwise a null argument fails as
   * NullPointerException at get().
   */
  public UbigeoRepositoryFactory(AppModule module, Provider<UbigeoDataSource.UbigeoDataSourceImpl> dataSourceProvider) {
    assert module != null;
    this.module = module;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public UbigeoDataSource get() {
    return Preconditions.checkNotNull(
        module.provideRepository(dataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UbigeoDataSource> create(AppModule module,
      Provider<UbigeoDataSource.UbigeoDataSourceImpl> dataSourceProvider) {
    return new UbigeoRepositoryFactory(module, dataSourceProvider);
  }
}
