/*
 * Provides a ProductDetailRepository. get() obtains a
 * ProductDetailRepository.ProductDetailRepositoryImpl from the provider and returns what the
 * module's provideRepository overload for that type produces, redoing both steps on every call.
 */
package biz.eltara.maquillador.core.component;

import biz.eltara.maquillador.features.order.detail.ProductDetailRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Module factory for AppModule.provideRepository(ProductDetailRepository.ProductDetailRepositoryImpl).
 */
public final class OrderDetailStoreFactory implements Factory<ProductDetailRepository> {
  private final AppModule module;

  private final Provider<ProductDetailRepository.ProductDetailRepositoryImpl> dataSourceProvider;

  /**
   * The asserts are active only when assertions are enabled; otherwise a null argument is kept and
   * get() throws NullPointerException.
   */
  public OrderDetailStoreFactory(AppModule module, Provider<ProductDetailRepository.ProductDetailRepositoryImpl> dataSourceProvider) {
    assert module != null;
    this.module = module;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public ProductDetailRepository get() {
    return Preconditions.checkNotNull(
        module.provideRepository(dataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProductDetailRepository> create(AppModule module,
      Provider<ProductDetailRepository.ProductDetailRepositoryImpl> dataSourceProvider) {
    return new OrderDetailStoreFactory(module, dataSourceProvider);
  }
}
