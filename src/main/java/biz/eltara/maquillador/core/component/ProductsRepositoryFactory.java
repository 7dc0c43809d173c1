/*
 * Supplies a ProductsRepository. get() takes a ProductsRepository.ProductsRepositoryImpl from the
 * provider and returns the module's provideRepository result for it. Both calls repeat on every
 * get(), since no instance is stored here.
 */
package biz.eltara.maquillador.core.component;

import biz.eltara.maquillador.repository.products.ProductsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Module factory for AppModule.provideRepository(ProductsRepository.ProductsRepositoryImpl).
 */
public final class ProductsRepositoryFactory implements Factory<ProductsRepository> {
  private final AppModule module;

  private final Provider<ProductsRepository.ProductsRepositoryImpl> dataSourceProvider;

  /**
   * The asserts only fire with assertions enabled; otherwise null arguments surface as
   * NullPointerException in get().
   */
  public ProductsRepositoryFactory(AppModule module, Provider<ProductsRepository.ProductsRepositoryImpl> dataSourceProvider) {
    assert module != null;
    this.module = module;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public ProductsRepository get() {
    return Preconditions.checkNotNull(
        module.provideRepository(dataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProductsRepository> create(AppModule module,
      Provider<ProductsRepository.ProductsRepositoryImpl> dataSourceProvider) {
    return new ProductsRepositoryFactory(module, dataSourceProvider);
  }
}
